/*
 * Robolectric tests of the layout editor. The editor is opened from Layout Profiles through the
 * pencil menu of Default Layout. The tests then act on activity.currentLayout.controls and on the
 * views in controlsContainer, whose child order follows that list. add picks a row in the add
 * dialog and returns the control it appended. select taps a view so that the properties panel
 * shows it. Saved layouts are read back from the control_layouts_v10 preference.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.clickRow;
import static com.mivivo.app.Launcher.dialog;
import static com.mivivo.app.Launcher.drag;
import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.pencil;
import static com.mivivo.app.Launcher.setting;
import static com.mivivo.app.Launcher.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.controls.ControlConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The layout editor: adding, dragging, the properties panel and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /** Opens the editor on the default layout through its pencil menu. */
    static MainActivity edit() {
        MainActivity activity = Launcher.launch();
        setting(activity, "Layout Profiles");
        pencil(activity.layoutListContainer, "Default Layout");
        clickRow(dialog().controller.contentView, "Edit Controls");
        return activity;
    }

    static ControlConfig add(MainActivity activity, String row) {
        activity.findViewById(R.id.btnEditorAddButton).performClick();
        idle();
        clickRow(dialog().controller.contentView, row);
        List<ControlConfig> controls = activity.currentLayout.controls;
        // New controls are appended to the list, so its last entry is the one just added.
        return controls.get(controls.size() - 1);
    }

    static ControlConfig control(MainActivity activity, String action) {
        return activity.currentLayout.controls.stream().filter(c -> c.action.equals(action)).findFirst().get();
    }

    static View view(MainActivity activity, ControlConfig control) {
        return activity.controlsContainer.getChildAt(activity.currentLayout.controls.indexOf(control));
    }

    static View select(MainActivity activity, ControlConfig control) {
        View view = view(activity, control);
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
        idle();
        return view;
    }

    @Test
    public void anAddedButtonIsDraggedAndSaved() throws Exception {
        MainActivity activity = edit();
        assertEquals(View.VISIBLE, activity.editorOverlay.getVisibility());
        ControlConfig added = add(activity, "PET HEAL");
        // A new button is placed at the centre, fractions 0.5 and 0.5, with size 60.
        assertEquals("button PET_HEAL 0.5 0.5 60", added.type + " " + added.action + " " + added.x + " " + added.y + " " + added.size);
        Button button = (Button) view(activity, added);
        assertEquals("PH", button.getText().toString());
        assertEquals(370f, button.getX(), 0.01f);

        drag(button, 10, 10, 90, -30);
        // The drag moves 80 px right and 40 px up and changes each stored fraction by 0.1. In this
        // layout 80 px is a tenth of the width and 40 px a tenth of the height.
        assertEquals(450f, button.getX(), 0.01f);
        assertEquals(0.6f, added.x, 1e-5f);
        assertEquals(0.4f, added.y, 1e-5f);

        activity.findViewById(R.id.btnEditorSave).performClick();
        idle();
        // Saving leaves the editor, hides the overlay and writes the layout.
        assertFalse(activity.editorActive);
        assertEquals(View.GONE, activity.editorOverlay.getVisibility());
        // The control is read back from profiles[0].controls; the added control is the array's
        // last entry, with the dragged fractions.
        JSONArray controls = new JSONObject(activity.getPrefs().getString("control_layouts_v10", null))
                .getJSONArray("profiles").getJSONObject(0).getJSONArray("controls");
        JSONObject saved = controls.getJSONObject(controls.length() - 1);
        assertEquals(added.id + " 0.6 0.4", saved.getString("id") + " " + saved.getDouble("x") + " " + saved.getDouble("y"));
    }

    @Test
    public void joysticksAreAddedLargeAndShowNoActionPicker() {
        MainActivity activity = edit();
        ControlConfig joystick = add(activity, "360° Joystick");
        // A joystick is added at size 120, twice a new button's 60.
        assertEquals("joystick 360_JOYSTICK 120", joystick.type + " " + joystick.action + " " + joystick.size);
        View stick = select(activity, joystick);
        assertTrue(stick instanceof JoystickView);
        assertEquals(120, stick.getWidth());
        assertTrue(stick.isSelected());
        assertEquals(View.VISIBLE, activity.editorPropertiesPanel.getVisibility());
        // For a joystick the panel hides the action picker and its label, and the size bar shows
        // the control's size.
        assertEquals(View.GONE, activity.selectActionButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtPropertyLabel).getVisibility());
        assertEquals(120, activity.seekBarSize.getProgress());

        View down = select(activity, control(activity, "DOWN"));
        // Selecting another control clears the previous selection. For a button the picker comes
        // back showing the button's action and its size, 85 for DOWN.
        assertFalse(stick.isSelected());
        assertTrue(down.isSelected());
        assertEquals(View.VISIBLE, activity.selectActionButton.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtPropertyLabel).getVisibility());
        assertEquals("DOWN", activity.selectActionButton.getText().toString());
        assertEquals(85, activity.seekBarSize.getProgress());
    }

    @Test
    public void thePanelResizesRelabelsAndRemovesTheSelectedControl() {
        MainActivity activity = edit();
        ControlConfig attack = control(activity, "ATTACK");
        View button = select(activity, attack);
        // A tap near the left end of the size bar sets size 40 on the control and on its view's
        // layout width.
        touch(activity.seekBarSize, MotionEvent.ACTION_DOWN, 1, 5);
        touch(activity.seekBarSize, MotionEvent.ACTION_UP, 1, 5);
        assertEquals(40, attack.size);
        assertEquals(40, button.getLayoutParams().width);

        activity.selectActionButton.performClick();
        idle();
        // Picking HEAL from the action dialog changes the action and the picker text, and relabels
        // the button "H".
        clickRow(dialog().controller.contentView, "HEAL");
        assertEquals("button HEAL", attack.type + " " + attack.action);
        assertEquals("HEAL", activity.selectActionButton.getText().toString());
        assertEquals("H", ((TextView) view(activity, attack)).getText().toString());

        activity.findViewById(R.id.btnEditorRemove).performClick();
        idle();
        assertFalse(activity.currentLayout.controls.contains(attack));
        // Eleven views remain of the default layout's twelve controls, and the panel closes
        // because nothing is selected.
        assertEquals(11, activity.controlsContainer.getChildCount());
        assertEquals(View.GONE, activity.editorPropertiesPanel.getVisibility());
    }

    @Test
    public void dragsStoreMirroredFractionsAndThePanelFollowsItsHandle() {
        MainActivity activity = edit();
        // With Left Handed Mode on, the drag of 100 px left and 20 px down stores the fractions
        // asserted below.
        setting(activity, "Left Handed Mode");
        ControlConfig joystick = control(activity, "HORIZONTAL_JOYSTICK");
        View stick = view(activity, joystick);
        assertEquals(644f, stick.getX(), 0.01f);
        touch(stick, MotionEvent.ACTION_DOWN, 10, 10);
        touch(stick, MotionEvent.ACTION_MOVE, -90, 30);
        idle();
        assertEquals(0.245f, joystick.x, 1e-5f);
        assertEquals(0.8f, joystick.y, 1e-5f);

        View panel = activity.editorPropertiesPanel;
        float x = panel.getX();
        float y = panel.getY();
        // Dragging the panel's handle by -50, +50 moves the panel by the same amount.
        drag(activity.findViewById(R.id.editorPropertiesHandle), 300, 100, 250, 150);
        assertEquals(x - 50, panel.getX(), 0.01f);
        assertEquals(y + 50, panel.getY(), 0.01f);
    }
}
