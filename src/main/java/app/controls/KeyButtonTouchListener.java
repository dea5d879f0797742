/*
 * Turns touches on play-mode buttons into key events, with the behaviour chosen by which
 * constructor ran. With caseId 0 it serves a layout control: touches are ignored while the editor
 * is active, and the control's action is added to or removed from the activity's keysDown set. The
 * four movement actions then refresh stick directions, while any other action sends keydown or
 * keyup with its key triple. With caseId 1 it looks the action up in a key map and sends key
 * events, with no editor check and no keysDown tracking. data and extra hold the objects for
 * whichever case applies.
 */
package app.controls;

import android.view.MotionEvent;
import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

import kotlin.Triple;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyButtonTouchListener implements View.OnTouchListener {

    public final int caseId;

    public final MainActivity activity;

    public final Object data;

    public final Serializable extra;

    public KeyButtonTouchListener(MainActivity mainActivity, ControlConfig controlConfig, Triple keyBinding) {
        this.caseId = 0;
        this.activity = mainActivity;
        this.data = controlConfig;
        this.extra = keyBinding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = true;
        int caseId = this.caseId;
        Serializable extra = this.extra;
        Object data = this.data;
        MainActivity mainActivity = this.activity;
        switch (caseId) {
            case 0:
                ControlConfig config = (ControlConfig) data;
                Triple keys = (Triple) extra;
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(config, "$config");
                Checks.checkParameter(keys, "$keys");
                // In editor mode the touch is returned unconsumed, so the view's own touch
                // handling receives it.
                if (!mainActivity.editorActive) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        // Cancel is handled like release, so a button whose gesture is
                        // cancelled is not left pressed.
                        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            v.setPressed(false);
                            mainActivity.keysDown.remove(config.action);
                            // Movement actions send no key event here. After keysDown changes,
                            // updateStickDirections is called with an empty set and zero instead.
                            if (Arrays.asList(new String[]{"LEFT", "RIGHT", "JUMP", "DOWN"}).contains(config.action)) {
                                mainActivity.updateStickDirections(Collections.emptySet(), 0.0f);
                            } else {
                                mainActivity.sendKeyEvent("keyup", keys);
                            }
                        }
                    } else {
                        v.setPressed(true);
                        mainActivity.keysDown.add(config.action);
                        if (Arrays.asList(new String[]{"LEFT", "RIGHT", "JUMP", "DOWN"}).contains(config.action)) {
                            mainActivity.updateStickDirections(Collections.emptySet(), 0.0f);
                        } else {
                            mainActivity.sendKeyEvent("keydown", keys);
                        }
                    }
                } else {
                    handled = false;
                }
                return handled;
            default:
                Map keyMap = (Map) data;
                String actionName = (String) extra;
                Checks.checkParameter(keyMap, "$km");
                Checks.checkParameter(actionName, "$act");
                Checks.checkParameter(mainActivity, "this$0");
                Triple key = (Triple) keyMap.get(actionName);
                if (key == null) {
                    // An action missing from the map still sends events, using a triple of two
                    // empty strings and zero.
                    key = new Triple("", "", 0);
                }
                int action2 = event.getAction();
                // As in case 0, cancel is handled like a release.
                if (action2 != MotionEvent.ACTION_DOWN) {
                    if (action2 == MotionEvent.ACTION_UP || action2 == MotionEvent.ACTION_CANCEL) {
                        v.setPressed(false);
                        mainActivity.sendKeyEvent("keyup", key);
                    }
                } else {
                    v.setPressed(true);
                    mainActivity.sendKeyEvent("keydown", key);
                }
                // Case 1 consumes every event, moves included, so the button receives the rest of
                // its gesture.
                return handled;
        }
    }

    /**
     * Sets up case 1. keyMap maps action names to key triples, and action selects the entry looked
     * up on each touch.
     */
    public KeyButtonTouchListener(LinkedHashMap keyMap, String action, MainActivity mainActivity) {
        this.caseId = 1;
        this.data = keyMap;
        this.extra = action;
        this.activity = mainActivity;
    }
}
