/*
 * Static argument guards that throw NullPointerException or IllegalStateException with fixed
 * messages, plus a null-tolerant equality test and a float clamp. The private constructor keeps
 * the class from being instantiated.
 */
package app.util;

/**
 * Null, equality and range checks used by the listeners.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal, and a null never equals a non-null value, so equals is only
        // called on a non-null first argument.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static float coerceIn(float value, float min, float max) {
        // The lower bound is tested first, so coerceIn(-1, 0, 3) gives 0 and coerceIn(5, 0, 3)
        // gives Math.min(5, 3) = 3. A NaN value fails the first test and passes through Math.min
        // as NaN.
        return value < min ? min : Math.min(value, max);
    }
}
