// Stand-in for the library's bottom-sheet behaviour: its drag helper and state (2 is settling).
package com.google.android.material.bottomsheet;

import dragging.DragHelper;

public final class BottomSheetBehavior {
    public DragHelper M;
    public int L;

    public void C(int state) {
        L = state;
    }
}
