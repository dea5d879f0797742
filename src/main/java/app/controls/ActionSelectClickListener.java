/*
 * Handles a tap on one entry of an action-choice dialog. It reports the chosen action to the
 * stored callback, then closes the dialog kept in the shared DialogHolder.
 */
package app.controls;

import android.view.View;

import app.dialog.AppDialog;
import app.refs.DialogHolder;
import app.util.Checks;

import kotlin.jvm.functions.Function2;

public final class ActionSelectClickListener implements View.OnClickListener {
    public final String title;
    public final Function2 onActionSelected;
    public final String action;
    public final DialogHolder dialog;

    @Override
    public final void onClick(View v) {
        String title = this.title;
        Checks.checkParameter(title, "$title");
        Function2 onActionSelected = this.onActionSelected;
        Checks.checkParameter(onActionSelected, "$onActionSelected");
        String action = this.action;
        Checks.checkParameter(action, "$action");
        DialogHolder dialog = this.dialog;
        Checks.checkParameter(dialog, "$dialog");
        // The first callback argument is "joystick" only when the title is exactly "JOYSTICKS".
        // Any other title, such as "BUTTONS", gives "button".
        onActionSelected.invoke(Checks.areEqual(title, "JOYSTICKS") ? "joystick" : "button", action);
        // The holder's dialog field can be null, and then close is skipped.
        AppDialog shown = dialog.dialog;
        if (shown != null) {
            shown.close();
        }
    }

    public ActionSelectClickListener(final String title, final Function2 onActionSelected, final String action, final DialogHolder dialog) {
        this.title = title;
        this.onActionSelected = onActionSelected;
        this.action = action;
        this.dialog = dialog;
    }
}
