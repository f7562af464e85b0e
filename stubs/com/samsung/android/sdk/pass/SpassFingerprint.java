// Stand-in for the Samsung Pass fingerprint SDK, which no registry serves: the fingerprint reader; none is there.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();

        void onCompleted();
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() { return false; }

    /** No reader is there, so identification is never started. */
    public void startIdentifyWithDialog(Context context, IdentifyListener listener, boolean enablePassword) {
        throw new UnsupportedOperationException("Fingerprint Service is not supported in the device.");
    }
}
