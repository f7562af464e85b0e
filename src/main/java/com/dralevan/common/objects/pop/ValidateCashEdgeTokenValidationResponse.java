/*
 * Reads the same two attempt counts as SendCashEdgeTokenResponse, whose constructor does all the
 * parsing; this subclass adds nothing.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class ValidateCashEdgeTokenValidationResponse extends SendCashEdgeTokenResponse {

    public ValidateCashEdgeTokenValidationResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
    }
}
