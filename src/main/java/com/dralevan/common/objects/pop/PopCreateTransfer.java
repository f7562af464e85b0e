/*
 * Holds the twelve string values that describe one money transfer to be created: the cfiid and
 * token identifiers, the second factor, amount, recipient message fields, start date, speed, and
 * the reference, payment and selected-index values. Nothing is parsed or validated here. The
 * constructor copies each argument through its setter, and the getters hand the same strings back.
 * Amount, dates and the index stay as text, so any numeric or date conversion happens wherever
 * this object is read.
 */
package com.dralevan.common.objects.pop;

public class PopCreateTransfer {
	private String cfiid;
	private String tokenID;
	private String secondFactor;
	/**
	 * Kept as the caller's text, for example "25.00", with no check that it is a number.
	 */
	private String amount;
	private String messageTo;
	private String subject;
	private String body;
	private String paymentStartDate;
	private String paymentSpeed;
	private String referenceID;
	private String paymentID;
	private String selectedIndex;
	
	
	/**
	 * Each argument is routed through its setter, so a check added to a setter also applies at
	 * construction; null arguments are stored as null.
	 */
	public PopCreateTransfer(String cfiid,
			 String tokenID,
			 String secondFactor,
			 String amount,
			 String messageTo,
			 String subject,
			 String body,
			 String paymentStartDate,
			 String paymentSpeed,
			 String referenceID,
			 String paymentID,
			 String selectedIndex
			){
		
		this.setCfiid(cfiid); 
		this.setTokenID(tokenID);
		this.setSecondFactor(secondFactor);
		this.setAmount(amount);
		this.setMessageTo(messageTo);
		this.setSubject(subject);
		this.setBody(body);
		this.setPaymentStartDate(paymentStartDate);
		this.setPaymentSpeed(paymentSpeed);
		this.setSubject(subject);
		this.setBody(body);
		this.setPaymentStartDate(paymentStartDate);
		this.setPaymentSpeed(paymentSpeed);
		this.setReferenceID(referenceID);
		this.setPaymentID(paymentID);
		this.setSelectedIndex(selectedIndex);
		
	}
	
	public String getCfiid() {
		return cfiid;
	}
	public void setCfiid(String cfiid) {
		this.cfiid = cfiid;
	}
	public String getTokenID() {
		return tokenID;
	}
	public void setTokenID(String tokenID) {
		this.tokenID = tokenID;
	}
	public String getSecondFactor() {
		return secondFactor;
	}
	public void setSecondFactor(String secondFactor) {
		this.secondFactor = secondFactor;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getMessageTo() {
		return messageTo;
	}
	public void setMessageTo(String messageTo) {
		this.messageTo = messageTo;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getPaymentStartDate() {
		return paymentStartDate;
	}
	public void setPaymentStartDate(String paymentStartDate) {
		this.paymentStartDate = paymentStartDate;
	}
	public String getPaymentSpeed() {
		return paymentSpeed;
	}
	public void setPaymentSpeed(String paymentSpeed) {
		this.paymentSpeed = paymentSpeed;
	}
	public String getReferenceID() {
		return referenceID;
	}
	public void setReferenceID(String referenceID) {
		this.referenceID = referenceID;
	}

	public String getPaymentID() {
		return paymentID;
	}

	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
}
