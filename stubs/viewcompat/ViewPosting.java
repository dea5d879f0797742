// Stand-in for the library's view compatibility helper; the framework View does the work.
package viewcompat;

import android.view.View;

public final class ViewPosting {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
