/*
 * Turns one contact's JSON into an object. The constructor hands the JSON to the parent response
 * first, copies the name, status and send-method fields, and flags a display name that starts with
 * a non-letter. It then calls createContactsList to turn the account, email and phone arrays into
 * lists of avenue objects. Those three lists are the shared state the lookup methods read: any of
 * them stays null when its array came back null, and every lookup skips a null list.
 * findAvenueOfContactWithToken and findContactTokenForAvenue search emails, then phones, then
 * accounts, ignoring case, and stop at the first match.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class POPContacts extends CashEdgeAPIResponse implements Serializable{

	private static final long serialVersionUID = 145625262080700775L;
	
	private String contactID;
	private String firstName;
	private String lastName;
	private String nickName;
	private String contactStatus;
	private String contactDisplayName; 
	
	/**
	 * Each of the three lists stays null until createContactsList finds the matching array; the
	 * lookups treat null as having no entries.
	 */
	private ArrayList<POPAccountsContacts> acctTokenList;
	private ArrayList<POPEmailContacts> emailTokenList;
	private ArrayList<POPPhoneContacts> phoneTokenList;
	
	/**
	 * Set from the display name's first character in the JSON constructor; the setter can override
	 * it afterwards.
	 */
	private boolean isContactNameHasNumber;
	
	private boolean onlyOneSendMethod;
	private boolean allMethodsActive;
	private boolean allMethodsSuspended;
	/**
	 * Not read from JSON, so it stays false until setNameChanged is called.
	 */
	private boolean isNameChanged;

	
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
	 * Leaves every field at its default, so all three lists are null and the lookups return null
	 * or an empty string.
	 */
	public POPContacts() {}
	
	public POPContacts(NullCheckingJSONObject popContacts)
	{
		super(popContacts);
		// A non-empty display name not starting with a letter is treated as starting with a number
		String displayName = popContacts.getString("contactDisplayName");
		// For example "Ann" gives false, "4th Street" gives true, and "" gives false.
		if(displayName.isEmpty() || Character.isLetter(displayName.charAt(0))){
			setContactNameHasNumber(false);
		
		} else {
			setContactNameHasNumber(true);
		}
		setContactID(popContacts.getString("contactId"));
		setFirstName(popContacts.getString("FirstName"));
		setLastName(popContacts.getString("LastName"));
		setNickName(popContacts.getString("contactNickname"));
		setContactStatus(popContacts.getString("ContactStatus"));
		// Boolean.parseBoolean gives true only for "true" in any case; null, empty or "yes" all
		// give false.
		setOnlyOneSendMethod(Boolean.parseBoolean(popContacts.getString("onlyOneSendMethod")));
		setAllMethodsSuspended(Boolean.parseBoolean(popContacts.getString("allMethodsSuspended")));
		setAllMethodsActive(Boolean.parseBoolean(popContacts.getString("allMethodsActive")));
		setContactDisplayName(displayName);
		
		// A JSONException while building the lists is printed and swallowed, so the object is
		// still returned. Lists filled before the failure keep their entries: if the third email
		// entry is not an object, the email list holds two entries and the phone list stays null.
		try {
			createContactsList(popContacts);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void createContactsList(NullCheckingJSONObject popContacts) throws JSONException
	{
		NullCheckingJSONObject popAccountListArray;
		
		// A value that is present but not a JSON array makes the cast throw ClassCastException,
		// which the constructor's catch does not handle; a null value makes the code below skip
		// that list.
		JSONArray popAccountList = (JSONArray) popContacts.get("accountTokenList");
		JSONArray popEmailList = (JSONArray) popContacts.get("emailTokenList");
		JSONArray popPhoneList = (JSONArray) popContacts.get("phoneTokenList");
	
		if(popAccountList!= null)
		{
			// The field is assigned before it is filled, so a failure midway leaves a partly
			// filled list on the object; the capacity matches the array length.
			acctTokenList = new ArrayList<POPAccountsContacts>(popAccountList.length());
			int len = popAccountList.length();
			for(int i=0;i<len;i++)
			{
				POPAccountsContacts accounts;
				// Each element is written out with toString and parsed again so the item
				// constructor gets a NullCheckingJSONObject; an element that is not an object
				// makes getJSONObject throw JSONException.
				popAccountListArray = new NullCheckingJSONObject(popAccountList.getJSONObject(i).toString());
				accounts = new POPAccountsContacts(popAccountListArray);
				acctTokenList.add(accounts);

			}
			
			setAcctTokenList(acctTokenList);
		}
		if(popEmailList!= null)
		{
			int len = popEmailList.length();
			// Same pattern as the account list: the field is assigned first, then filled one
			// element at a time.
			emailTokenList = new ArrayList<POPEmailContacts>(popEmailList.length());
			for(int i=0;i<len;i++)
			{
				POPEmailContacts emails; 
				popAccountListArray = new NullCheckingJSONObject(popEmailList.getJSONObject(i).toString());
				emails = new POPEmailContacts (popAccountListArray);

				emailTokenList.add(emails);
			}
			
			setEmailTokenList(emailTokenList);
		}
		if(popPhoneList!= null)
		{
			int len = popPhoneList.length();
			phoneTokenList = new ArrayList<POPPhoneContacts>(popPhoneList.length());
			for(int i=0;i<len;i++)
			{
				POPPhoneContacts phones;
				popAccountListArray = new NullCheckingJSONObject(popPhoneList.getJSONObject(i).toString());
				phones = new POPPhoneContacts(popAccountListArray);

				phoneTokenList.add(phones);
			}
			
			setPhoneTokenList(phoneTokenList);
		}
		
	}
	/**
	 * Returns the first match as the shared supertype PopAvenueOfContact, or null when nothing
	 * matches or every list is null. A null tokenID never matches because equalsIgnoreCase(null)
	 * is false. An ID shared by an email and an account resolves to the email.
	 */
	public PopAvenueOfContact findAvenueOfContactWithToken(String tokenID){

		if(this.getEmailTokenList()!=null){
			for(POPEmailContacts aObject : this.getEmailTokenList()){
				PopAvenueOfContact pObject = aObject;
				if(aObject.getEmailTokenID().equalsIgnoreCase(tokenID)){
					return pObject;
				}
			}

		}
		if(this.getPhoneTokenList()!=null){
			for(POPPhoneContacts pObject : this.getPhoneTokenList()){

				if(pObject.getPhoneTokenID().equalsIgnoreCase(tokenID)){
					return pObject;
				}
			}
		}
		if(this.getAcctTokenList()!=null){
			for(POPAccountsContacts aObject : this.getAcctTokenList()){
			
				if(aObject.getAccountTokenID().equalsIgnoreCase(tokenID)){
					return aObject;
				}
			}
		}		
		return null;
	}
	
	/**
	 * The avenue of the contact that findAvenueOfContactWithToken finds, or an empty string when
	 * there is no match.
	 */
	public String findContactMethodWithToken(String tokenID){
		PopAvenueOfContact contact = findAvenueOfContactWithToken(tokenID);
		// An unknown token gives "" rather than null, so callers can use the result directly.
		return contact == null ? "" : contact.getAvenue();
	}
	
	/**
	 * Looks up by email address, then phone number, then account number, ignoring case, and
	 * returns the matching token ID.
	 */
	public String findContactTokenForAvenue(String avenueString) {
		// The if has no braces, so it guards only the loop below it; a null list just moves the
		// search on to the next kind.
		if (getEmailTokenList() != null)
		for (POPEmailContacts aObject : getEmailTokenList()) {
			if (aObject.getEmailAddress().equalsIgnoreCase(avenueString)) {
				return aObject.getEmailTokenID();
			}
		}
		if (getPhoneTokenList() != null)
		for (POPPhoneContacts aObject : getPhoneTokenList()) {
			if (aObject.getPhoneNumber().equalsIgnoreCase(avenueString)) {
				return aObject.getPhoneTokenID();
			}
		}
		if (getAcctTokenList() != null)
		for (POPAccountsContacts aObject : getAcctTokenList()) {
			if (aObject.getAccountNumber().equalsIgnoreCase(avenueString)) {
				return aObject.getAccountTokenID();
			}
		}
		// No match gives the same empty-string result as findContactMethodWithToken; a null
		// avenueString always ends here, since no comparison matches it.
		return "";
	}
}
