/*
 * Wraps a JSON acquisition result as an SDK camera input response, stored through the inherited
 * setter at construction.
 */
package ixlebex;

import com.ts.mobile.sdk.CameraInputResponse;

import org.json.JSONObject;

public class CameraInputResponseImpl extends CameraInputResponse {
    /**
     * Creates an instance of {@link CameraInputResponseImpl}.
     */
    public CameraInputResponseImpl(JSONObject acquisitionResponse) {
        setAcquisitionResponse(acquisitionResponse);
    }

}
