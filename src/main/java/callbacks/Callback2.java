/*
 * Two-method callback contract: implementers react to a start and a stop.
 */
package callbacks;

public interface Callback2 {

    void onStart();

    void onStop();
}
