/*
 * One-argument function that maps a value to a result.
 */
package app.functions;

public interface UnaryFunction {
    Object apply(Object value);
}
