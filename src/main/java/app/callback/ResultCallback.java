/*
 * Single-method callback that receives one VitalInfo result.
 */
package app.callback;

public interface ResultCallback {
    void onResult(VitalInfo result);
}
