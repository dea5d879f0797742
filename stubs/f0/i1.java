// Stand-in for the library's window helper for older levels, reached under the shrunk name f0.i1; the decor view's system-UI flags do the work.
package f0;

import android.view.View;
import android.view.Window;

public final class i1 {
    /** Lays the content out behind the system bars unless it should fit inside them. */
    public static void a(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~flags : visibility | flags);
    }
}
