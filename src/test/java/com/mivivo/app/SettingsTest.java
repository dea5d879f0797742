/*
 * Taps settings rows by their text and checks each one's preference flag, its text colour and its
 * visible effect. Whether a setting persists is checked by launching a second MainActivity on the
 * same preferences. Delete My Data takes two confirmations, which set nuclear_reset_pending and
 * restart the app; the wipe is checked after the next launch. Cancelling at either step leaves
 * everything unchanged.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.dialog;
import static com.mivivo.app.Launcher.find;
import static com.mivivo.app.Launcher.press;
import static com.mivivo.app.Launcher.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings popup's toggles and Layout Profiles, and Delete My Data.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Opaque ARGB text colours for a row that is on (green) or off (light grey).
     */
    static final int ON = 0xFF00FF00;
    static final int OFF = 0xFFCCCCCC;

    static int colour(MainActivity activity, String text) {
        return ((TextView) find(activity.settingsListContainer, text)).getCurrentTextColor();
    }

    @Test
    public void togglesSaveTheirFlagAndTakeEffect() {
        MainActivity activity = Launcher.launch();
        SharedPreferences prefs = activity.getPrefs();
        setting(activity, "Left Handed Mode");
        assertTrue(prefs.getBoolean("left_handed_mode", false));
        assertEquals(ON, colour(activity, "Left Handed Mode"));
        View down = activity.controlsContainer.getChildAt(1); // DOWN at x 0.68 in the default layout
        // Left Handed Mode mirrors x, so 0.68 becomes 0.32 of the container width, and since getX
        // is the left edge, half the button width comes off: a 1000 px container and a 100 px
        // button give 320 - 50 = 270, within half a pixel.
        assertEquals((1 - 0.68f) * activity.controlsContainer.getWidth() - down.getWidth() / 2f, down.getX(), 0.5f);

        setting(activity, "Full Screen");
        assertTrue(prefs.getBoolean("full_screen_mode", false));
        assertEquals(ON, colour(activity, "Full Screen"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        setting(activity, "Full Screen");
        assertFalse(prefs.getBoolean("full_screen_mode", true));
        assertEquals(OFF, colour(activity, "Full Screen"));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        assertEquals(OFF, colour(activity, "Gamepad Mode"));
        setting(activity, "Gamepad Mode");
        assertTrue(prefs.getBoolean("gamepad_mode", false));
        assertEquals(ON, colour(activity, "Gamepad Mode"));
        // Gamepad Mode hides both the on-screen controls and the button that toggles them.
        assertEquals(View.GONE, activity.controlsContainer.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnToggleUI).getVisibility());

        setting(activity, "Layout Profiles");
        assertEquals(View.VISIBLE, activity.layoutsPopup.getVisibility());
        assertEquals(View.GONE, activity.settingsPopup.getVisibility());

        MainActivity next = Launcher.launch();
        // The default of true would pass if the key were absent, so the key must be stored as
        // false: Gamepad Mode does not carry over to a new start, while Left Handed Mode does.
        assertFalse(next.getPrefs().getBoolean("gamepad_mode", true));
        assertEquals(OFF, colour(next, "Gamepad Mode"));
        assertEquals(View.VISIBLE, next.controlsContainer.getVisibility());
        assertEquals(ON, colour(next, "Left Handed Mode"));
    }

    @Test
    public void deleteMyDataWipesTheWebViewFoldersAndSettingsAtTheNextStart() throws Exception {
        MainActivity activity = Launcher.launch();
        File data = new File(activity.getApplicationInfo().dataDir);
        File first = new File(data, "app_webview_profile_init");
        File second = new File(data, "app_webview_second");
        File other = new File(data, "files");
        // The single & runs all three mkdirs even after one fails, and each must succeed.
        assertTrue(new File(first, "Default").mkdirs() & second.mkdirs() & other.mkdirs());
        // A file inside makes the folder non-empty, so the wipe has to remove its contents too.
        assertTrue(new File(first, "Default/Cookies").createNewFile());
        setting(activity, "Left Handed Mode");

        setting(activity, "Delete My Data");
        assertEquals("Delete All Data?", shadowOf(dialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Final Warning", shadowOf(dialog()).getTitle());
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming leaves a pending flag behind; the deletion itself is checked only after the
        // next launch has run.
        assertTrue(activity.getPrefs().getBoolean("nuclear_reset_pending", false));
        // The restart is read from the application's started activities, not from the activity's.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        MainActivity next = Launcher.launch();
        assertFalse(first.exists());
        assertFalse(second.exists());
        // Only the WebView folders are removed; other data folders such as files stay.
        assertTrue(other.exists());
        assertFalse(next.getPrefs().contains("left_handed_mode"));
        // The pending flag is removed along with every other setting, so later starts find it
        // unset.
        assertFalse(next.getPrefs().contains("nuclear_reset_pending"));
    }

    @Test
    public void cancelAtEitherDeleteStepChangesNothing() {
        MainActivity activity = Launcher.launch();
        File profile = new File(activity.getApplicationInfo().dataDir, "app_webview_profile_init");
        assertTrue(profile.mkdirs());
        setting(activity, "Left Handed Mode");

        setting(activity, "Delete My Data");
        AlertDialog first = dialog();
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling opens nothing new: dialog() still returns the first dialog, now closed.
        assertSame(first, dialog());
        assertFalse(first.isShowing());

        setting(activity, "Delete My Data");
        // Confirms the first step, then cancels the final warning.
        press(AlertDialog.BUTTON_POSITIVE);
        AlertDialog last = dialog();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(last.isShowing());
        assertFalse(activity.getPrefs().getBoolean("nuclear_reset_pending", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        MainActivity next = Launcher.launch();
        // After either cancel, the folder and the saved setting survive a new start.
        assertTrue(profile.exists());
        assertTrue(next.getPrefs().getBoolean("left_handed_mode", false));
    }
}
