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
    static final String KEY = "if(window.gamepad_input_bridge) window.gamepad_input_bridge.";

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
        assertEquals(Arrays.asList(
                KEY + "send_key_event('keydown', ' ', 'Space', 32);",
                KEY + "stop_sprint(' ');",
                KEY + "send_key_event('keyup', ' ', 'Space', 32);",
                KEY + "send_key_event('keydown', ',', 'Comma', 188);",
                KEY + "stop_sprint(',');",
                KEY + "send_key_event('keyup', ',', 'Comma', 188);"), scripts);
    }
}
