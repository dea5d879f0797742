// Stand-in for the library's view compatibility helper; the framework View does the work.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
