/*
 * Authenticates through the Samsung Pass SDK. The constructor initializes Spass and can throw
 * SsdkUnsupportedException. authenticate keeps the StatusView in a field for reportError. On
 * Lollipop or newer with a registered finger it opens the SDK's identify dialog; otherwise it
 * reports error 11 or 1 with a resource message.
 */
package com.qualevik.sdk.device.biometric;

import android.content.Context;
import android.os.Bundle;

import com.qualevik.sdk.device.R;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.security.Signature;

import app.device.DeviceInfo2;
import ui.status.StatusView;

public class SamsungAuthenticator extends BiometricAuthenticator {

    protected SpassFingerprint spassFingerprint;
    protected Spass spass;
    private StatusView callback;
    private Context context;

    public SamsungAuthenticator(Context context) throws SsdkUnsupportedException {
        this.context = context;
        this.spassFingerprint = new SpassFingerprint(context);
        this.spass = new Spass();
        spass.initialize(context);
    }

    public boolean hasEnrolledFingers() {
        return spassFingerprint.hasRegisteredFinger();
    }

    /**
     * Shows loading before the message. An id of zero or below gives a null message instead of a
     * resource lookup, and with no StatusView nothing happens.
     */
    private void reportError(int finalErrCode, int id_string) {
        if (callback != null) {
            callback.showLoading();
            callback.showMessage(finalErrCode, (id_string > 0) ? context.getResources().getString(id_string) : null);
        }
    }

    protected SpassFingerprint.IdentifyListener identifyListener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onCompleted() {
        }
    };

    @Override
    public void authenticate(Signature keyAuthenticationSignature, Bundle params, StatusView callback) {

        // The callback is stored before any check so reportError can reach the caller on the
        // early-error paths.
        this.callback = callback;

        if (DeviceInfo2.isLollipopOrNewer()) {
            if (hasEnrolledFingers()) {
                spassFingerprint.startIdentifyWithDialog(context, identifyListener, false);
            } else {
                reportError(11, R.string.error_no_prints);
            }
        } else {
            reportError(1, R.string.error_hw_unavailable);
        }
    }

    @Override
    public boolean isAvailable() {
        // Availability requires Lollipop or newer and a feature check through Spass; any exception
        // from that check is logged and reported as unavailable.
        if (DeviceInfo2.isLollipopOrNewer()) {
            try {
                if (spass != null) {
                    return spass.isFeatureEnabled(0);
                }
            } catch (Exception e) {
                DeviceInfo2.log(e.getMessage());
            }
        }
        return false;
    }
}
