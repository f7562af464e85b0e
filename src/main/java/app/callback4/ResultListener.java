/*
 * Has the same two outcome methods as ResultCallback, but it is a separate interface with no
 * inheritance between them.
 */
package app.callback4;

public interface ResultListener {
    void onSuccess();

    void onError(Exception e);
}
