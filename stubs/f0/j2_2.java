// Stand-in for the library's insets controller for API 30 and up, reached under the shrunk name f0.j2_2; the framework WindowInsetsController does the work.
package f0;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import d.m0_2;

import u1.e_2;

public final class j2_2 extends e_2 {
    public Window e;
    private final WindowInsetsController controller;

    public j2_2(WindowInsetsController controller, m0_2 bars) {
        this.controller = controller;
    }

    @Override
    public void u() {
        controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
    }

    @Override
    public void m() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
