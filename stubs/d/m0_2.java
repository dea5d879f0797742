// Stand-in for the library's system-bar host, reached under the shrunk name d.m0_2: the view whose system bars are controlled.
package d;

import android.view.View;

public final class m0_2 {
    public final View view;

    public m0_2(View view, int flags) {
        this.view = view;
    }
}
