/*
 * Robolectric tests touch on-screen controls of the default layout and compare the JavaScript
 * strings recorded by Launcher.scripts. Each string calls window.gamepad_input_bridge behind the
 * guard in KEY. A button sends keydown, then stop_sprint and keyup on release. Joysticks turn the
 * stick's angle and distance into movement keys, leaving out directions that have buttons of their
 * own. In editor mode touches send nothing.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.scripts;
import static com.mivivo.app.Launcher.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On-screen buttons, the joystick, emotes and the toggle of the controls.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * Prefix of every bridge call; the call only runs when the page defines the bridge.
     */
    static final String KEY = "if(window.gamepad_input_bridge) window.gamepad_input_bridge.";

    /**
     * The container's children follow the order of currentLayout.controls, so the index of the
     * first control with this action picks its view. get() throws NoSuchElementException when no
     * control has the action.
     */
    View control(MainActivity activity, String action) {
        return activity.controlsContainer.getChildAt(activity.currentLayout.controls.indexOf(
                activity.currentLayout.controls.stream().filter(c -> c.action.equals(action)).findFirst().get()));
    }

    @Test
    public void buttonsSendTheirKeys() {
        MainActivity activity = Launcher.launch();
        List<String> scripts = scripts(activity);
        scripts.clear();
        View attack = control(activity, "ATTACK");
        touch(attack, MotionEvent.ACTION_DOWN, 5, 5);
        touch(attack, MotionEvent.ACTION_UP, 5, 5);
        View heal = control(activity, "HEAL");
        touch(heal, MotionEvent.ACTION_DOWN, 5, 5);
        touch(heal, MotionEvent.ACTION_CANCEL, 5, 5);
        // Each release sends stop_sprint before keyup, for ACTION_UP and for ACTION_CANCEL alike.
        // ATTACK maps to Space (32) and HEAL to Comma (188).
        assertEquals(Arrays.asList(
                KEY + "send_key_event('keydown', ' ', 'Space', 32);",
                KEY + "stop_sprint(' ');",
                KEY + "send_key_event('keyup', ' ', 'Space', 32);",
                KEY + "send_key_event('keydown', ',', 'Comma', 188);",
                KEY + "stop_sprint(',');",
                KEY + "send_key_event('keyup', ',', 'Comma', 188);"), scripts);
    }

    @Test
    public void movementButtonsGoThroughTheStickAndEditorTouchesSendNothing() {
        MainActivity activity = Launcher.launch();
        List<String> scripts = scripts(activity);
        scripts.clear();
        View jump = control(activity, "JUMP");
        touch(jump, MotionEvent.ACTION_DOWN, 5, 5);
        touch(jump, MotionEvent.ACTION_UP, 5, 5);
        // JUMP sends w / KeyW / 87 in the same three steps as any other button.
        assertEquals(Arrays.asList(
                KEY + "send_key_event('keydown', 'w', 'KeyW', 87);",
                KEY + "stop_sprint('w');",
                KEY + "send_key_event('keyup', 'w', 'KeyW', 87);"), scripts);

        activity.setEditorMode(true);
        scripts.clear();
        View attack = control(activity, "ATTACK");
        touch(attack, MotionEvent.ACTION_DOWN, 5, 5);
        touch(attack, MotionEvent.ACTION_UP, 5, 5);
        // With the editor on, a touch selects the control instead of playing it, so the script
        // list stays empty.
        assertTrue(scripts.isEmpty());
    }

    /** Touches the joystick at angle degrees (0 right, 90 down) and distance 0 to 1 from its centre. */
    static void stick(View joystick, int action, double degrees, double distance) {
        // Uses the width for both axes, so it assumes a square view.
        float centre = joystick.getWidth() / 2.0f;
        // Matches JoystickView's travel of min(width, height) / 2 * 0.6, so the stick reports the
        // distance given here. For a 120 px stick, centre 60 and distance 0.6 put the touch 21.6
        // px from the centre.
        double reach = distance * centre * 0.6;
        touch(joystick, action, (float) (centre + reach * Math.cos(Math.toRadians(degrees))),
                (float) (centre + reach * Math.sin(Math.toRadians(degrees))));
    }

    @Test
    public void joystickGivesTheDirectionsOfItsBands() {
        MainActivity activity = Launcher.launch();
        // Turns the layout's first control into the 360 stick. rebuildControls recreates the
        // views, so control() then finds the new stick.
        activity.currentLayout.controls.get(0).action = "360_JOYSTICK";
        activity.rebuildControls();
        idle();
        View joystick = control(activity, "360_JOYSTICK");
        List<String> scripts = scripts(activity);
        scripts.clear();
        // DOWN and JUMP have buttons of their own, so the stick leaves them out.
        stick(joystick, MotionEvent.ACTION_DOWN, 120, 0.6);
        // At 120° only a is pressed because DOWN is left out. At 300° a is released and d pressed,
        // with w left out because JUMP exists. Dropping to distance 0.2 releases d, so 0.2 lies
        // inside the stick's dead zone.
        stick(joystick, MotionEvent.ACTION_MOVE, 300, 0.6);
        stick(joystick, MotionEvent.ACTION_MOVE, 300, 0.2);
        assertEquals(Arrays.asList(
                KEY + "send_key_event('keydown', 'a', 'KeyA', 65);",
                KEY + "stop_sprint('a');",
                KEY + "send_key_event('keyup', 'a', 'KeyA', 65);",
                KEY + "send_key_event('keydown', 'd', 'KeyD', 68);",
                KEY + "stop_sprint('d');",
                KEY + "send_key_event('keyup', 'd', 'KeyD', 68);"), scripts);

        // With DOWN and JUMP gone, 100° presses both a and s. Moving to 270° releases a, presses
        // w, and only then releases s.
        activity.currentLayout.controls.removeIf(c -> c.action.equals("DOWN") || c.action.equals("JUMP"));
        activity.rebuildControls();
        idle();
        joystick = control(activity, "360_JOYSTICK");
        scripts.clear();
        stick(joystick, MotionEvent.ACTION_DOWN, 100, 0.6);
        stick(joystick, MotionEvent.ACTION_MOVE, 270, 0.6);
        assertEquals(Arrays.asList(
                KEY + "send_key_event('keydown', 'a', 'KeyA', 65);",
                KEY + "send_key_event('keydown', 's', 'KeyS', 83);",
                KEY + "stop_sprint('a');",
                KEY + "send_key_event('keyup', 'a', 'KeyA', 65);",
                KEY + "send_key_event('keydown', 'w', 'KeyW', 87);",
                KEY + "stop_sprint('s');",
                KEY + "send_key_event('keyup', 's', 'KeyS', 83);"), scripts);
    }

    @Test
    public void horizontalJoystickSprintsOnceAndKeepsWhatAButtonHolds() {
        MainActivity activity = Launcher.launch();
        View joystick = control(activity, "HORIZONTAL_JOYSTICK");
        List<String> scripts = scripts(activity);
        View jump = control(activity, "JUMP");
        // JUMP is pressed before the list is cleared, so its keydown is not in the expected list.
        touch(jump, MotionEvent.ACTION_DOWN, 5, 5);
        scripts.clear();
        // Straight down moves nothing: the knob only goes left and right. JUMP is held, so a
        // strong push is no sprint, and the stick's release leaves JUMP pressed.
        stick(joystick, MotionEvent.ACTION_DOWN, 90, 1);
        // 0° at 0.6 presses d, and 0.95 adds no sprint while JUMP is held. The stick's release
        // sends only d's stop_sprint and keyup. JUMP's own release then sends w's.
        stick(joystick, MotionEvent.ACTION_MOVE, 0, 0.6);
        stick(joystick, MotionEvent.ACTION_MOVE, 0, 0.95);
        stick(joystick, MotionEvent.ACTION_UP, 0, 0.95);
        touch(jump, MotionEvent.ACTION_UP, 5, 5);
        // With JUMP up, the strong push at 0.9 starts with trigger_sprint for a, which replaces
        // keydown. Moving to distance 1 sends nothing more, and the release stops a.
        stick(joystick, MotionEvent.ACTION_DOWN, 180, 0.9);
        stick(joystick, MotionEvent.ACTION_MOVE, 180, 1);
        stick(joystick, MotionEvent.ACTION_UP, 180, 1);
        assertEquals(Arrays.asList(
                KEY + "send_key_event('keydown', 'd', 'KeyD', 68);",
                KEY + "stop_sprint('d');",
                KEY + "send_key_event('keyup', 'd', 'KeyD', 68);",
                KEY + "stop_sprint('w');",
                KEY + "send_key_event('keyup', 'w', 'KeyW', 87);",
                KEY + "trigger_sprint('a', 'KeyA', 65);",
                KEY + "stop_sprint('a');",
                KEY + "send_key_event('keyup', 'a', 'KeyA', 65);"), scripts);
    }

    @Test
    public void emotesPopupSendsDigitKeys() {
        MainActivity activity = Launcher.launch();
        activity.findViewById(R.id.btnAccountSwitcher).performClick();
        idle();
        activity.findViewById(R.id.btnEmotesMenu).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.emotesPopup.getVisibility());
        // Opening the emotes popup closes the accounts popup opened just before.
        assertEquals(View.GONE, activity.accountsPopup.getVisibility());
        List<String> scripts = scripts(activity);
        scripts.clear();
        int[] ids = {R.id.btnEmote1, R.id.btnEmote2, R.id.btnEmote3, R.id.btnEmote4};
        for (int id : ids) {
            touch(activity.findViewById(id), MotionEvent.ACTION_DOWN, 5, 5);
            touch(activity.findViewById(id), MotionEvent.ACTION_UP, 5, 5);
        }
        // Four emotes, three scripts each. For emote i the keydown sits at index 3i - 3 and the
        // keyup at 3i - 1, with code 48 + i; for i = 2 these are indexes 3 and 5 with code 50. The
        // middle entry is not checked.
        assertEquals(12, scripts.size());
        for (int i = 1; i <= 4; i++) {
            assertEquals(KEY + "send_key_event('keydown', '" + i + "', 'Digit" + i + "', " + (48 + i) + ");", scripts.get(3 * i - 3));
            assertEquals(KEY + "send_key_event('keyup', '" + i + "', 'Digit" + i + "', " + (48 + i) + ");", scripts.get(3 * i - 1));
        }
        activity.findViewById(R.id.btnEmotesMenu).performClick();
        idle();
        // A second tap on the menu button hides the popup again.
        assertEquals(View.GONE, activity.emotesPopup.getVisibility());
    }

    @Test
    public void toggleUiFadesControlsAndClosesPopups() {
        MainActivity activity = Launcher.launch();
        activity.findViewById(R.id.btnSettings).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.settingsPopup.getVisibility());
        activity.findViewById(R.id.btnToggleUI).performClick();
        idle();
        // After the toggle and idle the controls are gone at alpha 0 and the open settings popup
        // is closed. A second toggle brings them back at alpha 1.
        assertEquals(View.GONE, activity.controlsContainer.getVisibility());
        assertEquals(0.0f, activity.controlsContainer.getAlpha(), 0.0f);
        assertEquals(View.GONE, activity.settingsPopup.getVisibility());
        activity.findViewById(R.id.btnToggleUI).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.controlsContainer.getVisibility());
        assertEquals(1.0f, activity.controlsContainer.getAlpha(), 0.0f);
    }
}
