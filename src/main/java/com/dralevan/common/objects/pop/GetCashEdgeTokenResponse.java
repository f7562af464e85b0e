/*
 * Keeps the whole token response object after the base class has read its shared fields, so
 * callers can read any key from it.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class GetCashEdgeTokenResponse extends CashEdgeAPIResponse {
	
	private NullCheckingJSONObject response;

	public GetCashEdgeTokenResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		// Stores the same reference passed in, not a copy, so later changes to that object show
		// through getResponse.
		setResponse(responseJSON);
	}

	public NullCheckingJSONObject getResponse() {
		return response;
	}

	public void setResponse(NullCheckingJSONObject response) {
		this.response = response;
	}
	
}
