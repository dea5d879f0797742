// Stand-in for the library's list auto-scroller: its state, its speed ramp and the views it scrolls.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public final class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollRamp scroller = new ScrollRamp();
    public View target;
    public ListView listView;

    /** True while the list can still scroll the way the ramp moves it. */
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocity;
        return velocity != 0.0F && listView.canScrollList(velocity > 0.0F ? 1 : -1);
    }
}
