package app.work;

import androidx.work.j_2;

public interface WorkCallback {

    void onStarted(String pmtReq);

    /**
     * Reports completion with the id together with its result object.
     */
    void onFinished(String id, j_2 result);
}
