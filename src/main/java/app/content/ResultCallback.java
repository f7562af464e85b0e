/*
 * Receives a GenericResponse once a load has finished.
 */
package app.content;

import app.banking.model.GenericResponse;

public interface ResultCallback {
    void onLoaded(GenericResponse response);
}
