// Stand-in for the library's carousel layout manager; no RecyclerView is here, so it lays out nothing.
package com.google.android.material.carousel;

public final class CarouselLayoutManager {
    /** Refreshes the layout of its items; there are none. */
    public void refreshKeylineState() {
    }
}
