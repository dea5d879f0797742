/*
 * Applies a new type and action chosen for one on-screen control. It stores both values in the
 * control's config, shows a readable name on the activity's action selector, gives a Button view a
 * short label for the action, and rebuilds the activity's controls. The label comes from a fixed
 * table of actions, and any other action shows its first character. It returns Unit as the
 * two-argument function type requires.
 */
package app.controls;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.Checks;

import com.mivivo.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Called with two strings, the new type first and the new action second. Other argument types fail
 * the casts with ClassCastException.
 */
public final class ActionButtonLambda extends Lambda implements Function2 {
    public final ControlConfig control;
    public final MainActivity activity;
    public final View view;

    public ActionButtonLambda(View view, ControlConfig control, MainActivity activity) {
        // The argument 2 gives the Lambda base its arity, matching the two parameters of invoke.
        super(2);
        this.control = control;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Unit invoke(Object first, Object second) {
        String newType = (String) first;
        String newAction = (String) second;
        Checks.checkExpression(newType, "newType");
        Checks.checkExpression(newAction, "newAction");
        // The config is changed before selectActionButton is checked, so if that check throws, the
        // new values are already stored.
        this.control.type = newType;
        this.control.action = newAction;
        MainActivity activity = this.activity;
        TextView selectButton = activity.selectActionButton;
        if (selectButton == null) {
            Checks.throwUninitialized("selectActionButton");
            throw null;
        } else {
            // The two joystick codes get display names. Any other action shows its raw code, read
            // from the config just set, which equals newAction.
            selectButton.setText(
                    Checks.areEqual(newAction, "360_JOYSTICK") ? "360° Joystick"
                            : (Checks.areEqual(newAction, "HORIZONTAL_JOYSTICK") ? "Horizontal Joystick" : this.control.action)
            );
            View targetView = this.view;
            // Views that are not Buttons get no label but still reach the rebuild below.
            if (targetView instanceof Button) {
                TextView targetButton = (Button) targetView;
                // Short label shown on the on-screen button for the chosen action
                String label;
                // The hash code only narrows the choice. Each case checks equals again, so a
                // different string with the same hash still falls back to its first character. SWAP
                // and SWAP_WEAPONS both show "Q", and DOWN and JUMP keep their full names.
                switch (this.control.action.hashCode()) {
                    case -1935147396:
                        if (this.control.action.equals("PICKUP")) {
                            label = "E";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case -1429662284:
                        if (this.control.action.equals("SKILL_B")) {
                            label = "B";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case -1429662273:
                        if (this.control.action.equals("SKILL_M")) {
                            label = "M";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case -1429662272:
                        if (this.control.action.equals("SKILL_N")) {
                            label = "N";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 2104482:
                        if (this.control.action.equals("DOWN")) {
                            label = "DOWN";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 2213352:
                        if (this.control.action.equals("HEAL")) {
                            label = "H";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 2288686:
                        if (this.control.action.equals("JUMP")) {
                            label = "JUMP";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 2558355:
                        if (this.control.action.equals("SWAP")) {
                            label = "Q";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    // PET_HEAL is the only two-letter label and ATTACK the only three-letter one.
                    // DOWN and JUMP keep their full names, and every other match is a single
                    // letter.
                    case 1293914408:
                        if (this.control.action.equals("PET_HEAL")) {
                            label = "PH";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 1353025078:
                        if (this.control.action.equals("INTERACT")) {
                            label = "V";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 1941037640:
                        if (this.control.action.equals("ATTACK")) {
                            label = "ATK";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    case 1956608779:
                        if (this.control.action.equals("SWAP_WEAPONS")) {
                            label = "Q";
                            break;
                        }

                        label = StringsKt.take(this.control.action, 1);
                        break;
                    default:
                        // Any action outside the table shows its first character, so for example
                        // RELOAD shows R. An empty action gives an empty label, since take never
                        // reads past the string's length.
                        label = StringsKt.take(this.control.action, 1);
                }

                targetButton.setText(label);
            }

            // Called after the config is changed, whatever the view's type, so the rebuild always
            // follows the new type and action.
            activity.rebuildControls();
            return Unit.INSTANCE;
        }
    }

}
