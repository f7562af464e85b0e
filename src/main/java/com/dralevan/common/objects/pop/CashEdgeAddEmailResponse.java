/*
 * Response to an add-email call; it adds nothing beyond the base class's parsing of the JSON.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class CashEdgeAddEmailResponse extends CashEdgeAPIResponse {
	public CashEdgeAddEmailResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		
	}

}
