/*
 * Keeps the nested object stored under dsAutoDepositRemainingPayments, after the parent
 * constructor has read the same response. The value is cast directly, so it must already be a
 * NullCheckingJSONObject; any other non-null type throws ClassCastException.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopAutoDepositRemainingPayments extends AutoDepositRemainingPayments {
	private NullCheckingJSONObject dsAutoDepositRemainingPayments;
	
	public PopAutoDepositRemainingPayments(NullCheckingJSONObject aJSONObject) {
		super(aJSONObject);
		this.setDsAutoDepositRemainingPayments((NullCheckingJSONObject)aJSONObject.get("dsAutoDepositRemainingPayments"));
	}

	public NullCheckingJSONObject getDsAutoDepositRemainingPayments () {
		return this.dsAutoDepositRemainingPayments;
	}

	public void setDsAutoDepositRemainingPayments(NullCheckingJSONObject dsAutoDepositRemainingPayments) {
		this.dsAutoDepositRemainingPayments = dsAutoDepositRemainingPayments;
	}
	
}
