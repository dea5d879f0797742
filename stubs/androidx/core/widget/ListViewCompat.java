// Stand-in for the library's list scrolling helper; the framework ListView does the work.
package androidx.core.widget;

import android.widget.ListView;

public final class ListViewCompat {
    public static void scrollListBy(ListView listView, int delta) {
        listView.scrollListBy(delta);
    }
}
