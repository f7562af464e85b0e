/*
 * Holds the state of a person-to-person transfer being built: source account, target token,
 * message details, chosen contact and the result once sent. It extends the generic transfer but
 * judges readiness from its own fields, not from the base class's account and amount flags.
 * Setters only store values, and whether the transfer can be submitted is worked out each time
 * isReadyForSubmit is called.
 */
package com.dralevan.common.objects.pop;

public class NewPopMoneyTransfer extends NewTransfer{

	private PopAccount fromPopAccount;
	/**
	 * Token naming where the money goes; isReadyForSubmit also looks it up in the chosen contact
	 * to decide whether a message is needed.
	 */
	private String toToken;
	private String recipientSubject;
	private String recipientMessage;
	private String recipientEmail;
	private String recipientBankID;
	/**
	 * Stores what came back from sending; nothing in this class fills it, so it stays null until a
	 * caller sets it.
	 */
	private PopMoneyTransfers sendResult;
	private POPContacts contact;
	private PopContactEmail emailSelectedForMessage;
	/**
	 * Read by both isHasStartedPopSend and hasStartedPopSend, which return the same value.
	 */
	private boolean hasStartedPopSend;
	private PopMoneyDetailsListAdapterInput selectedPopMoneyContactToken;
	private boolean selectedPopContact = false;

	//For handling NOTES information.	
	private boolean noteSelected = false;

	private String selected2FAPhoneNumber;

	private String selectedNotesEmail;

	public boolean isNoteSelected() {
		return noteSelected;
	}

	public void setNoteSelected(boolean noteSelected) {
		this.noteSelected = noteSelected;
	}

	public String getSelected2FAPhoneNumber() {
		return selected2FAPhoneNumber;
	}

	/**
	 * The parameter differs from the field only in letter case, so the bare assignment still
	 * writes the field.
	 */
	public void setSelected2FAPhoneNumber(String selected2faPhoneNumber) {
		selected2FAPhoneNumber = selected2faPhoneNumber;
	}

	public String getSelectedNotesEmail() {
		return selectedNotesEmail;
	}

	public void setSelectedNotesEmail(String selectedNotesEmail) {
		this.selectedNotesEmail = selectedNotesEmail;
	}

	public boolean isSelectedPopContact() {
		return selectedPopContact;
	}

	public void setSelectedPopContact(boolean selectedPopContact) {
		this.selectedPopContact = selectedPopContact;
	}

	public boolean isHasStartedPopSend() {
		return hasStartedPopSend;
	}

	public PopMoneyDetailsListAdapterInput getSelectedPopMoneyContactToken() {
		return selectedPopMoneyContactToken;
	}

	public void setSelectedPopMoneyContactToken(PopMoneyDetailsListAdapterInput selectedPopMoneyContactToken) {
		this.selectedPopMoneyContactToken = selectedPopMoneyContactToken;
	}

	/**
	 * Replaces the base check, which needs the to, from and amount flags set by the base setters.
	 * Here those flags and the base accounts are not consulted, and the amount is tested directly.
	 * For example, amount 25, with account, token and date set, no message, and the token found as
	 * a PopContactAccount, gives true.
	 */
	@Override
	public boolean isReadyForSubmit() {
		// Needs a source account, a target token, a date and a positive amount. It also needs a
		// message unless the token belongs to a contact account. With no message and no contact,
		// it is not ready.
		return (getFromPopAccount() != null && getToToken() != null && getDate() != null && getAmount() > 0 && (getRecipientMessage() != null || (getContact() != null && getContact().findAvenueOfContactWithToken(getToToken()) instanceof PopContactAccount)));
	}

	public PopAccount getFromPopAccount() {
		return fromPopAccount;
	}

	public void setFromPopAccount(PopAccount fromPopAccount) {
		this.fromPopAccount = fromPopAccount;
	}

	public POPContacts getContact() {
		return contact;
	}

	public void setContact(POPContacts contact) {
		this.contact = contact;
	}

	public PopMoneyTransfers getSendResult() {
		return sendResult;
	}

	public void setSendResult(PopMoneyTransfers sendResult) {
		this.sendResult = sendResult;
	}

	public PopContactEmail getEmailSelectedForMessage() {
		return emailSelectedForMessage;
	}

	public void setEmailSelectedForMessage(PopContactEmail emailSelectedForMessage) {
		this.emailSelectedForMessage = emailSelectedForMessage;
	}

	public String getToToken() {
		return toToken;
	}

	public void setToToken(String toToken) {
		this.toToken = toToken;
	}

	public String getRecipientSubject() {
		return recipientSubject;
	}

	public void setRecipientSubject(String recipientSubject) {
		this.recipientSubject = recipientSubject;
	}

	public String getRecipientMessage() {
		return recipientMessage;
	}

	public void setRecipientMessage(String recipientMessage) {
		this.recipientMessage = recipientMessage;
	}

	public String getRecipientEmail() {
		return recipientEmail;
	}

	public void setRecipientEmail(String recipientEmail) {
		this.recipientEmail = recipientEmail;
	}

	public String getRecipientBankID() {
		return recipientBankID;
	}

	public void setRecipientBankID(String recipientBankID) {
		this.recipientBankID = recipientBankID;
	}

	public boolean hasStartedPopSend() {
		return hasStartedPopSend;
	}

	public void setHasStartedPopSend(boolean hasStartedPopSend) {
		this.hasStartedPopSend = hasStartedPopSend;
	}

}
