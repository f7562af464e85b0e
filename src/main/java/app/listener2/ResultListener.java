/*
 * Single-method callback through which an Action result reaches its implementer.
 */
package app.listener2;

import app.prospect2.Action;

public interface ResultListener {
    void onResult(Action action);
}
