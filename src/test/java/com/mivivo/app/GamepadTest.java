/*
 * Drives the gamepad features through the real activity and checks their effects in three places:
 * the labels of the Map Gamepad list, the gamepad_mapping JSON in prefs, and the scripts the
 * page's WebView receives. The helpers build the expected down and up scripts and replay button,
 * stick, hat and trigger input through the Launcher helpers. Most tests turn Gamepad Mode on and
 * clear the script log before they act, so only the scripts from their own input are compared.
 * Prefs persist between launches within one test, so a second launch reads back what the first one
 * saved.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.clickRow;
import static com.mivivo.app.Launcher.dialog;
import static com.mivivo.app.Launcher.find;
import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.joystick;
import static com.mivivo.app.Launcher.pad;
import static com.mivivo.app.Launcher.press;
import static com.mivivo.app.Launcher.scripts;
import static com.mivivo.app.Launcher.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.controls.ControlConfig;
import app.dialog.AppDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowKeyEvent;

/**
 * Map Gamepad, and play with gamepad buttons, the left stick, the hat and the triggers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GamepadTest.KeyNames.class)
public class GamepadTest {
    /** The framework names key codes in native code, which Robolectric leaves out; this names them from KeyEvent's constants. */
    @Implements(KeyEvent.class)
    public static class KeyNames extends ShadowKeyEvent {
        /**
         * Scans KeyEvent's public fields for a KEYCODE_ constant whose value equals keyCode and
         * returns the name without that prefix. For example, KEYCODE_DPAD_LEFT is 21, so 21 gives
         * "DPAD_LEFT".
         */
        @Implementation
        protected static String nativeKeyCodeToString(int keyCode) throws IllegalAccessException {
            for (Field field : KeyEvent.class.getFields()) {
                // getInt(null) reads a static field, and the prefix test skips KeyEvent's other
                // public constants.
                if (field.getName().startsWith("KEYCODE_") && field.getInt(null) == keyCode) {
                    return field.getName().substring("KEYCODE_".length());
                }
            }
            // No constant matched, so the code has no name.
            return null;
        }
    }

    /**
     * Builds the one script expected on a press. For example, down("w", "KeyW", 87) is KEY +
     * "send_key_event('keydown', 'w', 'KeyW', 87);".
     */
    static String down(String key, String code, int keyCode) {
        return ControlsTest.KEY + "send_key_event('keydown', '" + key + "', '" + code + "', " + keyCode + ");";
    }

    /**
     * A release is expected as two scripts in this order: stop_sprint for the key, then its keyup
     * event.
     */
    static List<String> up(String key, String code, int keyCode) {
        return Arrays.asList(ControlsTest.KEY + "stop_sprint('" + key + "');",
                ControlsTest.KEY + "send_key_event('keyup', '" + key + "', '" + code + "', " + keyCode + ");");
    }

    /**
     * Flattens strings and lists into one list in argument order, so an expected log reads as
     * down(...), up(...) pairs. An argument that is neither a List nor a String fails its cast
     * with ClassCastException.
     */
    static List<String> all(Object... parts) {
        List<String> list = new ArrayList<>();
        for (Object part : parts) {
            if (part instanceof List) {
                list.addAll((List<String>) part);
            } else {
                list.add((String) part);
            }
        }
        return list;
    }

    /** The key shown beside each row of the open mapping list. */
    static List<String> labels(String... rows) {
        List<String> labels = new ArrayList<>();
        for (String row : rows) {
            // The row's text sits in a line whose second child shows the bound key, or "---" when
            // nothing is bound. If the row text is absent, find returns null and this throws.
            ViewGroup line = (ViewGroup) find(dialog().controller.contentView, row).getParent();
            labels.add(((TextView) line.getChildAt(1)).getText().toString());
        }
        return labels;
    }

    /** Remaps the row's action in Map Gamepad with a key pressed on the prompt. */
    static void bind(MainActivity activity, String row, int keyCode) {
        setting(activity, "Map Gamepad");
        // Clicking a row opens the "Mapping: <row>" prompt, which becomes the latest dialog that
        // the next line sends the key to.
        clickRow(dialog().controller.contentView, row);
        dialog().dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, keyCode));
        // Lets the prompt close. Afterwards dialog() again yields the mapping list, which the
        // tests that call bind rely on.
        idle();
    }

    static void move(MainActivity activity, int axis, float value) {
        // Every other axis of the event is at rest, so each call also centres the axes it does not
        // name.
        activity.dispatchGenericMotionEvent(joystick(axis, value));
    }

    @Test
    public void mapGamepadBindsAButtonAHatAndATrigger() throws Exception {
        MainActivity activity = Launcher.launch();
        setting(activity, "Map Gamepad");
        assertEquals("Gamepad Mapping", shadowOf(dialog()).getTitle());
        for (String section : new String[] {"MOVEMENT", "COMBAT", "UTILITY", "EMOTES"}) {
            assertTrue(section, find(dialog().controller.contentView, section) != null);
        }
        // Defaults: JUMP holds A, SWAP WEAPONS holds L2, and LEFT and EMOTE 1 hold nothing.
        assertEquals(Arrays.asList("A", "L2", "---", "---"), labels("JUMP", "SWAP WEAPONS", "LEFT", "EMOTE 1"));

        clickRow(dialog().controller.contentView, "LEFT");
        AppDialog prompt = dialog();
        assertEquals("Mapping: LEFT", shadowOf(prompt).getTitle());
        prompt.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        idle();
        assertFalse(prompt.isShowing());
        clickRow(dialog().controller.contentView, "RIGHT");
        // While the RIGHT prompt is open, a hat push at +1 sent to the activity is bound as DPAD
        // RIGHT.
        move(activity, MotionEvent.AXIS_HAT_X, 1);
        idle();
        clickRow(dialog().controller.contentView, "EMOTE 1");
        // A full left trigger on the prompt's window binds L2 to EMOTE 1 and takes it from SWAP
        // WEAPONS, which then shows "---".
        dialog().getWindow().getDecorView().dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_LTRIGGER, 1));
        idle();
        assertEquals(Arrays.asList("DPAD LEFT", "DPAD RIGHT", "L2", "---"), labels("LEFT", "RIGHT", "EMOTE 1", "SWAP WEAPONS"));
        // The saved object maps key code strings to action names: 21 is DPAD_LEFT, 22 is
        // DPAD_RIGHT and 104 is BUTTON_L2. Spaces in action names are saved as underscores, as in
        // EMOTE_1.
        JSONObject saved = new JSONObject(activity.getPrefs().getString("gamepad_mapping", null));
        assertEquals("LEFT", saved.getString("21"));
        assertEquals("RIGHT", saved.getString("22"));
        assertEquals("EMOTE_1", saved.getString("104"));

        // A fresh activity reads the saved mapping, and JUMP still shows its default A.
        MainActivity next = Launcher.launch();
        setting(next, "Map Gamepad");
        assertEquals(Arrays.asList("DPAD LEFT", "DPAD RIGHT", "L2", "A"), labels("LEFT", "RIGHT", "EMOTE 1", "JUMP"));
    }

    @Test
    public void aBindingKeepsOneKeyPerActionAndOneActionPerKey() throws Exception {
        MainActivity activity = Launcher.launch();
        // The binding takes A from JUMP and drops ATTACK's old X, so JUMP shows "---".
        bind(activity, "ATTACK", KeyEvent.KEYCODE_BUTTON_A); // A was JUMP's, ATTACK had X
        assertEquals(Arrays.asList("A", "---"), labels("ATTACK", "JUMP"));
        bind(activity, "ATTACK", KeyEvent.KEYCODE_BUTTON_B); // B was SKILL_B's
        // Moving ATTACK from A to B frees A without returning it to JUMP, and SKILL B loses B.
        assertEquals(Arrays.asList("B", "---", "---"), labels("ATTACK", "JUMP", "SKILL B"));
        JSONObject saved = new JSONObject(activity.getPrefs().getString("gamepad_mapping", null));
        assertEquals("ATTACK", saved.getString("97"));
        // 96 is BUTTON_A and 99 is BUTTON_X, so neither the freed nor the replaced key stays
        // saved.
        assertFalse(saved.has("96") || saved.has("99"));
    }

    @Test
    public void cancelLeavesTheMapping() {
        MainActivity activity = Launcher.launch();
        // A copy, because the live map could change in place.
        Map<Object, Object> before = new HashMap<>(activity.gamepadMapping);
        setting(activity, "Map Gamepad");
        clickRow(dialog().controller.contentView, "SKILL B");
        AlertDialog prompt = dialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        // The remap is over: with gamepad mode off, the next button is eaten, not bound.
        assertTrue(activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_Y)));
        assertEquals(before, activity.gamepadMapping);
        // A cancelled prompt writes nothing, so the pref stays unset.
        assertNull(activity.getPrefs().getString("gamepad_mapping", null));
    }

    @Test
    public void resetMovementDropsMovementBindingsAndTheJumpAndDownButtons() throws Exception {
        MainActivity activity = Launcher.launch();
        bind(activity, "LEFT", KeyEvent.KEYCODE_DPAD_LEFT);
        // The mapping list's neutral button resets movement.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        JSONObject saved = new JSONObject(activity.getPrefs().getString("gamepad_mapping", null));
        // Both LEFT's new DPAD_LEFT (21) and JUMP's A (96) are gone, while ATTACK keeps X (99).
        assertFalse(saved.has("21") || saved.has("96"));
        assertEquals("ATTACK", saved.getString("99"));
        // The default layout shows 12 controls, so dropping the JUMP and DOWN controls leaves 10.
        assertEquals(10, activity.controlsContainer.getChildCount());
        for (ControlConfig control : activity.currentLayout.controls) {
            assertFalse(control.action, control.action.equals("JUMP") || control.action.equals("DOWN"));
        }
        // The saved layouts are rewritten too, not just the views on screen.
        assertFalse(activity.getPrefs().getString("control_layouts_v10", "").contains("\"JUMP\""));
    }

    @Test
    public void gamepadModeSendsMappedButtons() {
        MainActivity activity = Launcher.launch();
        setting(activity, "Gamepad Mode");
        List<String> scripts = scripts(activity);
        // Clears the scripts sent while the page loaded, so only this test's input is compared.
        scripts.clear();
        press(activity, KeyEvent.KEYCODE_BUTTON_A);
        press(activity, KeyEvent.KEYCODE_BUTTON_L1);
        press(activity, KeyEvent.KEYCODE_BUTTON_Z);
        // A gives 'w' and L1 gives ','. BUTTON_Z adds no script.
        assertEquals(all(down("w", "KeyW", 87), up("w", "KeyW", 87), down(",", "Comma", 188), up(",", "Comma", 188)), scripts);
    }

    @Test
    public void controllerInputIsEatenWithTheModeOffAndVolumeKeysAlwaysPass() {
        MainActivity activity = Launcher.launch();
        List<String> scripts = scripts(activity);
        scripts.clear();
        assertTrue(activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
        // A D-pad key built without a gamepad source is still swallowed while the mode is off.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(activity.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_X, 1)));
        // True means the activity consumed the event; the volume keys return false so the system
        // still handles them.
        assertFalse(activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        setting(activity, "Gamepad Mode");
        assertFalse(activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_MUTE)));
        // Nothing reached the page, in either mode.
        assertEquals(Collections.emptyList(), scripts);
    }

    @Test
    public void leftStickHasADeadZoneAndGivesJumpOrDownOnlyWhenUnmapped() {
        MainActivity activity = Launcher.launch();
        setting(activity, "Gamepad Mode");
        List<String> scripts = scripts(activity);
        scripts.clear();
        move(activity, MotionEvent.AXIS_X, 0.15f);
        // 0.15 is inside the dead zone and sends nothing, while -0.16 is past it and presses 'a'.
        move(activity, MotionEvent.AXIS_X, -0.16f);
        // Back at rest, 'a' is released.
        move(activity, MotionEvent.AXIS_X, 0);
        move(activity, MotionEvent.AXIS_Y, -1); // A holds JUMP
        move(activity, MotionEvent.AXIS_Y, 1); // nothing holds DOWN
        // Up gives no jump because A already holds JUMP, while down sends 's' with no release,
        // since no later event recentres Y.
        assertEquals(all(down("a", "KeyA", 65), up("a", "KeyA", 65), down("s", "KeyS", 83)), scripts);
    }

    @Test
    public void aButtonHeldDirectionIsSentOnceWhileTheStickMoves() {
        MainActivity activity = Launcher.launch();
        setting(activity, "Gamepad Mode");
        List<String> scripts = scripts(activity);
        scripts.clear();
        activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        // With A held, a stick event at rest neither repeats nor releases 'w'.
        move(activity, MotionEvent.AXIS_X, 0);
        activity.dispatchKeyEvent(pad(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
        // After A is released, a stick event adds nothing.
        move(activity, MotionEvent.AXIS_X, 0);
        assertEquals(all(down("w", "KeyW", 87), up("w", "KeyW", 87)), scripts);
        // A keyboard is no gamepad: its keys reach the page with the mode on or off.
        KeyEvent typed = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 0, 0, InputDevice.SOURCE_KEYBOARD);
        assertFalse(activity.dispatchKeyEvent(typed));
        setting(activity, "Gamepad Mode");
        assertFalse(activity.dispatchKeyEvent(typed));
    }

    @Test
    public void hatPressesOnExactlyOneAndReleasesTheOldDirectionFirst() {
        MainActivity activity = Launcher.launch();
        bind(activity, "ATTACK", KeyEvent.KEYCODE_DPAD_LEFT);
        bind(activity, "HEAL", KeyEvent.KEYCODE_DPAD_RIGHT);
        bind(activity, "SKILL B", KeyEvent.KEYCODE_DPAD_UP);
        setting(activity, "Gamepad Mode");
        List<String> scripts = scripts(activity);
        scripts.clear();
        // A half push does not count as a direction.
        move(activity, MotionEvent.AXIS_HAT_X, -0.5f);
        move(activity, MotionEvent.AXIS_HAT_X, -1);
        // Swinging from left to right releases Space before pressing ',', so at most one hat
        // direction is held at a time.
        move(activity, MotionEvent.AXIS_HAT_X, 1);
        // At 0.5 the hat counts as centred again, so ',' is released.
        move(activity, MotionEvent.AXIS_HAT_X, 0.5f);
        // This event also carries HAT_X at rest, and HAT_Y at -1 is DPAD_UP, bound to SKILL B,
        // which presses 'b'.
        move(activity, MotionEvent.AXIS_HAT_Y, -1);
        assertEquals(all(down(" ", "Space", 32), up(" ", "Space", 32), down(",", "Comma", 188), up(",", "Comma", 188),
                down("b", "KeyB", 66)), scripts);
    }

    @Test
    public void triggersPressAndReleaseAtTheirThresholds() {
        MainActivity activity = Launcher.launch();
        setting(activity, "Gamepad Mode");
        List<String> scripts = scripts(activity);
        scripts.clear();
        move(activity, MotionEvent.AXIS_LTRIGGER, 0.04f);
        // 0.04 is below the press threshold and 0.05 reaches it, pressing 'q'.
        move(activity, MotionEvent.AXIS_LTRIGGER, 0.05f);
        // Still pressed, so 0.6 sends nothing more.
        move(activity, MotionEvent.AXIS_LTRIGGER, 0.6f);
        // Falling back to 0.04 releases 'q'.
        move(activity, MotionEvent.AXIS_LTRIGGER, 0.04f);
        // The gas axis presses 'm', and it stays pressed to the end of the test.
        move(activity, MotionEvent.AXIS_GAS, 0.5f);
        assertEquals(all(down("q", "KeyQ", 81), up("q", "KeyQ", 81), down("m", "KeyM", 77)), scripts);

        // On the remap prompt a trigger binds only past 0.7.
        setting(activity, "Map Gamepad");
        clickRow(dialog().controller.contentView, "HEAL");
        View prompt = dialog().getWindow().getDecorView();
        // The return value shows whether the prompt consumed the motion; at exactly 0.7 it did
        // not.
        assertFalse(prompt.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_RTRIGGER, 0.7f)));
        assertTrue(prompt.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_RTRIGGER, 0.71f)));
        idle();
        // R2 moves to HEAL, so SKILL M, which held it before, shows "---".
        assertEquals(Arrays.asList("R2", "---"), labels("HEAL", "SKILL M"));
    }
}
