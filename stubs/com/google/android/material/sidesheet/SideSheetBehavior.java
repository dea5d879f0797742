// Stand-in for the library's side-sheet behaviour: its drag helper and state (2 is settling).
package com.google.android.material.sidesheet;

import dragging.DragHelper;

public final class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void r(int state) {
        h = state;
    }
}
