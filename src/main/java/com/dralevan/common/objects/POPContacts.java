/*
 * Models one payment contact parsed from a JSON response, with its name fields, status flags and
 * three lists of ways to reach it: accounts, emails and phones. The JSON constructor reads the
 * scalar fields and then calls createContactsList, which turns each JSON array into a list of
 * per-method objects. When the display name begins with a digit, only a flag is set and the rest
 * of this class stays at its defaults. The lookup methods scan the lists in email, phone, account
 * order, map a token to its contact or avenue or an avenue back to its token, and skip a list that
 * was never built.
 */
package com.dralevan.common.objects;

import android.util.Log;

import com.dralevan.common.objects.pop.CashEdgeAPIResponse;
import com.dralevan.common.objects.pop.PopAvenueOfContact;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class POPContacts extends CashEdgeAPIResponse implements Serializable {

	private static final long serialVersionUID = 145625262080700775L;
	private String contactID;
	private String firstName;
	private String lastName;
	private String nickName;
	private String contactStatus;
	private String contactDisplayName;
	/**
	 * The three method flags below come from JSON strings through Boolean.parseBoolean, so only a
	 * case-insensitive "true" gives true; any other value, including null, gives false.
	 */
	private boolean onlyOneSendMethod;
	private boolean allMethodsActive;
	private boolean allMethodsSuspended;
	/**
	 * Each list stays null until createContactsList finds the matching JSON array; an array that
	 * is present but empty yields an empty list, so callers must handle both cases.
	 */
	private ArrayList<POPAccountsContacts> acctTokenList;
	private ArrayList<POPEmailContacts> emailTokenList;
	private ArrayList<POPPhoneContacts> phoneTokenList;
	/**
	 * Not set by the JSON constructor; it changes only through setNameChanged.
	 */
	private boolean isNameChanged;
	private boolean isContactNameHasNumber;



	public boolean isNameChanged() {
		return isNameChanged;
	}

	public void setNameChanged(boolean isNameChanged) {
		this.isNameChanged = isNameChanged;
	}

	public String getContactID() {
		return contactID;
	}

	public void setContactID(String contactID) {
		this.contactID = contactID;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getContactStatus() {
		return contactStatus;
	}

	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}

	public String getContactDisplayName() {
		return contactDisplayName;
	}

	public void setContactDisplayName(String contactDisplayName) {
		this.contactDisplayName = contactDisplayName;
	}

	public boolean isOnlyOneSendMethod() {
		return onlyOneSendMethod;
	}

	public void setOnlyOneSendMethod(boolean onlyOneSendMethod) {
		this.onlyOneSendMethod = onlyOneSendMethod;
	}

	public boolean isAllMethodsActive() {
		return allMethodsActive;
	}

	public void setAllMethodsActive(boolean allMethodsActive) {
		this.allMethodsActive = allMethodsActive;
	}

	public boolean isAllMethodsSuspended() {
		return allMethodsSuspended;
	}

	public void setAllMethodsSuspended(boolean allMethodsSuspended) {
		this.allMethodsSuspended = allMethodsSuspended;
	}

	public ArrayList<POPAccountsContacts> getAcctTokenList() {
		return acctTokenList;
	}

	public void setAcctTokenList(ArrayList<POPAccountsContacts> acctTokenList) {
		this.acctTokenList = acctTokenList;
	}

	public ArrayList<POPEmailContacts> getEmailTokenList() {
		return emailTokenList;
	}

	public void setEmailTokenList(ArrayList<POPEmailContacts> emailTokenList) {
		this.emailTokenList = emailTokenList;
	}

	public ArrayList<POPPhoneContacts> getPhoneTokenList() {
		return phoneTokenList;
	}

	public void setPhoneTokenList(ArrayList<POPPhoneContacts> phoneTokenList) {
		this.phoneTokenList = phoneTokenList;
	}
	
	public boolean isContactNameHasNumber() {
		return isContactNameHasNumber;
	}

	public void setContactNameHasNumber(boolean isContactNameHasNumber) {
		this.isContactNameHasNumber = isContactNameHasNumber;
	}

	/**
	 * Leaves every field at its default, with all three lists null.
	 */
	public POPContacts() {
	}

	public POPContacts(NullCheckingJSONObject jsonObject) {
		super(jsonObject);
		
		// Contacts whose display name starts with a digit are only flagged, not parsed
		String displayName = jsonObject.getString("contactDisplayName");
		// isEmpty is tested first so that charAt(0) is never called on an empty name. An empty
		// name therefore takes the parsing branch: "" and "Sam" are parsed, while "1st Choice" is
		// only flagged.
		if (displayName.isEmpty() || !Character.isDigit(displayName.charAt(0))){
			this.setContactID(jsonObject.getString("contactId"));
			this.setFirstName(jsonObject.getString("FirstName"));
			this.setLastName(jsonObject.getString("LastName"));
			this.setNickName(jsonObject.getString("contactNickname"));
			this.setContactStatus(jsonObject.getString("ContactStatus"));
			this.setOnlyOneSendMethod(Boolean.parseBoolean(jsonObject.getString("onlyOneSendMethod")));
			this.setAllMethodsSuspended(Boolean.parseBoolean(jsonObject.getString("allMethodsSuspended")));
			this.setAllMethodsActive(Boolean.parseBoolean(jsonObject.getString("allMethodsActive")));
			this.setContactDisplayName(displayName);
			this.setContactNameHasNumber(false);
			// A JSON error while the lists are built is printed and swallowed, so the constructor
			// still returns. Lists already built stay set, and the list being filled keeps the
			// entries added before the failure, because each field is assigned before its loop
			// runs.
			try {
				this.createContactsList(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
			this.setContactNameHasNumber(true);
		}
	}

	/**
	 * Reads the three arrays with get and a cast to JSONArray, so a non-array value under those
	 * keys throws ClassCastException rather than JSONException. Because the method is public, a
	 * second call rebuilds each list whose array is present and keeps the others.
	 */
	public void createContactsList(NullCheckingJSONObject jsonObject)
			throws JSONException {
		Log.d("Ally Bank Application", "createContactsList start");
		JSONArray popAccountList = (JSONArray) jsonObject
				.get("accountTokenList");
		JSONArray popEmailList = (JSONArray) jsonObject.get("emailTokenList");
		JSONArray popPhoneList = (JSONArray) jsonObject.get("phoneTokenList");

		if (popAccountList != null) {
			Log.d("Ally Bank Application", "popAccountList is not null for "
					+ getContactDisplayName());
			acctTokenList = new ArrayList<POPAccountsContacts>(
					popAccountList.length());
			// Each element is turned back into text and parsed into a new NullCheckingJSONObject,
			// because the per-method constructors take that type rather than a plain JSONObject.
			for (int i = 0; i < popAccountList.length(); ++i) {
				NullCheckingJSONObject popAccountListArray = new NullCheckingJSONObject(
						popAccountList.getJSONObject(i).toString());

				POPAccountsContacts accounts = new POPAccountsContacts(
						popAccountListArray);
				acctTokenList.add(accounts);
			}
			this.setAcctTokenList(acctTokenList);
		}
		if (popEmailList != null) {
			emailTokenList = new ArrayList<POPEmailContacts>(
					popEmailList.length());
			for (int i = 0; i < popEmailList.length(); ++i) {
				NullCheckingJSONObject popAccountListArray = new NullCheckingJSONObject(
						popEmailList.getJSONObject(i).toString());

				POPEmailContacts emails = new POPEmailContacts(
						popAccountListArray);
				emailTokenList.add(emails);
			}
			this.setEmailTokenList(emailTokenList);
		}
		if (popPhoneList != null) {
			phoneTokenList = new ArrayList<POPPhoneContacts>(
					popPhoneList.length());
			for (int i = 0; i < popPhoneList.length(); ++i) {
				NullCheckingJSONObject popAccountListArray = new NullCheckingJSONObject(
						popPhoneList.getJSONObject(i).toString());

				POPPhoneContacts phones = new POPPhoneContacts(
						popAccountListArray);
				phoneTokenList.add(phones);

			}
			this.setPhoneTokenList(phoneTokenList);
		}
	}
	
	/**
	 * Searches email tokens first, then phone, then account, and returns the first
	 * case-insensitive match, or null if none matches. Any of the three lists that was never built
	 * is skipped.
	 */
	public PopAvenueOfContact findAvenueOfContactWithToken(String token){
		if (this.getEmailTokenList() != null)
		for (POPEmailContacts contact : this.getEmailTokenList()) {
			// The stored token ID must be non-null, since equalsIgnoreCase is called on it; a null
			// token argument never matches, and a token present in two lists resolves to the
			// earlier-searched entry.
			if (contact.getEmailTokenID().equalsIgnoreCase(token))
				return contact;
		}
		
		if (this.getPhoneTokenList() != null)
		for (POPPhoneContacts contact : this.getPhoneTokenList()) {
			if (contact.getPhoneTokenID().equalsIgnoreCase(token))
				return contact;
		}
		
		if (this.getAcctTokenList() != null)
		for (POPAccountsContacts contact : this.getAcctTokenList()) {
			if (contact.getAccountTokenID().equalsIgnoreCase(token))
				return contact;
		}
		
		return null;
	}
	
	/**
	 * The avenue of the contact that findAvenueOfContactWithToken finds, or "" when no token
	 * matches.
	 */
	public String findContactMethodWithToken(String token){
		PopAvenueOfContact contact = findAvenueOfContactWithToken(token);
		return contact == null ? "" : contact.getAvenue();
	}
	
	public String findContactTokenForAvenue(String avenue){
		if (this.getEmailTokenList() != null)
		for (POPEmailContacts contact: this.getEmailTokenList())
		{
			if (contact.getEmailAddress().equalsIgnoreCase(avenue))
				return contact.getEmailTokenID();
		}	
		if (this.getPhoneTokenList() != null)
		for (POPPhoneContacts contact: this.getPhoneTokenList())
		{
			if (contact.getPhoneNumber().equalsIgnoreCase(avenue))
				return contact.getPhoneTokenID();
		}
		if (this.getAcctTokenList() != null)
		for (POPAccountsContacts contact: this.getAcctTokenList())
		{
			if (contact.getAccountNumber().equalsIgnoreCase(avenue))
				return contact.getAccountTokenID();
		}
		return "";
	}

}
