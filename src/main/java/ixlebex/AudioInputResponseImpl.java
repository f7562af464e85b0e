/*
 * Wraps a JSON acquisition result as an SDK audio input response, stored through the inherited
 * setter at construction.
 */
package ixlebex;

import com.ts.mobile.sdk.AudioInputResponse;

import org.json.JSONObject;

public class AudioInputResponseImpl extends AudioInputResponse {
    /**
     * Creates an instance of {@link AudioInputResponseImpl}.
     */
    public AudioInputResponseImpl(JSONObject acquisitionResponse) {
        setAcquisitionResponse(acquisitionResponse);
    }

}
