/*
 * Carries out the settings popup's button actions, chosen by kind. apply casts its argument to
 * Button and passes it to invoke, which does the work. Kinds 2, 3 and 4 each flip a boolean
 * preference, read it back, color the button green when on and light gray when off, apply the
 * setting and toggle the settings popup. Kind 0 toggles the settings and layouts popups, and kind
 * 1 shows gamepad mapping. Any other kind opens a confirmation dialog and deletes nothing itself.
 */
package app.controls;

import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Button;

import app.dialog.DialogBuilder;
import app.functions.UnaryFunction;
import app.refs.FunctionBase;
import app.util.Checks;

import com.mivivo.app.MainActivity;

import kotlin.Unit;

/**
 * Button callback for settings actions. apply returns the same value for every kind; its switch
 * only casts the argument to Button.
 */
public final class ButtonActionTask extends FunctionBase implements UnaryFunction {

    /**
     * Values 0 to 4 choose a branch in invoke; any other value leads to the delete-data
     * confirmation.
     */
    public final int kind;
    public final MainActivity activity;

    public ButtonActionTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                invoke((Button) value);
                return Unit.INSTANCE;
            case 1:
                invoke((Button) value);
                return Unit.INSTANCE;
            case 2:
                invoke((Button) value);
                return Unit.INSTANCE;
            case 3:
                invoke((Button) value);
                return Unit.INSTANCE;
            case 4:
                invoke((Button) value);
                return Unit.INSTANCE;
            default:
                invoke((Button) value);
                return Unit.INSTANCE;
        }
    }

    public final void invoke(Button button) {
        switch (this.kind) {
            case 0: {
                Checks.checkParameter(button, "it");
                MainActivity activity = this.activity;
                activity.toggleSettingsPopup();
                // The settings popup is toggled first and the layouts popup second.
                activity.toggleLayoutsPopup();
                return;
            }
            case 1: {
                Checks.checkParameter(button, "it");
                this.activity.showGamepadMapping();
                return;
            }
            case 2: {
                Checks.checkParameter(button, "btn");
                MainActivity activity = this.activity;
                boolean newValue = !activity.getPrefs().getBoolean("full_screen_mode", false);
                // SharedPreferences.apply updates the in-memory values at once and writes to disk
                // later, so the read on the next line already sees newValue.
                activity.getPrefs().edit().putBoolean("full_screen_mode", newValue).apply();
                boolean enabled = activity.getPrefs().getBoolean("full_screen_mode", false);
                button.setTextColor(enabled ? Color.parseColor("#00FF00") : Color.LTGRAY);
                // Cutout mode exists only from API 28. Short edges draws into the cutout; never
                // keeps out of it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // The attributes object is changed in place. Setting it back on the window on
                    // the next line is what makes the window apply the new cutout mode.
                    DisplayCompat.setCutoutMode(attributes, enabled ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                    activity.getWindow().setAttributes(activity.getWindow().getAttributes());
                }
                activity.toggleSettingsPopup();
                return;
            }
            case 3: {
                Checks.checkParameter(button, "btn");
                MainActivity activity = this.activity;
                boolean newValue = !activity.getPrefs().getBoolean("gamepad_mode", false);
                activity.getPrefs().edit().putBoolean("gamepad_mode", newValue).apply();
                boolean enabled = activity.getPrefs().getBoolean("gamepad_mode", false);
                button.setTextColor(enabled ? Color.parseColor("#00FF00") : Color.LTGRAY);
                // The new flag is passed straight on: gamepad mode on hides the controls, and off
                // shows them again.
                activity.setControlsHidden(enabled);
                activity.toggleSettingsPopup();
                return;
            }
            case 4: {
                Checks.checkParameter(button, "btn");
                MainActivity activity = this.activity;
                boolean newValue = !activity.getPrefs().getBoolean("left_handed_mode", false);
                activity.getPrefs().edit().putBoolean("left_handed_mode", newValue).apply();
                button.setTextColor(activity.getPrefs().getBoolean("left_handed_mode", false) ? Color.parseColor("#00FF00") : Color.LTGRAY);
                // Unlike the two branches above, this one passes no flag; it applies the setting
                // by rebuilding the controls after the preference is written.
                activity.rebuildControls();
                activity.toggleSettingsPopup();
                return;
            }
            default: {
                Checks.checkParameter(button, "it");
                MainActivity activity = this.activity;
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle("Delete All Data?");
                builder.params.message = "Are you sure you want to delete all app data? This will log you out of all accounts.";
                // This dialog only asks; nothing is deleted here. Next hands control to
                // ResetClickListener of kind 2.
                builder.setPositiveButton("Next", new ResetClickListener(activity, 2));
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            }
        }
    }
}
