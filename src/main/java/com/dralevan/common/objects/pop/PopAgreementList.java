/*
 * Reads the agreementStatus boolean from a response object after the base response class has
 * processed that same object.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopAgreementList extends CashEdgeAPIResponse
{
	private boolean agreementStatus;
	
	public PopAgreementList(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		setAgreementStatus(responseJSON.getBoolean("agreementStatus"));

	}

	public boolean getAgreementStatus() {
		return agreementStatus;
	}

	public void setAgreementStatus(boolean agreementStatus) {
		this.agreementStatus = agreementStatus;
	}

}
