// Stand-in for the library's window helper for API 30 and up, reached under the shrunk name f0.j1_2; the framework Window does the work.
package f0;

import android.view.Window;

public final class j1_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
