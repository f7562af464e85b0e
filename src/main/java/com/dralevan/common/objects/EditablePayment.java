/*
 * Reads one recent payment and its source account from a response object into public fields, with
 * no getters, setters or no-argument constructor.
 */
package com.dralevan.common.objects;

/**
 * The Class EditablePayment.
 * 
 */
public class EditablePayment
{

	public String accountAvailableBalance;
	public String accountNickname;
	public String accountNumber;
	public String paymentAmount;
	public String paymentDate;
	public String paymentPrefix;
	public String currentDate;
	public String accountStatus;
	public String raccountId;

	/**
	 * Every key carries the recent prefix except currentDate, and raccountId comes from
	 * recentAccountId. The amount, date and prefix keys are the same ones EbillDetails reads into
	 * its recentPayment fields.
	 */
	public EditablePayment(NullCheckingJSONObject responseJSON)
	{
		this.accountNumber = responseJSON.getString("recentAccountNumber");
		this.paymentAmount = responseJSON.getString("recentPaymentAmount");
		this.paymentDate = responseJSON.getString("recentPaymentDate");
		this.paymentPrefix = responseJSON.getString("recentPaymentPrefix");
		this.accountNickname = responseJSON.getString("recentAccountNickname");
		this.currentDate = responseJSON.getString("currentDate");
		this.accountAvailableBalance = responseJSON.getString("recentAccountAvlBal");
		this.accountStatus = responseJSON.getString("recentAccountStatus");
		this.raccountId = responseJSON.getString("recentAccountId");
	}
}
