/*
 * Builds a contact from one JSON object. Scalar fields are copied straight across, then the email,
 * phone and account token lists are each parsed into their own list of avenue objects. While
 * parsing, every token updates shared flags: any parsed token sets hasSendMethods and any
 * suspended one sets hasAnySuspendedTokens, and neither flag is ever reset to false.
 * onlyOneSendMethod and allMethodsActive are taken from the JSON as given, not computed from the
 * lists. findAvenueOfContactWithToken later searches the three lists in the same email, phone,
 * account order.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PopContact {
	/**
	 * The whole source object, kept as it was received.
	 */
	private NullCheckingJSONObject savedResponse;

	private String contactID;
	private String contactDisplayName;
	private String firstName;
	private String lastName;
	private String contactNickName;
	private String contactStatus;

	/**
	 * The lists start empty and are filled by the parse methods. The getters hand out these same
	 * list objects, so a caller that adds to them changes the contact.
	 */
	private ArrayList<PopContactEmail> emails = new ArrayList<PopContactEmail>();
	private ArrayList<PopContactPhone> phoneNumbers = new ArrayList<PopContactPhone>();
	private ArrayList<PopContactAccount> accounts = new ArrayList<PopContactAccount>();

	private boolean onlyOneSendMethod;
	private boolean allMethodsActive;
	private boolean allMethodsSuspended;
	private boolean hasSendMethods;
	private boolean hasAnySuspendedTokens;

	public PopContact(NullCheckingJSONObject aJSONObject) {
		setSavedResponse(aJSONObject);
		setContactDisplayName(aJSONObject.getString("contactDisplayName"));
		setAllMethodsActive(aJSONObject.getBoolean("allMethodsActive"));
		setContactID(aJSONObject.getString("contactId"));
		setContactStatus(aJSONObject.getString("ContactStatus"));
		setOnlyOneSendMethod(aJSONObject.getBoolean("onlyOneSendMethod"));
		setFirstName(aJSONObject.getString("FirstName"));
		setLastName(aJSONObject.getString("LastName"));
		setContactNickName(aJSONObject.getString("contactNickname"));
		
		// cleared as soon as any token is not suspended
		setAllMethodsSuspended(true);

		// A missing list throws here and is skipped; the other lists are still parsed.
		try {
			parseEmails(aJSONObject.getJSONArray("emailTokenList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			parsePhoneNumbers(aJSONObject.getJSONArray("phoneTokenList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			parseAccounts(aJSONObject.getJSONArray("accountTokenList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Re-reads each element through its text form into a NullCheckingJSONObject before building
	 * the email token. An element that fails with JSONException is printed and skipped while the
	 * loop goes on, so a bad entry costs only that one entry. An empty array adds nothing and
	 * leaves hasSendMethods as it was.
	 */
	private void parseEmails (JSONArray emailTokenList) {
		NullCheckingJSONObject emailsAsObject;
		for (int i = 0; i<emailTokenList.length(); i++) {
			try {
				emailsAsObject = new NullCheckingJSONObject(emailTokenList.get(i).toString());
				PopContactEmail newEmail = new PopContactEmail(emailsAsObject);
				if (newEmail.isSuspended()) {
					// Passes true here, so hasAnySuspendedTokens becomes true at the first
					// suspended token and stays true.
					this.setHasAnySuspendedTokens(newEmail.isSuspended());
				} else {
					this.setAllMethodsSuspended(!newEmail.isSuspended());
				}
				setHasSendMethods(true);
				this.getEmails().add(newEmail);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same steps as parseEmails, applied to phone tokens.
	 */
	private void parsePhoneNumbers (JSONArray phoneTokenList) {
		NullCheckingJSONObject phoneNumberAsObject;
		for (int i = 0; i<phoneTokenList.length(); i++) {
			try {
				
				phoneNumberAsObject = new NullCheckingJSONObject(phoneTokenList.get(i).toString());
				PopContactPhone newPhone = new PopContactPhone(phoneNumberAsObject);
				if (newPhone.isSuspended()) {
					this.setHasAnySuspendedTokens(newPhone.isSuspended());
				} else {
					this.setAllMethodsSuspended(!newPhone.isSuspended());
				}
				setHasSendMethods(true);
				this.getPhoneNumbers().add(newPhone);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same steps again for account tokens, which are parsed last.
	 */
	private void parseAccounts (JSONArray accountTokenList) {
		NullCheckingJSONObject accountAsObject;
		for (int i = 0; i<accountTokenList.length(); i++) {
			try {
				accountAsObject = new NullCheckingJSONObject(accountTokenList.get(i).toString());
				PopContactAccount newAccount = new PopContactAccount(accountAsObject);
				if (newAccount.isSuspended()) {
					this.setHasAnySuspendedTokens(newAccount.isSuspended());
				} else {
					this.setAllMethodsSuspended(!newAccount.isSuspended());
				}
				setHasSendMethods(true);
				this.getAccounts().add(newAccount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String findContactMethodWithToken (String token) {
		return "";
	}
	/**
	 * Returns the first token whose ID equals the given token, ignoring case, checking emails,
	 * then phones, then accounts. An ID present in two lists therefore resolves to the earlier
	 * list, and the method returns null when nothing matches. Every stored token ID must be
	 * non-null for the comparison to run.
	 */
	public PopAvenueOfContact findAvenueOfContactWithToken (String token) {
		for (PopContactEmail contact : getEmails()) {
			if (contact.getTokenID().equalsIgnoreCase(token)) {
				return contact;
			}
		}
		for (PopContactPhone contact : getPhoneNumbers()) {
			if (contact.getTokenID().equalsIgnoreCase(token)) {
				return contact;
			}
		}
		for (PopContactAccount contact : getAccounts()) {
			if (contact.getTokenID().equalsIgnoreCase(token)) {
				return contact;
			}
		}
		return null;
	}
	public PopContactAccount findPopAccountContact (String token) {
		return null;
	}
	public PopContactPhone findPopPhoneContact (String token) {
		return null;
	}
	
	public NullCheckingJSONObject getSavedResponse() {
		return savedResponse;
	}
	public void setSavedResponse(NullCheckingJSONObject savedResponse) {
		this.savedResponse = savedResponse;
	}
	public String getContactID() {
		return contactID;
	}
	public void setContactID(String contactID) {
		this.contactID = contactID;
	}
	public String getContactDisplayName() {
		return contactDisplayName;
	}
	public void setContactDisplayName(String contactDisplayName) {
		this.contactDisplayName = contactDisplayName;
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
	public String getContactNickName() {
		return contactNickName;
	}
	public void setContactNickName(String contactNickName) {
		this.contactNickName = contactNickName;
	}
	public String getContactStatus() {
		return contactStatus;
	}
	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}
	public ArrayList<PopContactEmail> getEmails() {
		return emails;
	}
	public void setEmails(ArrayList<PopContactEmail> emails) {
		this.emails = emails;
	}
	public ArrayList<PopContactPhone> getPhoneNumbers() {
		return phoneNumbers;
	}
	public void setPhoneNumbers(ArrayList<PopContactPhone> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
	public ArrayList<PopContactAccount> getAccounts() {
		return accounts;
	}
	public void setAccounts(ArrayList<PopContactAccount> accounts) {
		this.accounts = accounts;
	}

	public boolean hasOnlyOneSendMethod() {
		return onlyOneSendMethod;
	}

	public void setOnlyOneSendMethod(boolean onlyOnSendMethod) {
		this.onlyOneSendMethod = onlyOnSendMethod;
	}
	public boolean allMethodsActive() {
		return allMethodsActive;
	}

	public void setAllMethodsActive(boolean allMethodsActive) {
		this.allMethodsActive = allMethodsActive;
	}

	public boolean hasSendMethods() {
		return hasSendMethods;
	}

	public void setHasSendMethods(boolean hasSendMethods) {
		this.hasSendMethods = hasSendMethods;
	}

	public boolean hasAnySuspendedTokens() {
		return hasAnySuspendedTokens;
	}

	public void setHasAnySuspendedTokens(boolean hasAnySuspendedTokens) {
		this.hasAnySuspendedTokens = hasAnySuspendedTokens;
	}

	public boolean allMethodsSuspended() {
		return allMethodsSuspended;
	}

	public void setAllMethodsSuspended(boolean allMethodsSuspended) {
		this.allMethodsSuspended = allMethodsSuspended;
	}
}
