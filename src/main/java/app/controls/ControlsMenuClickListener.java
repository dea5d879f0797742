/*
 * Routes taps from several control-editor and layout-menu views through one listener, picking the
 * behaviour from mode. Mode 0 starts remapping an action and opens a dialog that listens for
 * gamepad keys and joystick motion. Mode 1 removes a control from the current layout. Mode 2 opens
 * a per-layout menu of settings rows. Mode 3 forwards the tap to a function with the button, and
 * any other mode runs a callback and then closes a dialog kept in a holder. The meaning of first
 * and second depends on mode, and each branch casts them to the types it needs.
 */
package app.controls;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import app.dialog.AppDialog;
import app.dialog.DialogBuilder;
import app.functions.Callback;
import app.functions.UnaryFunction;
import app.refs.DialogHolder;
import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class ControlsMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The constructor arguments must match the casts of that
     * branch, or onClick fails with a ClassCastException.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.first;
                String action = (String) this.second;
                Checks.checkParameter(activity, "this$0");
                Checks.checkParameter(action, "$action");
                // Any earlier action dialog is closed before a new one replaces it in the same
                // field.
                AppDialog actionDialog = activity.actionDialog;
                if (actionDialog != null) {
                    actionDialog.close();
                }
                // The action being remapped is stored on the activity. The key and motion
                // listeners attached below receive only the activity.
                activity.pendingRemapAction = action;
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle("Mapping: ".concat(action));
                builder.params.message = "Press a button or Trigger on your Gamepad...";
                builder.setNegativeButton("Cancel", new ResetClickListener(activity, 1));
                // The shown dialog is stored in activity.actionDialog first. The lines below then
                // read it back from that field, checking null each time.
                View contentView = (activity.actionDialog = builder.show()).controller.contentView;
                // The content view is made non-focusable, and the key listener is set on the
                // dialog itself below.
                if (contentView != null) {
                    contentView.setFocusable(false);
                    contentView.setFocusableInTouchMode(false);
                }
                Dialog keyDialog = activity.actionDialog;
                if (keyDialog != null) {
                    keyDialog.setOnKeyListener(new GamepadKeyListener(activity));
                }
                Dialog motionDialog = activity.actionDialog;
                if (motionDialog != null) {
                    Window window = motionDialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            // Joystick input arrives as generic motion events, so the listener
                            // goes on the window's decor view rather than on the dialog.
                            decorView.setOnGenericMotionListener(new JoystickMotionListener(activity));
                        }
                    }
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.first;
                ControlConfig config = (ControlConfig) this.second;
                Checks.checkParameter(activity, "this$0");
                Checks.checkParameter(config, "$config");
                // The control is removed from the current layout before the rebuild, so the
                // rebuilt controls no longer include it.
                activity.currentLayout.controls.remove(config);
                activity.rebuildControls();
                View panel = activity.editorPropertiesPanel;
                // editorPropertiesPanel must be set before this branch runs; if it is not,
                // throwUninitialized raises an exception.
                if (panel == null) {
                    Checks.throwUninitialized("editorPropertiesPanel");
                    throw null;
                }
                // The panel is hidden because the binding it showed no longer exists.
                panel.setVisibility(View.GONE);
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.first;
                LayoutProfile layout = (LayoutProfile) this.second;
                Checks.checkParameter(activity, "this$0");
                Checks.checkParameter(layout, "$lp");
                LinearLayout container = new LinearLayout(activity);
                container.setOrientation(LinearLayout.VERTICAL);
                // Converts 16 dp to pixels. For example, at density 2.0 the padding is 32 px on
                // every side.
                int pad = (int) (16 * container.getResources().getDisplayMetrics().density);
                container.setPadding(pad, pad, pad, pad);
                container.setBackgroundColor(Color.parseColor("#F2151525"));
                // The holder starts empty and gets the dialog only once builder.show() returns.
                // The same holder goes to every row, so a row's handler can reach the dialog that
                // contains it.
                DialogHolder dialog = new DialogHolder();
                MainActivity.addSettingRow(activity, container, dialog, "Edit Controls", new DialogAction(activity, layout, 0));
                MainActivity.addSettingRow(activity, container, dialog, "Change Color", new DialogAction(activity, layout, 1));
                MainActivity.addSettingRow(activity, container, dialog, "Rename", new DialogAction(activity, layout, 2));
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle(layout.name);
                builder.setView(container);
                builder.setNegativeButton("Cancel", null);
                dialog.dialog = builder.show();
                break;
            }
            case 3: {
                UnaryFunction onClick = (UnaryFunction) this.first;
                Button button = (Button) this.second;
                Checks.checkParameter(onClick, "$onClick");
                Checks.checkParameter(button, "$this_apply");
                // Mode 3 hands the tapped Button itself to the function.
                onClick.apply(button);
                break;
            }
            default: {
                Callback onClick = (Callback) this.first;
                DialogHolder dialog = (DialogHolder) this.second;
                Checks.checkParameter(onClick, "$onClick");
                Checks.checkParameter(dialog, "$dialog");
                // The callback runs before the dialog closes, so it still sees the dialog open.
                onClick.run();
                AppDialog shown = dialog.dialog;
                if (shown != null) {
                    shown.close();
                }
                break;
            }
        }
    }

    public ControlsMenuClickListener(final Object first, final int mode, final Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
