/*
 * Robolectric tests drive the accounts popup of MainActivity. They seed the "app_prefs" store with
 * a profiles_list JSON array and an active_profile_id, then check the list rows, the header text,
 * the stored preferences and any restart intent. Adding a profile, switching profiles or deleting
 * one restarts the activity; renaming does not. After each restart the test calls open() again to
 * launch a new activity on the stored state.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.clickRow;
import static com.mivivo.app.Launcher.drag;
import static com.mivivo.app.Launcher.enter;
import static com.mivivo.app.Launcher.find;
import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.pencil;
import static com.mivivo.app.Launcher.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The accounts popup: new profiles, switching, renaming and swipe-to-delete.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Three profiles with ids a, b and c; the tests make b active, so Ann and Cy are the inactive
     * ones.
     */
    static final String ANN_BEN_CY = "[{\"id\":\"a\",\"name\":\"Ann\"},{\"id\":\"b\",\"name\":\"Ben\"},{\"id\":\"c\",\"name\":\"Cy\"}]";

    static MainActivity open() {
        MainActivity activity = Launcher.launch();
        activity.findViewById(R.id.btnAccountSwitcher).performClick();
        idle();
        return activity;
    }

    /**
     * commit writes the seeded values synchronously before Launcher.launch runs, so the new
     * activity reads them at start.
     */
    static MainActivity open(String profiles, String active) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("profiles_list", profiles).putString("active_profile_id", active).commit();
        return open();
    }

    static TextView name(MainActivity activity, String name) {
        return find(activity.accountListContainer, name);
    }

    static boolean selected(MainActivity activity, String name) {
        // The selection mark sits on the row, which is the parent of the name's TextView.
        return ((View) name(activity, name).getParent()).isSelected();
    }

    static String header(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtCurrentProfile)).getText().toString();
    }

    static String prefs(MainActivity activity, String key) {
        return activity.getPrefs().getString(key, null);
    }

    static Intent restart(MainActivity activity) {
        // Robolectric returns the next started intent and removes it from its queue, or null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void swipe(MainActivity activity, String name, float dx) {
        // Drags the row horizontally by dx from x 200. The tests show a 50 px drag to the left
        // does nothing and a 70 px drag asks to delete.
        drag((View) name(activity, name).getParent(), 200, 10, 200 + dx, 10);
    }

    @Test
    public void newProfileBecomesActiveAndTappingAnotherSwitchesBack() {
        MainActivity activity = open();
        assertTrue(selected(activity, "Account 1"));
        clickRow(activity.accountListContainer, "Account 1");
        // Tapping the account that is already active starts nothing.
        assertNull(restart(activity));

        activity.findViewById(R.id.btnAddProfile).performClick();
        idle();
        enter("Bob");
        Intent restart = restart(activity);
        // Adding a profile relaunches MainActivity as a new task with the old task cleared.
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        activity = open();
        assertEquals("Bob", header(activity));
        assertEquals(2, activity.accountListContainer.getChildCount());
        assertFalse(selected(activity, "Account 1"));
        assertTrue(selected(activity, "Bob"));
        clickRow(activity.accountListContainer, "Account 1");
        // "profile_init" is the id the starting account "Account 1" carries; tapping its row makes
        // it active again.
        assertEquals("profile_init", prefs(activity, "active_profile_id"));
        assertNotNull(restart(activity));
        assertEquals("Account 1", header(open()));
    }

    @Test
    public void blankNamesAddAndRenameNothing() {
        MainActivity activity = open();
        String profiles = prefs(activity, "profiles_list");
        activity.findViewById(R.id.btnAddProfile).performClick();
        idle();
        // A name made only of spaces adds no profile, and an empty rename keeps the old name, so
        // profiles_list is unchanged and nothing restarts.
        enter("  ");
        pencil(activity.accountListContainer, "Account 1");
        enter("");
        assertEquals(profiles, prefs(activity, "profiles_list"));
        assertNull(restart(activity));
        assertNotNull(name(activity, "Account 1"));
    }

    @Test
    public void renamingTheActiveAccountAlsoRenamesTheHeader() {
        MainActivity activity = open(ANN_BEN_CY, "b");
        pencil(activity.accountListContainer, "Ann");
        enter("Anna");
        // Renaming an inactive profile leaves the header on the active one; renaming the active
        // profile updates the header at once.
        assertEquals("Ben", header(activity));
        pencil(activity.accountListContainer, "Ben");
        enter("Benny");
        assertEquals("Benny", header(activity));
        assertNotNull(name(activity, "Anna"));
        assertTrue(selected(activity, "Benny"));
        assertNull(restart(activity));
        // Renames keep each profile's id and its position in the stored array.
        assertEquals("[{\"id\":\"a\",\"name\":\"Anna\"},{\"id\":\"b\",\"name\":\"Benny\"},{\"id\":\"c\",\"name\":\"Cy\"}]",
                prefs(activity, "profiles_list"));
    }

    @Test
    public void swipeDeletesAfterAskingAndTheNextStartRemovesTheFolder() {
        MainActivity activity = open(ANN_BEN_CY, "b");
        // Each profile has its own folder under the app data directory, named after its id; this
        // one belongs to Cy.
        File folder = new File(activity.getApplicationInfo().dataDir, "app_webview_c/Default");
        assertTrue(folder.mkdirs());
        int dialogs = ShadowDialog.getShownDialogs().size();
        swipe(activity, "Cy", -50);
        // A 50 px swipe falls short of the delete gesture, so no new dialog is shown.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        swipe(activity, "Cy", -70);
        assertEquals("Delete Profile?", shadowOf(Launcher.dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[{\"id\":\"a\",\"name\":\"Ann\"},{\"id\":\"b\",\"name\":\"Ben\"}]", prefs(activity, "profiles_list"));
        // Deleting another profile keeps the active one.
        assertEquals("b", prefs(activity, "active_profile_id"));
        // The deleted id is queued in pending_profile_deletes, and its folder stays on disk until
        // the next start.
        assertEquals(Collections.singleton("c"), activity.getPrefs().getStringSet("pending_profile_deletes", null));
        assertNotNull(restart(activity));
        assertTrue(folder.exists());

        activity = open();
        // On the next start the queued folder is removed together with its app_webview_c parent,
        // and the queue is cleared.
        assertFalse(folder.getParentFile().exists());
        assertNull(activity.getPrefs().getStringSet("pending_profile_deletes", null));
        assertEquals("Ben", header(activity));
        swipe(activity, "Ben", -70);
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting the active profile b makes a active, the first profile left in the list.
        assertEquals("a", prefs(activity, "active_profile_id"));
        swipe(activity, "Ann", -70);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[]", prefs(activity, "profiles_list"));
        // Once the list is empty, the active id falls back to "profile_init".
        assertEquals("profile_init", prefs(activity, "active_profile_id"));
    }
}
