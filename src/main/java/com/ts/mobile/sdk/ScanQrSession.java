package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

/**
 * Handles a scan QR session.
 * Providing set of properties for processing session.
 *
 * @tsinterface
 */
public interface ScanQrSession {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "ScanQrSession";

    /**
     * Start scan QR session and execute flow to request input .
     *
     * @param dataSource additional data for context
     * @param policyAction the {@link PolicyAction}
     */
    public void startSession(Map<String, Object> dataSource, PolicyAction policyAction);

    /**
     * Generate the Promise to get the Scan QR Input. Allows SDK to progress the flow.
     *
     * @param formatString Format string
     * @param format the {@link QrCodeFormat}
     * @return the Promise for the ScanQrInput object
     */
    public Promise<InputOrControlResponse<ScanQrCodeInput>, Void> getScanQrResponse(String formatString, QrCodeFormat format);

    /**
     * End the session
     *
     */
    public void endSession();
}
