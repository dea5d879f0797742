/*
 * Handles two kinds of click, and the constructor used decides which. Built with a view and a
 * ControlConfig (kind 0), it opens the action picker for that control. Built with a layout and an
 * id (kind 1), it makes that layout current unless its id matches the id given. first and second
 * store the objects as Object and are cast back in onClick according to kind.
 */
package app.controls;

import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;
    /**
     * Kind 0 keeps ControlConfig and View here, kind 1 keeps LayoutProfile and String. The two
     * constructors take their parameters in different orders.
     */
    public final Object first;
    public final Object second;

    public MultiClickListener(LayoutProfile controlLayout, String activeId, MainActivity mainActivity) {
        this.kind = 1;
        this.first = controlLayout;
        this.second = activeId;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ControlConfig controlBinding = (ControlConfig) first;
                View controlView = (View) second;
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(controlBinding, "$config");
                Checks.checkParameter(controlView, "$view");
                // ActionButtonLambda receives the view, the config and the activity, so the chosen
                // action is applied to this control there.
                mainActivity.showActionPicker(new ActionButtonLambda(controlView, controlBinding, mainActivity));
                return;
            default:
                LayoutProfile controlLayout = (LayoutProfile) first;
                String activeId = (String) second;
                Checks.checkParameter(controlLayout, "$lp");
                Checks.checkParameter(activeId, "$activeId");
                Checks.checkParameter(mainActivity, "this$0");
                // activeId was fixed when the listener was made, so the check uses the id that was
                // active then, not the current one. Clicking a layout whose id matches does
                // nothing.
                if (!Checks.areEqual(controlLayout.id, activeId)) {
                    mainActivity.currentLayout = controlLayout;
                    mainActivity.saveLayouts();
                    mainActivity.rebuildControls();
                    mainActivity.refreshLayoutList();
                    return;
                }
                return;
        }
    }

    /**
     * Kind 0 constructor: first holds the config and second the view, the reverse of the parameter
     * order.
     */
    public MultiClickListener(View view, ControlConfig controlBinding, MainActivity mainActivity) {
        this.kind = 0;
        this.activity = mainActivity;
        this.first = controlBinding;
        this.second = view;
    }
}
