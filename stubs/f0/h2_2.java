// Stand-in for the library's insets controller for older levels, reached under the shrunk name f0.h2_2; the decor view's system-UI flags do the work.
package f0;

import android.view.View;
import android.view.Window;

import d.m0_2;

import u1.e_2;

public class h2_2 extends e_2 {
    private final View decorView;

    public h2_2(Window window, m0_2 bars) {
        this.decorView = bars.view;
    }

    @Override
    public void u() {
        addFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void m() {
        addFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void addFlags(int flags) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }
}
