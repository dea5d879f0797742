// Stand-in for a library lazy value that the app reaches under the shrunk name b2.b_2: the value
// is made once, on first use, by the given callback.
package b2;

import app.functions.Callback;

public final class b_2 {

    private final Callback initializer;
    private boolean made;
    private Object value;

    public b_2(Callback initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (!made) {
            value = initializer.run();
            made = true;
        }
        return value;
    }
}
