/*
 * Builds an SDK escape request from an escape option and its JSON parameters, both set through the
 * inherited setters when constructed.
 */
package ixlebex;

import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.ActionEscapeRequest;

import org.json.JSONObject;

public class ActionEscapeRequestImpl extends ActionEscapeRequest {
    /**
     * Creates an instance of {@link ActionEscapeRequestImpl}.
     */
    public ActionEscapeRequestImpl(ActionEscapeOption escapeOption, JSONObject escapeParameters) {
        setEscapeOption(escapeOption);
        setEscapeParameters(escapeParameters);
    }

}
