/*
 * Callback notified when a piece of work starts and when it finishes with its result Data.
 */
package app.work;

import androidx.work.Data;

public interface WorkCallback {

    void onStarted(String pmtReq);

    void onFinished(String id, Data result);
}
