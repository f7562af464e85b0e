package com.ts.mobile.sdk;

import promise.Promise;

/**
 * Sends requests over an application-provided transport.
 *
 * @tsinterface
 */
public interface TransportProvider {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "TransportProvider";

    /**
     * The provider resolves with a TransportResponse or rejects with an AuthenticationError.
     */
    Promise<com.ts.mobile.sdk.TransportResponse, com.ts.mobile.sdk.AuthenticationError> sendRequest(TransportRequest request);
}
