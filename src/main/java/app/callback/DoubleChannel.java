/*
 * Adds a setter for a ResultCallback to a receiver of double values.
 */
package app.callback;

public interface DoubleChannel extends DoubleReceiver {
    void setListener(ResultCallback callback);
}
