package com.mivivo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.AppDialog;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts MainActivity as the launcher does and drives it as a user would.
 */
public final class Launcher {
    private Launcher() {
    }

    public static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The loader thread posts the page load to the WebView; wait for it, up to 5 s.
        long end = System.currentTimeMillis() + 5000;
        while (log(activity).urls.isEmpty() && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        return activity;
    }

    public static ScriptLog log(MainActivity activity) {
        return (ScriptLog) Shadow.extract(activity.webView);
    }

    public static List<String> scripts(MainActivity activity) {
        return log(activity).scripts;
    }

    /** Lets posted work and 300 ms of animations run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The first TextView under root that shows text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row that holds the text. */
    public static void clickRow(View root, String text) {
        ((View) find(root, text).getParent()).performClick();
        idle();
    }

    /** Presses view at (x0, y0), moves to (x1, y1) and lets go. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    /** Clicks the pencil of the list row that holds the text. */
    public static void pencil(View list, String text) {
        ((ViewGroup) find(list, text).getParent()).getChildAt(1).performClick();
        idle();
    }

    /** Opens the settings popup when it is closed and clicks the setting that shows text. */
    public static void setting(MainActivity activity, String text) {
        if (!activity.settingsOpen) {
            activity.findViewById(R.id.btnSettings).performClick();
            idle();
        }
        find(activity.settingsListContainer, text).performClick();
        idle();
    }

    public static AppDialog dialog() {
        return (AppDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_...) of the last dialog. */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Types text into the last dialog's field and presses its positive button. */
    public static void enter(String text) {
        ((EditText) ((ViewGroup) dialog().controller.contentView).getChildAt(0)).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** A key event from a gamepad. */
    public static KeyEvent pad(int action, int keyCode) {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, action, keyCode, 0, 0, 0, 0, 0, InputDevice.SOURCE_GAMEPAD);
    }

    /** Presses and releases a gamepad key. */
    public static void press(MainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(pad(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(pad(KeyEvent.ACTION_UP, keyCode));
    }

    /** A joystick move with one axis at value and every other axis at rest. */
    public static MotionEvent joystick(int axis, float value) {
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(axis, value);
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {pointer},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }
}
