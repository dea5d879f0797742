// Stand-in for the library's sheet settle runner: posts the next settle step of a side or bottom sheet to the main thread.
package sheets;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.d_2;
import androidx.activity.j_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleTracker {
    public boolean posted;
    /** A SideSheetBehavior or a BottomSheetBehavior. */
    public Object behavior;
    public int targetState;

    public void schedule(int state) {
        targetState = state;
        if (!posted) {
            posted = true;
            Runnable step = behavior instanceof SideSheetBehavior ? new d_2(9, this) : new j_2(7, this);
            new Handler(Looper.getMainLooper()).post(step);
        }
    }
}
