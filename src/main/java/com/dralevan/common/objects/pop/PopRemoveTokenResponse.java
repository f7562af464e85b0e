/*
 * Wraps a remove-token reply with no fields of its own; CashEdgeAPIResponse does all the parsing.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopRemoveTokenResponse extends CashEdgeAPIResponse {

    public PopRemoveTokenResponse(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
    }
}
