/*
 * Wraps a profile-update reply and adds no fields; CashEdgeAPIResponse does all the parsing.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class UpdateCashEdgeProfileResponse extends CashEdgeAPIResponse {

    public UpdateCashEdgeProfileResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
    }

}
