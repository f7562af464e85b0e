/*
 * Holds one remaining auto-deposit payment from a response. The base class reads the shared
 * fields, then the constructor pulls a nested payment-id object, a description and a category id
 * from the same JSON.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

public class AutoDepositRemainingPayments extends CashEdgeAPIResponse {
	private NullCheckingJSONObject paymentID;
	private String transactionDesc;
	private String transactionCategoryName;
	private String transactionCategoryID;
	private String cfiid;

	public AutoDepositRemainingPayments(NullCheckingJSONObject responseJSON) {
		super(responseJSON);
		// The raw value is cast to NullCheckingJSONObject, so a value of any other type throws
		// ClassCastException, while a null value is stored as null.
		setPaymentID((NullCheckingJSONObject)responseJSON.get("paymentId"));
		setTransactionDesc(responseJSON.getString("paymentDescription"));
		// The category name is not read from the response; it starts as an empty string until a
		// caller sets it.
		setTransactionCategoryName("");
		setTransactionCategoryID(responseJSON.getString("paymentCategoryId"));
		setCfiid(responseJSON.getString("remainingResentAttempts"));    
	}

	public NullCheckingJSONObject getPaymentID() {
		return paymentID;
	}

	public void setPaymentID(NullCheckingJSONObject nullCheckingJSONObject) {
		this.paymentID = nullCheckingJSONObject;
	}

	public String getTransactionDesc() {
		return transactionDesc;
	}

	public void setTransactionDesc(String transactionDesc) {
		this.transactionDesc = transactionDesc;
	}

	public String getTransactionCategoryName() {
		return transactionCategoryName;
	}

	public void setTransactionCategoryName(String transactionCategoryName) {
		this.transactionCategoryName = transactionCategoryName;
	}

	public String getTransactionCategoryID() {
		return transactionCategoryID;
	}

	public void setTransactionCategoryID(String transactionCatID) {
		this.transactionCategoryID = transactionCatID;
	}

	public String getCfiid() {
		return cfiid;
	}

	public void setCfiid(String cfiid) {
		this.cfiid = cfiid;
	}
	
}
