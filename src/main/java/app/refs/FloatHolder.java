/*
 * Mutable float box, read and written through shared references.
 */
package app.refs;

public final class FloatHolder {
    public float value;
}
