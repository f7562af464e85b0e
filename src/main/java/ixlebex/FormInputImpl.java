package ixlebex;

import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.FormControlRequest;
import com.ts.mobile.sdk.FormInput;

import org.json.JSONObject;

/**
 * Form input where each factory sets the control request that matches its payload: submit, abort
 * or escape.
 */
public class FormInputImpl extends FormInput {
    /**
     * Creates an instance of {@link FormInputImpl} that submits the given data.
     *
     * @param jsonData Data to be submitted.
     */

    public static FormInput create(JSONObject jsonData) {
        FormInput result = new FormInputImpl();
        result.setJsonData(jsonData);
        result.setControlRequest(FormControlRequest.Submit);
        return result;
    }


    /**
     * Creates an instance of {@link FormInputImpl} that is used to abandon the form.
     */
    public static FormInput abort() {
        FormInput result = new FormInputImpl();
        // Abort carries no JSON data.
        result.setControlRequest(FormControlRequest.Abort);
        return result;
    }

    public static FormInput escape(ActionEscapeOption escapeOption, JSONObject escapeParameters) {
        FormInput result = new FormInputImpl();
        result.setActionEscapeRequest(new ActionEscapeRequestImpl(escapeOption, escapeParameters));
        result.setControlRequest(FormControlRequest.Escape);
        return result;
    }

}
