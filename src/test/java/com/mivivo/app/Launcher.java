package com.mivivo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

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
}
