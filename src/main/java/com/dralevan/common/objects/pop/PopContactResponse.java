/*
 * Holds the raw contactList array from a contacts response. If that key cannot be read as an
 * array, the JSONException is printed and contactList stays null.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class PopContactResponse extends CashEdgeAPIResponse {
	
	private JSONArray contactList;
	public PopContactResponse (NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		try {
			setContactList(responseJSON.getJSONArray("contactList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public JSONArray getContactList() {
		return contactList;
	}
	public void setContactList(JSONArray contactList) {
		this.contactList = contactList;
	}
}
