// Stand-in for the library's drop-down list view; the framework ListView does the work.
package widgets;

import android.content.Context;
import android.widget.ListView;

public final class HoverListView extends ListView {
    /** The pending task that resolves the hovered item, if any. */
    public Runnable hoverResolver;

    public HoverListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
