/*
 * Represents the result of submitting a money transfer; it extends CashEdgeSignOn and implements
 * Serializable. The constructor passes the whole response to the superclass first. It then copies
 * six string values from named keys: payment ID, expected delivery date, risk mitigation method,
 * idvReferenceId, out-of-wallet payment ID and cancel-by date.
 */
package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.NullCheckingJSONObject;

import java.io.Serializable;

public class PopMoneyTransfers extends CashEdgeSignOn implements Serializable{
	private String paymentID;
	private String expectedDeliveryDate;
	private String riskMitigationMethod;
	private String idvReferenceID;
	private String outOfWalletPaymentID;
	private String cancelByDate;

	/**
	 * Values are read with NullCheckingJSONObject.getString, so a missing key yields whatever that
	 * class returns; nothing here checks for it.
	 */
	public PopMoneyTransfers(NullCheckingJSONObject responseJSON) {
		super(responseJSON);	
		setPaymentID(responseJSON.getString("paymentId"));
		setExpectedDeliveryDate(responseJSON.getString("expectedDeliveryDate"));
		setRiskMitigationMethod(responseJSON.getString("riskMitigationMethod"));
		setIdvReferenceID(responseJSON.getString("idvReferenceId"));
		// The out-of-wallet payment ID comes from the key "paymentIdOOW", unlike the other fields,
		// whose keys follow the field names.
		setOutOfWalletPaymentID(responseJSON.getString("paymentIdOOW"));
		setCancelByDate(responseJSON.getString("cancelByDate"));		
	}
	
	public String getPaymentID() {
		return paymentID;
	}
	public void setPaymentID(String paymentID) {
		this.paymentID = paymentID;
	}
	public String getExpectedDeliveryDate() {
		return expectedDeliveryDate;
	}
	public void setExpectedDeliveryDate(String expectedDeliveryDate) {
		this.expectedDeliveryDate = expectedDeliveryDate;
	}
	public String getRiskMitigationMethod() {
		return riskMitigationMethod;
	}
	public void setRiskMitigationMethod(String riskMitigationMethod) {
		this.riskMitigationMethod = riskMitigationMethod;
	}

	public String getIdvReferenceID() {
		return idvReferenceID;
	}
	public void setIdvReferenceID(String idvReferenceID) {
		this.idvReferenceID = idvReferenceID;
	}
	public String getOutOfWalletPaymentID() {
		return outOfWalletPaymentID;
	}
	public void setOutOfWalletPaymentID(String outOfWalletPaymentId) {
		this.outOfWalletPaymentID = outOfWalletPaymentId;
	}
	public String getCancelByDate() {
		return cancelByDate;
	}
	public void setCancelByDate(String cancelByDate) {	
		this.cancelByDate = cancelByDate;
	}


}
