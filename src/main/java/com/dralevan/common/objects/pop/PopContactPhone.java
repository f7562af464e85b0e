/*
 * Builds a contact avenue from one phone token object, reading the number, status and ID from the
 * phone-specific keys after the base constructor runs.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopContactPhone extends PopAvenueOfContact {
	
	public PopContactPhone(NullCheckingJSONObject aJSONObject) {
		super(aJSONObject);
		setAvenue(aJSONObject.getString("phoneNumber"));
		setTokenStatus(aJSONObject.getString("phoneTokenStatus"));
		setTokenID(aJSONObject.getString("phoneTokenID"));
			
	}
}
