// Stand-in for the library's list auto-scroller: its state, its speed ramp and the views it scrolls.
package androidx.core.widget;

import android.view.View;
import android.widget.ListView;

public final class ListViewAutoScrollHelper {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ClampedScroller scroller = new ClampedScroller();
    public View target;
    public ListView listView;

    /** True while the list can still scroll the way the ramp moves it. */
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocity;
        return velocity != 0.0F && listView.canScrollList(velocity > 0.0F ? 1 : -1);
    }

    /** The scroll speed ramp: stopValue until stopTime, then down to 0 over rampDownDuration. */
    public static final class ClampedScroller {
        public long startTime;
        /** 0 or less until the ramp is told to stop. */
        public long stopTime;
        public long lastDeltaTime;
        public float stopValue;
        public float targetVelocity;
        public int rampDownDuration;

        public float valueAt(long time) {
            if (stopTime <= 0L || time < stopTime) {
                return stopValue;
            }
            float elapsed = (time - stopTime) / (float) Math.max(1, rampDownDuration);
            return stopValue * (1.0F - Math.min(1.0F, elapsed));
        }
    }
}
