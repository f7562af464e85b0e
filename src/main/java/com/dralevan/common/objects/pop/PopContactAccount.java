package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

/**
 * Account token; the account number is stored as the avenue.
 */
public class PopContactAccount extends PopAvenueOfContact {

	public PopContactAccount(NullCheckingJSONObject aJSONObject) {
		super(aJSONObject);
		setAvenue(aJSONObject.getString("accountNumber"));
		setTokenStatus(aJSONObject.getString("accountTokenStatus"));
		setTokenID(aJSONObject.getString("accountTokenID"));
	}
}
