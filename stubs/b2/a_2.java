// Stand-in for a library pair class that the app reaches under the shrunk name b2.a_2.
package b2;

public final class a_2 {

    public final Object a;
    public final Object b;

    public a_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
