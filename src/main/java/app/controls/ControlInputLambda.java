/*
 * Serves two callbacks chosen by kind. Kind 0 turns a joystick angle and distance into a set of
 * direction names and a signed horizontal value, and passes both to the activity, but only while
 * the editor is not active. Any other kind adds a new control of the given type and action to the
 * current layout and rebuilds the controls.
 */
package app.controls;

import app.util.Checks;

import com.mivivo.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ControlInputLambda extends Lambda implements Function2 {
    public final int kind;
    public final MainActivity activity;

    public ControlInputLambda(MainActivity activity, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Joystick moved: turn angle and distance into directional inputs
                double angle = ((Number) first).doubleValue();
                float distance = ((Number) second).floatValue();
                if (!this.activity.editorActive) {
                    Set<String> newDirections = new LinkedHashSet<>();
                    // A distance of 0.3 or less gives an empty set and joystickX 0.
                    if (distance > 0.3F) {
                        // Angles grow clockwise from right, with 90 pointing down. For example,
                        // angle 60 at distance 0.8 gives RIGHT, plus DOWN unless a DOWN button
                        // exists, and joystickX 0.8. The exact angles 45, 135, 225 and 315 fall in
                        // no range and give no directions.
                        if (angle > 45.0 && angle < 135.0) {
                            if (!this.activity.hasButtonForAction("DOWN")) {
                                newDirections.add("DOWN");
                            }
                            if (angle < 90.0) {
                                newDirections.add("RIGHT");
                            } else if (angle > 90.0) {
                                newDirections.add("LEFT");
                            }
                        } else if (angle > 225.0 && angle < 315.0) {
                            // As with DOWN, the stick adds JUMP only when no on-screen button is
                            // mapped to it. At exactly 270 only JUMP can be added, with no side.
                            if (!this.activity.hasButtonForAction("JUMP")) {
                                newDirections.add("JUMP");
                            }
                            if (angle < 270.0) {
                                newDirections.add("LEFT");
                            } else if (angle > 270.0) {
                                newDirections.add("RIGHT");
                            }
                        } else if (angle > 315.0 || angle < 45.0) {
                            newDirections.add("RIGHT");
                        } else if (angle > 135.0 && angle < 225.0) {
                            newDirections.add("LEFT");
                        }
                    }
                    float joystickX = 0.0F;
                    // No branch adds both sides, so checking LEFT first simply picks the sign of
                    // the one side chosen.
                    if (newDirections.contains("LEFT")) {
                        joystickX = -distance;
                    } else if (newDirections.contains("RIGHT")) {
                        joystickX = distance;
                    }
                    this.activity.updateStickDirections(newDirections, joystickX);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Add a new control in the middle of the screen
                String type = (String) first;
                String action = (String) second;
                Checks.checkExpression(type, "type");
                Checks.checkExpression(action, "action");
                // Joysticks get size 120 and every other type gets 60. For example, type "button"
                // gives 60. The position 0.5, 0.5 is the middle of the layout.
                int size = Checks.areEqual(type, "joystick") ? 120 : 60;
                ControlConfig control = new ControlConfig(type, action, 0.5F, 0.5F, size);
                // Added before rebuildControls so the rebuild includes the new control.
                this.activity.currentLayout.controls.add(control);
                this.activity.rebuildControls();
                return Unit.INSTANCE;
            }
        }
    }

}
