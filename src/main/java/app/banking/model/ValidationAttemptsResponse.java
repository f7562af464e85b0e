/*
 * Adds retry counters to the status parse. When the parsed status code is USB_BUS_730, in any
 * case, it also reads the remaining validation and resend attempts as strings. For any other code,
 * or for a null response, both counters stay null.
 */
package app.banking.model;

import app.account.support.Logger;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import org.json.JSONException;

public class ValidationAttemptsResponse extends StatusResponse {
    private String remainingValidationAttempts;
    private String remainingResendAttempts;

    public ValidationAttemptsResponse(DefaultingJsonObject response) {
        super(response);
        if (response != null) {
            try {
                // The status code is compared ignoring case; a null status code does not
                // match.
                if ("USB_BUS_730".equalsIgnoreCase(getStatusCode2())) {
                    // The response is parsed again from its text, which can throw JSONException.
                    // Such a failure is logged and leaves both counters null.
                    DefaultingJsonObject resendAttempts = new DefaultingJsonObject(response.toString());
                    // The resend count is taken from the key remainingResentAttempts.
                    setRemainingResendAttempts(resendAttempts.getString("remainingResentAttempts"));
                    setRemainingValidationAttempts(resendAttempts.getString("remainingValidationAttempts"));
                }
            } catch (JSONException ex) {
                Logger.error("Exception", ex.getMessage(), ex);
            }
        }


    }

    private void setRemainingResendAttempts(String remainingResendAttempts) {
        this.remainingResendAttempts = remainingResendAttempts;
    }

    private void setRemainingValidationAttempts(String remainingValidationAttempts) {
        this.remainingValidationAttempts = remainingValidationAttempts;
    }

    public String getRemainingValidationAttempts() {
        return remainingValidationAttempts;
    }

    public String  getRemainingResendAttempts() {
        return remainingResendAttempts;
    }
}
