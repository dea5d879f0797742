// Stand-in for the library's window-insets controller: Impl30 hands the work to the framework
// WindowInsetsController (API 30 and up); Impl26, and Impl23 below API 26, to the decor view's
// system-UI flags.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import d.m0_2;

public final class WindowInsetsControllerCompat {

    public abstract static class Impl {
        /** Hides the status and navigation bars. */
        public abstract void hide();

        /** Lets a swipe show the hidden bars for a while. */
        public abstract void showTransientBarsBySwipe();
    }

    public static final class Impl30 extends Impl {
        public Window window;
        private final WindowInsetsController controller;

        public Impl30(WindowInsetsController controller, m0_2 bars) {
            this.controller = controller;
        }

        @Override
        public void hide() {
            controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
        }

        @Override
        public void showTransientBarsBySwipe() {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public static class Impl26 extends Impl {
        private final View decorView;

        public Impl26(Window window, m0_2 bars) {
            this.decorView = bars.view;
        }

        @Override
        public void hide() {
            addFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        @Override
        public void showTransientBarsBySwipe() {
            addFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        private void addFlags(int flags) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
        }
    }

    public static final class Impl23 extends Impl26 {
        public Impl23(Window window, m0_2 bars) {
            super(window, bars);
        }
    }
}
