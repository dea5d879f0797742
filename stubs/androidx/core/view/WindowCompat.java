// Stand-in for the library's window helpers: whether the content fits inside the system bars, set
// through the framework Window on API 30 and up, and through the decor view's system-UI flags below.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class WindowCompat {

    public static final class Api30Impl {
        public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }

    public static final class Api16Impl {
        /** Lays the content out behind the system bars unless it should fit inside them. */
        public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
            View decorView = window.getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            int visibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(decorFitsSystemWindows ? visibility & ~flags : visibility | flags);
        }
    }
}
