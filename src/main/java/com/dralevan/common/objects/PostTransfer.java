/*
 * Wraps the JSON reply to a transfer post as a flat holder of eighteen string fields. The
 * constructor hands the whole object to APIResponse first, then copies one key into each field.
 * Each getter returns that stored string, and each setter replaces it with no check or conversion.
 * Amounts, balances, dates and flags all stay as the strings the reply carried, so any parsing or
 * formatting is left to whoever reads them.
 */
package com.dralevan.common.objects;

public class PostTransfer extends APIResponse
{
	/**
	 * Filled from the key toAccExtAccIndicator; field names and JSON keys often differ, so trace a
	 * value back to the reply by its key rather than by the field name.
	 */
	private String toExternalAccountIndicator;
	private String confirmationNumber;
	private String fromAccountNickname;
	/**
	 * Kept as a string rather than a boolean, so callers must compare the text themselves; nothing
	 * here maps it to true or false.
	 */
	private String isCancellable;
	private String toAvailableBalance;
	private String fromAvailableBalance;
	private String toAccountNumber;
	private String transferDate;
	private String fromAccountNumber;
	/**
	 * Read from transferAmountPvtEncrypt and held exactly as received, with no numeric parsing or
	 * range check.
	 */
	private String transferAmmount;
	private String fromExternalAccountIndicator;
	private String toAccountNickname;
	private String toAccountBankName;
	private String expectedDeliveryDate;
	private String fromAccountBankName;
	private String frequency;
	private String finalDueDate;
	private String duration;

	public PostTransfer(NullCheckingJSONObject responseJSON)
	{
		// The base class receives the same JSON object before any field below is read.
		super(responseJSON);
		// Each assignment pairs one field with one reply key. Several keys use short forms such as
		// frm, Acct and Avbl, or a PvtEncrypt suffix that the field names drop; for example,
		// fromAvailableBalance comes from frmAvblBalPvtEncrypt. None of the reads depends on
		// another, so their order does not matter.
		toExternalAccountIndicator = responseJSON.getString("toAccExtAccIndicator");
		confirmationNumber = responseJSON.getString("confirmationNumber");
		fromAccountNickname = responseJSON.getString("frmAcctNickname");
		isCancellable = responseJSON.getString("isCancellable");
		toAvailableBalance = responseJSON.getString("toAvblBalPvtEncrypt");
		fromAvailableBalance = responseJSON.getString("frmAvblBalPvtEncrypt");
		toAccountNumber = responseJSON.getString("toAccountNumberPvtEncrypt");
		transferDate = responseJSON.getString("transferDate");
		fromAccountNumber = responseJSON.getString("fromAccountNumberPvtEncrypt");
		transferAmmount = responseJSON.getString("transferAmountPvtEncrypt");
		fromExternalAccountIndicator = responseJSON.getString("frmAccExtAccIndicator");
		toAccountNickname = responseJSON.getString("toAcctNickname");
		toAccountBankName = responseJSON.getString("toAccountBankName");
		expectedDeliveryDate = responseJSON.getString("expectedDeliveryDate");
		fromAccountBankName = responseJSON.getString("fromAccountBankName");
		// frequency, finalDueDate and duration are copied as text like the rest; no relation
		// between them is enforced here.
		frequency = responseJSON.getString("frequency");
		finalDueDate = responseJSON.getString("finalDueDate");
		duration = responseJSON.getString("duration");
	}

	public String getToExternalAccountIndicator()
	{
		return toExternalAccountIndicator;
	}

	/**
	 * Setters replace only the stored string; no validation is done and nothing else in the class
	 * is recomputed from the new value.
	 */
	public void setToExternalAccountIndicator(String toExternalAccountIndicator)
	{
		this.toExternalAccountIndicator = toExternalAccountIndicator;
	}

	public String getConfirmationNumber()
	{
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber)
	{
		this.confirmationNumber = confirmationNumber;
	}

	public String getFromAccountNickname()
	{
		return fromAccountNickname;
	}

	public void setFromAccountNickname(String fromAccountNickname)
	{
		this.fromAccountNickname = fromAccountNickname;
	}

	public String getIsCancellable()
	{
		return isCancellable;
	}

	public void setIsCancellable(String isCancellable)
	{
		this.isCancellable = isCancellable;
	}

	public String getToAvailableBalance()
	{
		return toAvailableBalance;
	}

	public void setToAvailableBalance(String toAvailableBalance)
	{
		this.toAvailableBalance = toAvailableBalance;
	}

	public String getFromAvailableBalance()
	{
		return fromAvailableBalance;
	}

	public void setFromAvailableBalance(String fromAvailableBalance)
	{
		this.fromAvailableBalance = fromAvailableBalance;
	}

	public String getToAccountNumber()
	{
		return toAccountNumber;
	}

	public void setToAccountNumber(String toAccountNumber)
	{
		this.toAccountNumber = toAccountNumber;
	}

	public String getTransferDate()
	{
		return transferDate;
	}

	public void setTransferDate(String transferDate)
	{
		this.transferDate = transferDate;
	}

	public String getFromAccountNumber()
	{
		return fromAccountNumber;
	}

	public void setFromAccountNumber(String fromAccountNumber)
	{
		this.fromAccountNumber = fromAccountNumber;
	}

	public String getTransferAmmount()
	{
		return transferAmmount;
	}

	public void setTransferAmmount(String transferAmmount)
	{
		this.transferAmmount = transferAmmount;
	}

	public String getFromExternalAccountIndicator()
	{
		return fromExternalAccountIndicator;
	}

	public void setFromExternalAccountIndicator(String fromExternalAccountIndicator)
	{
		this.fromExternalAccountIndicator = fromExternalAccountIndicator;
	}

	public String getToAccountNickname()
	{
		return toAccountNickname;
	}

	public void setToAccountNickname(String toAccountNickname)
	{
		this.toAccountNickname = toAccountNickname;
	}

	public String getToAccountBankName()
	{
		return toAccountBankName;
	}

	public void setToAccountBankName(String toAccountBankName)
	{
		this.toAccountBankName = toAccountBankName;
	}

	public String getExpectedDeliveryDate()
	{
		return expectedDeliveryDate;
	}

	public void setExpectedDeliveryDate(String expectedDeliveryDate)
	{
		this.expectedDeliveryDate = expectedDeliveryDate;
	}

	public String getFromAccountBankName()
	{
		return fromAccountBankName;
	}

	public void setFromAccountBankName(String fromAccountBankName)
	{
		this.fromAccountBankName = fromAccountBankName;
	}

	public String getFrequency()
	{
		return frequency;
	}

	public void setFrequency(String frequency)
	{
		this.frequency = frequency;
	}

	public String getFinalDueDate()
	{
		return finalDueDate;
	}

	public void setFinalDueDate(String finalDueDate)
	{
		this.finalDueDate = finalDueDate;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

}
