/*
 * Single-method callback that accepts one primitive double value.
 */
package app.callback;

public interface DoubleReceiver {
    void receive(double number);
}
