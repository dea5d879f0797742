// Stand-in for the library's "no value" result, reached under the name base.NoValue: the one
// instance that callbacks with nothing to return give back.
package base;

public final class NoValue {

    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
