package com.mivivo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the launcher does and waits for the loader thread's page load.
 */
public final class Launcher {
    private Launcher() {
    }

    public static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        waitForLoad(activity);
        return activity;
    }

    /** Idles the main looper until the WebView was told to load a page, for up to 5 s. */
    public static String waitForLoad(MainActivity activity) {
        long end = System.currentTimeMillis() + 5000;
        String url;
        while ((url = shadowOf(activity.webView).getLastLoadedUrl()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return url;
    }
}
