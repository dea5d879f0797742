/*
 * A single shared predicate that returns true only for a control whose type is "button" and whose
 * action is "JUMP" or "DOWN". Any other type or action gives false.
 */
package app.controls;

import app.functions.UnaryFunction;
import app.refs.FunctionBase;
import app.util.Checks;

public final class ValuePredicate extends FunctionBase implements UnaryFunction {
    public static final ValuePredicate INSTANCE;

    @Override
    public final Object apply(Object o) {
        ControlConfig it = (ControlConfig) o;
        Checks.checkParameter(it, "it");
        return Checks.areEqual(it.type, "button") && (Checks.areEqual(it.action, "JUMP") || Checks.areEqual(it.action, "DOWN"));
    }

    public ValuePredicate() {
        super();
    }

    static {
        // Built once when the class loads; callers use INSTANCE.
        INSTANCE = new ValuePredicate();
    }
}
