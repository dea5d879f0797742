// Stand-in for the library's list scrolling helper; the framework ListView does the work.
package autoscroll;

import android.widget.ListView;

public final class ListScroller {
    public static void scrollBy(ListView listView, int delta) {
        listView.scrollListBy(delta);
    }
}
