/*
 * Mutable boolean box; sharing the holder shares the value.
 */
package app.refs;

public final class BooleanHolder {
    public boolean value;
}
