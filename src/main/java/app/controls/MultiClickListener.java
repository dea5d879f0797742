package app.controls;

import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

/**
 * Two click actions share this class. The constructor used fixes the kind and what first and
 * second hold.
 */
public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;
    public final Object first;
    public final Object second;

    /**
     * Kind 1: first is the layout to switch to, and second is the id of the active layout.
     */
    public MultiClickListener(LayoutProfile controlLayout, String str, MainActivity mainActivity) {
        this.kind = 1;
        this.first = controlLayout;
        this.second = str;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ControlConfig controlBinding = (ControlConfig) obj2;
                View view2 = (View) obj;
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(controlBinding, "$config");
                Checks.checkParameter(view2, "$view");
                mainActivity.showActionPicker(new ActionButtonLambda(view2, controlBinding, mainActivity));
                return;
            default:
                LayoutProfile controlLayout = (LayoutProfile) obj2;
                String str = (String) obj;
                Checks.checkParameter(controlLayout, "$lp");
                Checks.checkParameter(str, "$activeId");
                Checks.checkParameter(mainActivity, "this$0");
                // Clicking the already active layout does nothing. Otherwise it becomes current,
                // is saved, and the controls and list are rebuilt to show it.
                if (!Checks.areEqual(controlLayout.id, str)) {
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
     * Kind 0: first is the control's binding and second is its view. A click opens the action
     * picker for that control.
     */
    public MultiClickListener(View view, ControlConfig controlBinding, MainActivity mainActivity) {
        this.kind = 0;
        this.activity = mainActivity;
        this.first = controlBinding;
        this.second = view;
    }
}
