/*
 * Acts on the positive button of two layout dialogs; the constructor's argument order sets the
 * mode. Mode 0 deletes the layout, falls back to the first remaining one if it was current, then
 * saves and refreshes the list. Mode 1 resets the layout's colour to a fixed value, then saves and
 * rebuilds the controls.
 */
package app.controls;

import android.content.DialogInterface;
import android.graphics.Color;

import app.util.Checks;

import com.mivivo.app.MainActivity;

import java.util.ArrayList;

public final class LayoutDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final LayoutProfile layout;

    /**
     * The (activity, layout) order selects mode 0, the delete action.
     */
    public LayoutDialogClickListener(MainActivity activity, LayoutProfile layout) {
        this.mode = 0;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = this.activity;
                LayoutProfile layout = this.layout;
                Checks.checkParameter(activity, "this$0");
                Checks.checkParameter(layout, "$lp");
                ArrayList layouts = activity.layouts;
                layouts.remove(layout);
                if (Checks.areEqual(activity.currentLayout, layout)) {
                    // get(0) needs at least one layout left after the removal.
                    // LayoutSwipeTouchListener only offers this dialog when more than one layout
                    // exists.
                    activity.currentLayout = (LayoutProfile) layouts.get(0);
                    activity.rebuildControls();
                }
                // Saving happens after the current layout is reassigned, so the stored state never
                // points at the deleted layout.
                activity.saveLayouts();
                activity.refreshLayoutList();
                break;
            } default: {
                LayoutProfile layout = this.layout;
                MainActivity activity = this.activity;
                Checks.checkParameter(layout, "$lp");
                Checks.checkParameter(activity, "this$0");
                layout.color = Color.parseColor("#00D2FF");
                activity.saveLayouts();
                activity.rebuildControls();
                break;
            }
        }
    }

    /**
     * The (layout, activity) order selects mode 1, the colour reset.
     */
    public LayoutDialogClickListener(LayoutProfile layout, MainActivity activity) {
        this.mode = 1;
        this.layout = layout;
        this.activity = activity;
    }
}
