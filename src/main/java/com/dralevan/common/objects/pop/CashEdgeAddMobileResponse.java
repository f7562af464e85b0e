/*
 * Response to an add-mobile call; it adds nothing beyond the base class's parsing of the JSON.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class CashEdgeAddMobileResponse extends CashEdgeAPIResponse {
	public CashEdgeAddMobileResponse(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		
	}

}
