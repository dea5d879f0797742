// Stand-in for the library's sheet settle runner: posts the next settle step of a side or bottom sheet to the main thread.
package sheets;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.LibraryRunnable;
import androidx.activity.WidgetRunnable;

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
            Runnable step = behavior instanceof SideSheetBehavior ? new LibraryRunnable(9, this) : new WidgetRunnable(7, this);
            new Handler(Looper.getMainLooper()).post(step);
        }
    }
}
