/*
 * Single-method supplier that returns its value as a boxed Double object.
 */
package app.callback;

public interface DoubleProvider {
    Double getValue();
}
