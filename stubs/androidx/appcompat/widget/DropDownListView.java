// Stand-in for the library's drop-down list view; the framework ListView does the work.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public final class DropDownListView extends ListView {
    /** The pending task that resolves the hovered item, if any. */
    public Runnable mResolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
