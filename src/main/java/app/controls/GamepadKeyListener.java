package app.controls;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.util.Checks;

import com.mivivo.app.MainActivity;

/**
 * Passes a pressed key to bindGamepadButton when it is a gamepad button or a D-pad direction.
 */
public final class GamepadKeyListener implements DialogInterface.OnKeyListener {

    public final MainActivity activity;

    public GamepadKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        Checks.checkParameter(mainActivity, "this$0");
        boolean isGamepadButton = KeyEvent.isGamepadButton(keyCode);
        if (isGamepadButton || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Only the press binds and is consumed, so one press binds once. Releases
            // and other keys return false and keep the dialog's default handling.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                mainActivity.bindGamepadButton(keyCode);
                return true;
            }
        }
        return false;
    }
}
