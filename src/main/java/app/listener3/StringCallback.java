/*
 * Callback with a single method that receives one string message.
 */
package app.listener3;

public interface StringCallback {
    void onMessage(String message);
}
