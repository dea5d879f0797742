/*
 * Tests the layout profiles popup and the JSON saved under control_layouts_v10 in the app_prefs
 * prefs. The tests create, switch, rename, recolour, edit and swipe-delete layouts, and check the
 * active layout, the card selection, the control views and the saved active_id after each step.
 * Some tests first write hand-built JSON with seed, so that the next launch reads it; this covers
 * migration of old action names, an unknown active id and a control missing a field.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.clickRow;
import static com.mivivo.app.Launcher.dialog;
import static com.mivivo.app.Launcher.drag;
import static com.mivivo.app.Launcher.enter;
import static com.mivivo.app.Launcher.find;
import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.pencil;
import static com.mivivo.app.Launcher.press;
import static com.mivivo.app.Launcher.setting;
import static com.mivivo.app.Launcher.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.controls.ControlConfig;
import app.controls.LayoutProfile;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The layouts popup and the layouts saved under control_layouts_v10.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    static MainActivity open() {
        // Launches the activity and opens the Layout Profiles popup.
        MainActivity activity = Launcher.launch();
        setting(activity, "Layout Profiles");
        return activity;
    }

    static void seed(String active, String... layouts) {
        // commit() writes synchronously, so a launch right after reads this JSON. It must
        // therefore run before launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putString("control_layouts_v10",
                "{\"active_id\":\"" + active + "\",\"profiles\":[" + String.join(",", layouts) + "]}").commit();
    }

    static String layout(String id, String... controls) {
        // The id doubles as the layout's name, so cards are found by id.
        return "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"color\":-65536,\"controls\":[" + String.join(",", controls) + "]}";
    }

    static String control(String type, String action) {
        // The control id is type plus action, for example "buttonJUMP". Position and size are
        // fixed, and one test strips the size field from this string.
        return "{\"id\":\"" + type + action + "\",\"type\":\"" + type + "\",\"action\":\"" + action + "\",\"x\":0.25,\"y\":1,\"size\":70}";
    }

    static View card(MainActivity activity, String name) {
        // The card is the name's parent; its selected state marks the active layout.
        return (View) find(activity.layoutListContainer, name).getParent();
    }

    static JSONObject saved(MainActivity activity) throws Exception {
        return new JSONObject(activity.getPrefs().getString("control_layouts_v10", null));
    }

    static void menu(MainActivity activity, String layout, String row) {
        // The pencil opens a per-layout menu dialog, and the row click picks an entry from it.
        pencil(activity.layoutListContainer, layout);
        clickRow(dialog().controller.contentView, row);
    }

    @Test
    public void newLayoutCopiesTheControlsAndTappingARowSwitches() throws Exception {
        MainActivity activity = open();
        LayoutProfile first = activity.currentLayout;
        assertTrue(card(activity, "Default Layout").isSelected());
        activity.findViewById(R.id.btnAddLayout).performClick();
        idle();
        // Naming the new layout makes it current, opens the editor and closes the popup.
        enter("Second");
        LayoutProfile second = activity.currentLayout;
        assertEquals("Second", second.name);
        assertEquals(2, activity.layouts.size());
        assertTrue(activity.editorActive);
        assertFalse(activity.layoutsOpen);
        assertEquals(first.controls.size(), second.controls.size());
        for (int i = 0; i < first.controls.size(); i++) {
            ControlConfig original = first.controls.get(i);
            ControlConfig copy = second.controls.get(i);
            assertNotEquals(original.id, copy.id);
            // The four fields are joined into one string so that a single assertion compares
            // position, size and action, while the ids above must differ.
            assertEquals(original.action + original.x + original.y + original.size, copy.action + copy.x + copy.y + copy.size);
        }

        activity.findViewById(R.id.btnEditorSave).performClick();
        idle();
        setting(activity, "Layout Profiles");
        assertTrue(card(activity, "Second").isSelected());
        View shown = activity.controlsContainer.getChildAt(0);
        // Tapping a card switches to that layout, reusing the same profile object.
        clickRow(activity.layoutListContainer, "Default Layout");
        assertSame(first, activity.currentLayout);
        assertTrue(card(activity, "Default Layout").isSelected());
        assertFalse(card(activity, "Second").isSelected());
        // The control views are rebuilt on a switch, so the first child is a new view.
        assertNotSame(shown, activity.controlsContainer.getChildAt(0));
        assertEquals("default", saved(activity).getString("active_id"));
    }

    @Test
    public void pencilMenuRenamesRecoloursAndEdits() throws Exception {
        seed("b", layout("a", control("button", "JUMP")), layout("b", control("button", "HEAL")));
        MainActivity activity = open();
        LayoutProfile a = (LayoutProfile) activity.layouts.get(0);
        menu(activity, "a", "Rename");
        // A blank name is not applied.
        enter(" ");
        assertEquals("a", a.name);
        menu(activity, "a", "Rename");
        enter("Alpha");
        // Profiles are saved in list order, so "a" is at index 0.
        assertEquals("Alpha", saved(activity).getJSONArray("profiles").getJSONObject(0).getString("name"));
        assertNotNull(find(activity.layoutListContainer, "Alpha"));

        menu(activity, "b", "Change Color");
        SeekBar hue = (SeekBar) ((ViewGroup) dialog().controller.contentView).getChildAt(2);
        // A press and release at a third of the bar's width sets the hue. The check below accepts
        // any progress from 60 to 180.
        touch(hue, MotionEvent.ACTION_DOWN, hue.getWidth() / 3f, 5);
        touch(hue, MotionEvent.ACTION_UP, hue.getWidth() / 3f, 5);
        assertTrue(hue.getProgress() > 60 && hue.getProgress() < 180);
        press(DialogInterface.BUTTON_POSITIVE);
        // The progress is used as the hue at full saturation and value, and the result lands on b,
        // the active layout, saved at index 1.
        int picked = Color.HSVToColor(new float[]{hue.getProgress(), 1, 1});
        assertEquals(picked, activity.currentLayout.color);
        assertEquals(picked, saved(activity).getJSONArray("profiles").getJSONObject(1).getInt("color"));
        menu(activity, "b", "Change Color");
        // The neutral button resets the colour to #00D2FF.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Color.parseColor("#00D2FF"), activity.currentLayout.color);

        menu(activity, "Alpha", "Edit Controls");
        assertSame(a, activity.currentLayout);
        assertTrue(activity.editorActive);
        assertFalse(activity.layoutsOpen);
        assertEquals("a", saved(activity).getString("active_id"));
    }

    @Test
    public void swipeDeletesAfterAskingButNeverTheLastLayout() throws Exception {
        seed("c", layout("a", control("button", "JUMP")), layout("b"), layout("c"));
        MainActivity activity = open();
        LayoutProfile c = activity.currentLayout;
        // A 70 px leftward drag on a card asks whether to delete it. Deleting b leaves c, the
        // current layout, in place.
        drag(card(activity, "b"), 200, 10, 130, 10);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, activity.layouts.size());
        assertSame(c, activity.currentLayout);

        drag(card(activity, "c"), 200, 10, 130, 10);
        assertEquals("Delete Layout?", shadowOf(dialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting the current layout makes "a" current; its single JUMP control gives one view.
        assertEquals("a", activity.currentLayout.id);
        assertEquals(1, activity.controlsContainer.getChildCount());
        assertTrue(card(activity, "a").isSelected());
        assertEquals("a", saved(activity).getString("active_id"));

        // Counts the dialogs shown so far, to prove the last swipe opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        drag(card(activity, "a"), 200, 10, 130, 10);
        assertEquals("Cannot delete last layout", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The last layout survives in prefs as well.
        assertEquals(1, saved(activity).getJSONArray("profiles").length());
    }

    @Test
    public void savedLayoutsAreReadBackOnTheNextStart() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.btnAddLayout).performClick();
        idle();
        enter("Second");
        activity.findViewById(R.id.btnEditorSave).performClick();
        idle();
        ArrayList before = new ArrayList<>(activity.layouts);
        assertEquals(activity.currentLayout.id, saved(activity).getString("active_id"));

        MainActivity next = Launcher.launch();
        assertEquals(before, next.layouts);
        assertEquals("Second", next.currentLayout.name);
        // "Second" copied the default layout's controls, and the default layout shows 12 views.
        assertEquals(12, next.controlsContainer.getChildCount());
    }

    @Test
    public void oldNamesAreMigratedAndAnUnknownActiveIdPicksTheFirst() {
        // "gone" matches no id, so the first layout "a" becomes current.
        seed("gone", layout("a", control("joystick", "ATTACK"), control("button", "SWAP"), control("button", "ATTACK")),
                layout("b"));
        MainActivity activity = Launcher.launch();
        assertEquals("a", activity.currentLayout.id);
        // The old names are migrated: a joystick with ATTACK becomes 360_JOYSTICK and SWAP becomes
        // SWAP_WEAPONS, while a button with ATTACK is kept as is.
        assertEquals("360_JOYSTICK SWAP_WEAPONS ATTACK", activity.currentLayout.controls.get(0).action + " "
                + activity.currentLayout.controls.get(1).action + " " + activity.currentLayout.controls.get(2).action);
        // The migrated SWAP_WEAPONS button shows "Q".
        assertEquals("Q", ((TextView) activity.controlsContainer.getChildAt(1)).getText().toString());
        assertEquals(2, activity.layouts.size());
    }

    @Test
    public void aControlMissingAFieldFallsBackToTheDefaultLayout() {
        // One bad control discards every seeded layout, even the valid one with id "default".
        seed("b", layout("default", control("button", "JUMP")),
                layout("b", control("button", "HEAL").replace(",\"size\":70", "")));
        MainActivity activity = Launcher.launch();
        assertEquals(1, activity.layouts.size());
        assertSame(activity.currentLayout, activity.layouts.get(0));
        assertEquals("Default Layout", activity.currentLayout.name);
        // The saved layouts are replaced by the built-in default: one layout named "Default
        // Layout" with 12 controls.
        assertEquals(12, activity.controlsContainer.getChildCount());
    }
}
