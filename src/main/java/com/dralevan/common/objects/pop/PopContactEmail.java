/*
 * Builds a contact avenue from one email token object, reading the address, status and ID from the
 * email-specific keys after the base constructor runs.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class PopContactEmail extends PopAvenueOfContact {
	
	public PopContactEmail(NullCheckingJSONObject aJSONObject) {
		super(aJSONObject);
		setAvenue(aJSONObject.getString("emailAddress"));
		setTokenStatus(aJSONObject.getString("emailTokenStatus"));
		setTokenID(aJSONObject.getString("emailTokenID"));

			
	}
}
