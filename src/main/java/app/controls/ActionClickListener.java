/*
 * Runs one of several MainActivity actions when a view is clicked, chosen by an integer kind fixed
 * at construction. Kind 0 toggles the emotes popup, 4 the accounts popup and any kind other than 0
 * to 7 the settings popup. Kind 1 opens the action picker, 2 saves layouts and leaves editor mode,
 * 3 fades the controls in or out, and 5 loads the web view. Kinds 6 and 7 open a dialog asking for
 * the name of a new profile or a new layout. Apart from the two final fields no state is kept, so
 * one instance can be reused for every click of its view.
 */
package app.controls;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.dialog.DialogBuilder;
import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 7 falls to the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    Checks.checkParameter(activity, "this$0");
                    activity.toggleEmotesPopup();
                    return;
                }
            case 1:
                {
                    Checks.checkParameter(activity, "this$0");
                    // The picker is given a ControlInputLambda of kind 1, so what happens once an
                    // action is chosen is decided by that lambda, not here.
                    activity.showActionPicker(new ControlInputLambda(activity, 1));
                    return;
                }
            case 2:
                {
                    Checks.checkParameter(activity, "this$0");
                    // Saving comes before editor mode is turned off, so the layouts are written
                    // while the editor state is still in place.
                    activity.saveLayouts();
                    activity.setEditorMode(false);
                    return;
                }
            case 3:
                {
                    Checks.checkParameter(activity, "this$0");
                    // Fade the controls in or out; closing any open popups when they are hidden
                    float alpha = (activity.cursorSupported ^= true) ? 1.0F : 0.0F;
                    View controlsContainer = activity.controlsContainer;
                    // controlsContainer must be set before this branch runs; if it is null,
                    // throwUninitialized is called, and the throw that follows ends the method if
                    // that call returns.
                    if (controlsContainer == null) {
                        Checks.throwUninitialized("controlsContainer");
                        throw null;
                    }
                    // The toggle above has already flipped cursorSupported; e.g. if it was false
                    // it is now true and alpha is 1.0. The 300 ms fade runs a ViewUpdateRunnable
                    // of kind 1 when it starts and one of kind 2 when it ends.
                    controlsContainer.animate().alpha(alpha).setDuration(300L).withStartAction(new ViewUpdateRunnable(activity, 1)).withEndAction(new ViewUpdateRunnable(activity, 2))
                            .start();
                    // Popups are closed only when the controls are being hidden. Each toggle is
                    // called only while that popup's open flag is set, so a closed popup is never
                    // toggled open.
                    if (!activity.cursorSupported) {
                        if (activity.emotesOpen) {
                            activity.toggleEmotesPopup();
                        }
                        if (activity.accountsOpen) {
                            activity.toggleAccountsPopup();
                        }
                        if (activity.layoutsOpen) {
                            activity.toggleLayoutsPopup();
                        }
                        if (activity.settingsOpen) {
                            activity.toggleSettingsPopup();
                        }
                    }
                    return;
                }
            case 4:
                {
                    Checks.checkParameter(activity, "this$0");
                    activity.toggleAccountsPopup();
                    return;
                }
            case 5:
                {
                    Checks.checkParameter(activity, "this$0");
                    activity.loadWebView();
                    return;
                }
            case 6:
                {
                    Checks.checkParameter(activity, "this$0");
                    // Kinds 6 and 7 build the same dialog. They differ only in hint, title,
                    // SingleLineFilter kind and ProfileOnClickListener kind: 0 creates a profile
                    // and 1 creates a layout.
                    EditText editText = new EditText(activity);
                    editText.setHint("Account Name");
                    editText.setSingleLine(true);
                    editText.setFilters(new InputFilter[]{new SingleLineFilter(0)});
                    ViewGroup frameLayout = new FrameLayout(activity);
                    // The 60 and 20 margins are raw pixels, not dp, so they shrink on dense
                    // screens.
                    ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(60, 20, 60, 20);
                    editText.setLayoutParams(layoutParams);
                    frameLayout.addView(editText);
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle("New Profile");
                    builder.setView(frameLayout);
                    // The Create listener receives the EditText itself rather than its text, so it
                    // reads whatever name is typed when the button is pressed. Cancel has no
                    // listener.
                    builder.setPositiveButton("Create", new ProfileOnClickListener(editText, activity, 0));
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return;
                }
            case 7:
                {
                    Checks.checkParameter(activity, "this$0");
                    EditText editText = new EditText(activity);
                    editText.setHint("Layout Name");
                    editText.setSingleLine(true);
                    editText.setFilters(new InputFilter[]{new SingleLineFilter(1)});
                    ViewGroup frameLayout = new FrameLayout(activity);
                    ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(60, 20, 60, 20);
                    editText.setLayoutParams(layoutParams);
                    frameLayout.addView(editText);
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle("New Layout");
                    builder.setView(frameLayout);
                    // Kind 1 of ProfileOnClickListener handles the layout name, where case 6
                    // passes kind 0 for a profile name.
                    builder.setPositiveButton("Create", new ProfileOnClickListener(editText, activity, 1));
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    return;
                }
            default:
                {
                    Checks.checkParameter(activity, "this$0");
                    activity.toggleSettingsPopup();
                    return;
                }
        }
    }
}
