/*
 * Turns one phone, email or account contact into a row for a details list: a label, two display
 * fields, an editable flag, a token and a type code. Each constructor takes a different contact
 * class, fills the fields from that contact, keeps a reference to it, and sets contactType to the
 * matching constant. Readers can switch on getContactType to know which of the three contact
 * references is non-null.
 */
package com.dralevan.common.objects.pop;

public class PopMoneyDetailsListAdapterInput {
	
	private String mLabel;
	private String mFirstField;
	private String mSecondField;
	private boolean mIsEditabale;
	/**
	 * A constructor sets only the reference that matches contactType; the other two stay null.
	 */
	public POPPhoneContacts phoneContacts;
	public POPEmailContacts emailContacts;
	public POPAccountsContacts accountContacts;
	private String contactToken;
	/**
	 * -1 means no type has been set; each constructor replaces it with 0, 1 or 2.
	 */
	private int contactType = -1;
	
	public static final int PHONE_TYPE_CONTACT = 0;
	public static final int EMAIL_TYPE_CONTACT = 1;
	public static final int ACCOUNT_TYPE_CONTACT = 2;

	
	
	/**
	 * The firstField and isEditabale arguments are not read. The first field is the formatted
	 * phone number, and the row is editable exactly when the contact is not suspended.
	 */
	public PopMoneyDetailsListAdapterInput(String label, String firstField, String secondField, boolean isEditabale, POPPhoneContacts phoneContactsInput){
		this.setLabel(label);
		this.setFirstField(formatPhone(phoneContactsInput.getPhoneNumber()));
		this.setSecondField(secondField);
		this.setIsEditabale(!phoneContactsInput.isSuspended());
		this.setPhoneContacts(phoneContactsInput);
		this.setContactToken(phoneContactsInput.getPhoneTokenID());
		this.setContactType(PopMoneyDetailsListAdapterInput.PHONE_TYPE_CONTACT);
	}
	
	/**
	 * The first field is the contact's email address, not the firstField argument, and isEditabale
	 * is again derived from the suspended flag.
	 */
	public PopMoneyDetailsListAdapterInput(String label, String firstField, String secondField, boolean isEditabale, POPEmailContacts emailContactsInput){
		this.setLabel(label);
		this.setFirstField(emailContactsInput.getEmailAddress());
		this.setSecondField(secondField);
		this.setIsEditabale(!emailContactsInput.isSuspended());
		this.setEmailContacts(emailContactsInput);
		this.setContactToken(emailContactsInput.getEmailTokenID());		
		this.setContactType(PopMoneyDetailsListAdapterInput.EMAIL_TYPE_CONTACT);
	}
	
	/**
	 * The bank name and masked account number fill both display fields, so of the string arguments
	 * only label is used.
	 */
	public PopMoneyDetailsListAdapterInput(String label, String firstField, String secondField, boolean isEditabale, POPAccountsContacts accountContactsInput){
		
		this.setLabel(label);
		this.setFirstField(accountContactsInput.getBankName());
		this.setSecondField(accountContactsInput.getMaskedAccountNumber());
		this.setIsEditabale(!accountContactsInput.isSuspended());
		this.setAccountContacts(accountContactsInput);
		this.setContactToken(accountContactsInput.getAccountTokenID());
		this.setContactType(PopMoneyDetailsListAdapterInput.ACCOUNT_TYPE_CONTACT);
	}
	
	public POPPhoneContacts getPhoneContacts() {
		return phoneContacts;
	}

	public void setPhoneContacts(POPPhoneContacts phoneContacts) {
		this.phoneContacts = phoneContacts;
	}

	public POPEmailContacts getEmailContacts() {
		return emailContacts;
	}

	public void setEmailContacts(POPEmailContacts emailContacts) {
		this.emailContacts = emailContacts;
	}

	public POPAccountsContacts getAccountContacts() {
		return accountContacts;
	}

	public void setAccountContacts(POPAccountsContacts accountContacts) {
		this.accountContacts = accountContacts;
	}
	
	
	public String getLabel() {
		return mLabel;
	}

	public void setLabel(String label) {
		mLabel = label;
	}

	public String getFirstField() {
		return mFirstField;
	}

	public void setFirstField(String firstField) {
		mFirstField = firstField;
	}

	public String getSecondField() {
		return mSecondField;
	}

	public void setSecondField(String secondField) {
		mSecondField = secondField;
	}

	public boolean getIsEditabale() {
		return mIsEditabale;
	}

	public void setIsEditabale(boolean isEditabale) {
		mIsEditabale = isEditabale;
	}

	public String getContactToken() {
		return contactToken;
	}

	public void setContactToken(String contactToken) {
		this.contactToken = contactToken;
	}
	
	public int getContactType() {
		return contactType;
	}

	public void setContactType(int contactType) {
		this.contactType = contactType;
	}

	/**
	 * Builds "(AAA) BBB-CCCC" from the first ten characters, so "5551234567" gives "(555)
	 * 123-4567". Extra characters are dropped. Fewer than ten characters throw
	 * StringIndexOutOfBoundsException, and null throws NullPointerException.
	 */
	public static String formatPhone(String phone){
		
		String phone_tmp = "(";		
		phone_tmp += phone.substring(0, 3);
		phone_tmp += ")";
		phone_tmp += " ";
		phone_tmp += phone.substring(3, 6);
		phone_tmp += "-";
		phone_tmp += phone.substring(6, 10);
		
		return phone_tmp;		
	}
	
	
}
