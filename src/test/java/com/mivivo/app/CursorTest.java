/*
 * Robolectric tests of the virtual cursor in gamepad mode. cursorOn turns on Gamepad Mode and
 * presses THUMBR. Axis events then move activity.cursorX and cursorY on each 16 ms tick of the
 * main looper, and buttons become clicks and scrolls sent as bridge scripts. The LaidOutWebView
 * shadow gives the WebView a real frame, so the cursor has a centre to start from and bounds to
 * stay inside.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.joystick;
import static com.mivivo.app.Launcher.pad;
import static com.mivivo.app.Launcher.press;
import static com.mivivo.app.Launcher.scripts;
import static com.mivivo.app.Launcher.setting;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The virtual cursor that THUMBR toggles in gamepad mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CursorTest.LaidOutWebView.class)
public class CursorTest {
    /** The WebView hands its frame to the browser engine, which Robolectric leaves out; this sets it as a plain view does. */
    @Implements(WebView.class)
    public static class LaidOutWebView extends ScriptLog {
        @RealObject
        WebView real;

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Calls View's own setFrame directly, skipping the WebView version, so the view's
            // position and size are stored as for a plain view.
            return reflector(Frame.class, real).setFrame(left, top, right, bottom);
        }

        @ForType(View.class)
        interface Frame {
            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            // Advances the main looper 16 ms per step; the cursor speeds below are counted per
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    static MainActivity cursorOn() {
        MainActivity activity = Launcher.launch();
        setting(activity, "Gamepad Mode");
        press(activity, KeyEvent.KEYCODE_BUTTON_THUMBR);
        idle();
        return activity;
    }

    static String bridge(String call) {
        // Builds the exact string a bridge call is recorded as, with the KEY guard and a trailing
        // semicolon.
        return ControlsTest.KEY + call + ";";
    }

    @Test
    public void thumbRShowsACursorThatTheStickMovesAndThatClicksAndScrolls() {
        MainActivity activity = cursorOn();
        View cursor = activity.virtualCursor;
        // The cursor starts centred on the WebView. The view itself is offset by half its size so
        // that its middle sits on the point.
        float x = activity.webView.getWidth() / 2f;
        float y = activity.webView.getHeight() / 2f;
        assertEquals(View.VISIBLE, cursor.getVisibility());
        assertEquals(x - cursor.getWidth() / 2f, cursor.getX(), 0.01f);
        assertEquals(y - cursor.getHeight() / 2f, cursor.getY(), 0.01f);

        activity.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_X, 1));
        ticks(1);
        // A full push on AXIS_X moves the cursor 12 px in one tick.
        x += 12;
        assertEquals(x - cursor.getWidth() / 2f, cursor.getX(), 0.01f);
        // Returning the axis to 0 stops the cursor before the button checks.
        activity.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_X, 0));
        List<String> scripts = scripts(activity);
        scripts.clear();
        // A press of A clicks down and up at the cursor. DPAD_UP scrolls by -120 and DPAD_DOWN by
        // 120.
        press(activity, KeyEvent.KEYCODE_BUTTON_A);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        // A is only pushed down here. Leaving cursor mode with THUMBR hides the cursor and sends
        // the matching release, the last false event.
        activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
        press(activity, KeyEvent.KEYCODE_BUTTON_THUMBR);
        assertEquals(View.GONE, cursor.getVisibility());
        String at = x + ", " + y;
        assertEquals(Arrays.asList(
                bridge("simulate_cursor_event(" + at + ", true)"),
                bridge("simulate_cursor_event(" + at + ", false)"),
                bridge("scroll_cursor(" + at + ", -120)"),
                bridge("scroll_cursor(" + at + ", 120)"),
                bridge("simulate_cursor_event(" + at + ", true)"),
                bridge("simulate_cursor_event(" + at + ", false)")), scripts);
    }

    @Test
    public void stickHasADeadZoneAndTheCursorStaysInsideTheWebView() {
        MainActivity activity = cursorOn();
        float x = activity.cursorX;
        float y = activity.cursorY;
        // An AXIS_X value of 0.1 falls in the dead zone, so three ticks leave x unchanged.
        activity.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_X, 0.1f));
        ticks(3);
        assertEquals(x, activity.cursorX, 0);
        activity.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_Y, -0.5f));
        ticks(1);
        // Half a push upward moves 6 px per tick, half the 12 px of a full push.
        assertEquals(y - 6, activity.cursorY, 0.01f);

        float width = activity.webView.getWidth();
        float height = activity.webView.getHeight();
        // Each row holds the axis, the value, and the x and y expected after 80 ticks. In every
        // row the cursor stops at 0 or at the WebView's width or height. The first row keeps the y
        // - 6 reached above.
        float[][] pushes = {{MotionEvent.AXIS_X, 1, width, y - 6}, {MotionEvent.AXIS_Y, 1, width, height},
                {MotionEvent.AXIS_X, -1, 0, height}, {MotionEvent.AXIS_Y, -1, 0, 0}};
        for (float[] push : pushes) {
            activity.dispatchGenericMotionEvent(joystick((int) push[0], push[1]));
            ticks(80);
            assertEquals(push[2], activity.cursorX, 0.01f);
            assertEquals(push[3], activity.cursorY, 0.01f);
        }
    }

    @Test
    public void otherButtonsDoNothingInCursorModeAndTheStickPlaysAgainWhenItEnds() {
        MainActivity activity = cursorOn();
        List<String> scripts = scripts(activity);
        scripts.clear();
        // In cursor mode X sends nothing. Since no click is held, THUMBR leaves cursor mode
        // without a release event.
        press(activity, KeyEvent.KEYCODE_BUTTON_X); // ATTACK
        press(activity, KeyEvent.KEYCODE_BUTTON_THUMBR); // no click held, none to release
        assertEquals(Collections.emptyList(), scripts);

        float x = activity.cursorX;
        // After cursor mode ends, the stick no longer moves cursorX and instead plays movement,
        // here a single keydown for d.
        activity.dispatchGenericMotionEvent(joystick(MotionEvent.AXIS_X, 0.5f));
        ticks(3);
        assertEquals(x, activity.cursorX, 0);
        assertEquals(Arrays.asList(GamepadTest.down("d", "KeyD", 68)), scripts);
    }
}
