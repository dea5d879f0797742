package app.refs;

/**
 * Base of the callback classes that the settings rows and filters hand around.
 */
public abstract class FunctionBase {
}
