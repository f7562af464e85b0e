package com.ts.common.internal.core.collection.impl;

import android.content.pm.PackageManager;

import com.ts.sdkhost.impl.NorteraHostImpl;
import collection.DataSink;
import app.biometric.BiometricAuthenticatorBase;
import transmit.log.Logger;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * A {@link HashingCollector} used to fetch biometrics data, if any exists.
 */
public class HwAuthenticatorsCollector extends HashingCollector {
    private static final String TAG = Logger.tagFor(HwAuthenticatorsCollector.class);
    private BiometricAuthenticatorBase biometrics;
    private PackageManager packageManager;

    /**
     * Ctor
     * @param biometricAccess - BiometricAuthenticatorBase object, used to access the
     *                        platform biometric modality
     * @param packageManager - PackageManager object, with access to feature data.
     */
    @Inject
    public HwAuthenticatorsCollector(BiometricAuthenticatorBase biometricAccess,
                                     PackageManager packageManager) {
        this.biometrics = biometricAccess;
        this.packageManager = packageManager;
    }

    /**
     * Collect biometric feature status data discovered on the device.
     * @param dataSink - The {@link DataSink} to use for transferring the data.
     */
    private void collectBiometrics(DataSink dataSink) {
        // determine hw capabilities.
        boolean supported = NorteraHostImpl.isBiometricSupportedFromApi29(biometrics);
        boolean registered = supported && biometrics.hasEnrolledBiometrics();
        StrictJsonObject biometricData = new SupportState(supported, registered);
        if (supported) {
            // An empty feature list is left out, so the possible_types key is present only when at
            // least one feature was found.
            JSONArray jsonSupportedModes = new JSONArray(NorteraHostImpl.getBiometricFeatures(packageManager));
            if (jsonSupportedModes.length() > 0) {
                biometricData.put("possible_types", jsonSupportedModes);
            }
        }
        dataSink.addValue(getSourceName(), "device_biometrics", biometricData);
    }

    /**
     * The values are fixed as false, so face_id always reports unsupported and unregistered.
     */
    private void collectFaceId(DataSink dataSink) {
        boolean notSupported = false;
        boolean notRegistered = false;
        SupportState supportState = new SupportState(notSupported, notRegistered);
        dataSink.addValue(getSourceName(), "face_id", supportState);
        Logger.debug(TAG, "face id - supported: " + notSupported
                + " registered: " + notRegistered);
    }

    /**
     * Use BiometricsManager to collect fingerprint detection status.
     * @param dataSink - The {@link DataSink} to use for transferring the data.
     */
    private void collectFingerprint(DataSink dataSink) {
        boolean registered = false;
        // Uses the pre-API-29 support check, unlike the device_biometrics entry, which uses the
        // API 29 check.
        boolean supported = NorteraHostImpl.isBiometricSupportedBeforeApi29(biometrics);
        if (supported && biometrics.hasEnrolledBiometrics())
            registered = true;
        SupportState supportState = new SupportState(supported, registered);
        dataSink.addValue(getSourceName(), "fingerprint", supportState);
        Logger.debug(TAG, "fingerprint - supported result: " + supported
                + " registered: " + registered);
    }

    @Override
    public boolean collect(DataSink dataSink, CollectionCallback callback, Map<String, Object> parameters) {

        collectBiometrics(dataSink);

        collectFingerprint(dataSink);

        // Face ID is always reported as unsupported and unregistered.
        collectFaceId(dataSink);

        Logger.debug(TAG, "hw authenticators collection done");

        return true;
    }

    @Override
    public String toString() {
        // Returns the name of SupportState rather than of this collector.
        return SupportState.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "hw_authenticators";
    }

    /**
     * JSON object with the keys supported and user_registered.
     */
    private static class SupportState extends StrictJsonObject {
        public SupportState(Boolean supported, Boolean registered) {
            put("supported", supported);
            put("user_registered", registered);
        }
    }
}
