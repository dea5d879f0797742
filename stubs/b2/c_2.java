// Stand-in for a library triple class that the app reaches under the shrunk name b2.c_2.
package b2;

import java.io.Serializable;

public final class c_2 implements Serializable {

    public final Object a;
    public final Object b;
    public final Object c;

    public c_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
