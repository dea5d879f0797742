// Stand-in for the library's activity-result contract, reached under the name contracts.Contract:
// a contract turns a result code and intent into a result. Its statics are the runtime checks that
// the library's callers use. The JDK does the work.
package contracts;

import android.content.Intent;

public abstract class Contract {

    public abstract Object parseResult(int resultCode, Intent intent);

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** The value moved into [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
