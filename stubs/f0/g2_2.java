// Stand-in for the library's insets controller below API 26, reached under the shrunk name f0.g2_2; it works as f0.h2_2 does.
package f0;

import android.view.Window;

import d.m0_2;

public final class g2_2 extends h2_2 {
    public g2_2(Window window, m0_2 bars) {
        super(window, bars);
    }
}
