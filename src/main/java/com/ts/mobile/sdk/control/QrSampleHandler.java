package com.ts.mobile.sdk.control;

import org.json.JSONObject;

/**
 * optional handler that is called with the view when a QR sample is taken
 */
public interface QrSampleHandler
{
    /**
     * Receives the view itself rather than the scanned data.
     */
    JSONObject process(QrCameraInputView qrCameraInputView);
}
