/*
 * Holds the resend and validation attempt counts from a token reply, copied as strings from
 * remainingResentAttempts and remainingValidationAttempts. ValidateCashEdgeTokenValidationResponse
 * extends this class and reuses its parsing.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class SendCashEdgeTokenResponse extends CashEdgeAPIResponse {

    private String remainingResentAttempts;
    private String remainingValidationAttempts;

    public SendCashEdgeTokenResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
        // Both counts are kept as text, so a caller comparing one with zero must first parse it,
        // for example "0" to 0.
        setRemainingResentAttempts(responseJSON.getString("remainingResentAttempts"));
        setRemainingValidationAttempts(responseJSON.getString("remainingValidationAttempts"));
    }

    public String getRemainingResentAttempts() {
        return remainingResentAttempts;
    }

    public void setRemainingResentAttempts(String remainingResentAttempts) {
        this.remainingResentAttempts = remainingResentAttempts;
    }

    public String getRemainingValidationAttempts() {
        return remainingValidationAttempts;
    }

    public void setRemainingValidationAttempts(String remainingValidationAttempts) {
        this.remainingValidationAttempts = remainingValidationAttempts;
    }
}
