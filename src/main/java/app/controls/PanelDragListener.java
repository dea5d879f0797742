/*
 * Lets the editor properties panel be dragged with one finger. On a down event it records the
 * offset between the panel's position and the raw touch point. On each move it places the panel at
 * the touch point plus that offset, so the panel keeps the spot where it was grabbed. The two
 * offsets are the only state and link the down event to the moves.
 */
package app.controls;

import android.view.MotionEvent;
import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class PanelDragListener implements View.OnTouchListener {

    public final MainActivity activity;
    /**
     * These are set only on ACTION_DOWN; a move with no prior down uses 0 or the previous drag's
     * values.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    public PanelDragListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Checks.checkParameter(view, "v");
        Checks.checkParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        MainActivity activity = this.activity;
        // Up, cancel and other actions change nothing.
        if (action == MotionEvent.ACTION_DOWN) {
            View panel = activity.editorPropertiesPanel;
            if (panel == null) {
                Checks.throwUninitialized("editorPropertiesPanel");
                throw null;
            }
            // Raw coordinates are relative to the screen, so they do not change as the panel
            // moves. Example: panel x 200 and raw x 350 give an offset of −150, and a later move
            // to raw x 400 puts the panel at 250.
            this.dragOffsetX = panel.getX() - motionEvent.getRawX();
            View panel2 = activity.editorPropertiesPanel;
            if (panel2 != null) {
                this.dragOffsetY = panel2.getY() - motionEvent.getRawY();
            } else {
                Checks.throwUninitialized("editorPropertiesPanel");
                throw null;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            View panel3 = activity.editorPropertiesPanel;
            if (panel3 == null) {
                Checks.throwUninitialized("editorPropertiesPanel");
                throw null;
            }
            panel3.setX(motionEvent.getRawX() + this.dragOffsetX);
            View panel4 = activity.editorPropertiesPanel;
            if (panel4 == null) {
                Checks.throwUninitialized("editorPropertiesPanel");
                throw null;
            }
            panel4.setY(motionEvent.getRawY() + this.dragOffsetY);
        }
        // Returning true for every event, ACTION_DOWN included, claims the gesture, so the later
        // move events are delivered to this listener.
        return true;
    }
}
