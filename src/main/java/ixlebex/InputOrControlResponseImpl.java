/*
 * Wraps one of three alternatives in an SDK input-or-control response: an ordinary input response,
 * a control request, or an escape request. Each constructor sets exactly one of these, and the
 * static factories just choose a constructor. isControlRequest reports whether the control request
 * slot is filled, so callers can tell a control request apart from the other two.
 */
package ixlebex;

import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.InputResponseType;

import org.json.JSONObject;

public class InputOrControlResponseImpl<ResponseType extends InputResponseType> extends InputOrControlResponse<ResponseType> {
    /**
     * Create an instance of {@link InputOrControlResponse}.
     */

    public static  <ResponseType extends InputResponseType> InputOrControlResponse<ResponseType> fromResponse(ResponseType badResponse) {
        return new InputOrControlResponseImpl<ResponseType>(badResponse);
    }

    public static <ResponseType extends InputResponseType> InputOrControlResponse<ResponseType> fromControlRequest(ControlRequest controlRequest) {
        return new InputOrControlResponseImpl<ResponseType>(controlRequest);
    }

    /**
     * The escape option and parameters are first wrapped in an ActionEscapeRequestImpl, which
     * selects the escape constructor.
     */
    public static <ResponseType extends InputResponseType> InputOrControlResponse<ResponseType> fromEscape(ActionEscapeOption escapeOption, JSONObject escapeParameters) {
        return new InputOrControlResponseImpl<ResponseType>(new ActionEscapeRequestImpl(escapeOption, escapeParameters));
    }

    public InputOrControlResponseImpl(ResponseType badResponse) {
        setResponse(badResponse);
    }

    public InputOrControlResponseImpl(ControlRequest controlRequest) {
        setControlRequest(controlRequest);
    }

    public InputOrControlResponseImpl(ActionEscapeRequest actionEscapeRequest) {
        setActionEscapeRequest(actionEscapeRequest);
    }

    @Override
    public Boolean isControlRequest() {
        return this.getControlRequest() != null;
    }
}
