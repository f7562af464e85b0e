// Stand-in for the Samsung Pass fingerprint SDK, which no registry serves: the SDK's entry; this device reports it is not supported.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("This device does not support Spass.");
    }

    public boolean isFeatureEnabled(int type) { return false; }
}
