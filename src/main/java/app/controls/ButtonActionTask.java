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
 * Button callback for settings actions. c returns the same value for every kind; its switch only
 * casts the argument to Button.
 */
public final class ButtonActionTask extends FunctionBase implements UnaryFunction {

    public final int kind;
    public final MainActivity activity;

    public ButtonActionTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object apply(Object obj) {
        Unit e_2 = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                invoke((Button) obj);
                return e_2;
            case 1:
                invoke((Button) obj);
                return e_2;
            case 2:
                invoke((Button) obj);
                return e_2;
            case 3:
                invoke((Button) obj);
                return e_2;
            case 4:
                invoke((Button) obj);
                return e_2;
            default:
                invoke((Button) obj);
                return e_2;
        }
    }

    public final void invoke(Button button) {
        switch (this.kind) {
            case 0:
                Checks.checkParameter(button, "it");
                MainActivity mainActivity = this.activity;
                // Toggles settings and then layouts, handing over from one popup to the other when
                // settings is open.
                mainActivity.toggleSettingsPopup();
                mainActivity.toggleLayoutsPopup();
                return;
            case 1:
                Checks.checkParameter(button, "it");
                this.activity.showGamepadMapping();
                return;
            case 2:
                Checks.checkParameter(button, "btn");
                MainActivity mainActivity2 = this.activity;
                // Each toggle flips the stored flag and then reads it back. apply() updates the
                // in-memory preferences at once, so the read sees the new value. The button turns
                // green when on and takes the off color otherwise.
                boolean z = !mainActivity2.getPrefs().getBoolean("full_screen_mode", false);
                mainActivity2.getPrefs().edit().putBoolean("full_screen_mode", z).apply();
                boolean z2 = mainActivity2.getPrefs().getBoolean("full_screen_mode", false);
                button.setTextColor(z2 ? Color.parseColor("#00FF00") : -3355444);
                // Cutout mode exists only from API 28. 1 is
                // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which draws into the cutout; 2 is
                // NEVER.
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowManager.LayoutParams attributes = mainActivity2.getWindow().getAttributes();
                    DisplayCompat.setCutoutMode(attributes, z2 ? 1 : 2);
                    // Passing the attributes back to the window is what applies the changed cutout
                    // mode.
                    mainActivity2.getWindow().setAttributes(mainActivity2.getWindow().getAttributes());
                }
                mainActivity2.toggleSettingsPopup();
                return;
            case 3:
                Checks.checkParameter(button, "btn");
                MainActivity mainActivity3 = this.activity;
                boolean z3 = !mainActivity3.getPrefs().getBoolean("gamepad_mode", false);
                mainActivity3.getPrefs().edit().putBoolean("gamepad_mode", z3).apply();
                boolean z4 = mainActivity3.getPrefs().getBoolean("gamepad_mode", false);
                button.setTextColor(z4 ? Color.parseColor("#00FF00") : -3355444);
                // When gamepad mode is on, the on-screen controls are hidden.
                mainActivity3.setControlsHidden(z4);
                mainActivity3.toggleSettingsPopup();
                return;
            case 4:
                Checks.checkParameter(button, "btn");
                MainActivity mainActivity4 = this.activity;
                boolean z5 = !mainActivity4.getPrefs().getBoolean("left_handed_mode", false);
                mainActivity4.getPrefs().edit().putBoolean("left_handed_mode", z5).apply();
                button.setTextColor(mainActivity4.getPrefs().getBoolean("left_handed_mode", false) ? Color.parseColor("#00FF00") : -3355444);
                // Controls are rebuilt so the left-handed setting takes effect at once.
                mainActivity4.rebuildControls();
                mainActivity4.toggleSettingsPopup();
                return;
            default:
                Checks.checkParameter(button, "it");
                MainActivity mainActivity5 = this.activity;
                // Nothing is deleted here. Next only leads on to the next dialog step.
                DialogBuilder builder = new DialogBuilder(mainActivity5);
                builder.setTitle("Delete All Data?");
                builder.params.message = "Are you sure you want to delete all app data? This will log you out of all accounts.";
                builder.setPositiveButton("Next", new ResetClickListener(mainActivity5, 2));
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
        }
    }
}
