/*
 * Task taking no arguments that returns a result, possibly Unit.
 */
package app.functions;

public interface Callback {
    Object run();
}
