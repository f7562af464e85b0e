package com.dralevan.common.objects.pop;

import com.dralevan.common.objects.Account;

import java.util.Date;

/**
 * Holds in-progress transfer data
 *
 */
public class NewTransfer extends NewTransaction {
	
	/**
	 * Setting an account or amount also updates its matching selected flag, and isReadyForSubmit
	 * reads only those flags.
	 */
	private Account fromAccount;
	private Account toAccount;
	private float amount;
	private String frequency;
	private String end;
	private Date recurrenceDate;
	private int endType;
	private boolean isAmountFlagSelected;
	private boolean isToFlagSelected;
	private boolean isFromFlagSelected;
	
	/**
	 * True if either side exists and is external. Null accounts count as not external.
	 */
	public boolean areAnyAccountsExternal() {
		return ((getToAccount() != null && getToAccount().isExternal()) || (getFromAccount() != null && getFromAccount().isExternal()));
	}
	
	/**
	 * Reads only the flags. A flag set directly can differ from the field, since setting the flag
	 * does not change the account or amount.
	 */
	public boolean isReadyForSubmit() {
		return (isToFlagSelected() && isFromFlagSelected() && isAmountFlagSelected());
	}

	public Account getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(Account fromAccount) {
		this.setFromFlagSelected(fromAccount != null);
		this.fromAccount = fromAccount;
	}

	public Account getToAccount() {
		return toAccount;
	}

	public void setToAccount(Account toAccount) {
		this.setToFlagSelected(toAccount != null);
		this.toAccount = toAccount;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		// Zero or a negative amount clears the flag. For example, 0.0 leaves the transfer not
		// ready.
		this.setAmountFlagSelected(amount > 0);
		this.amount = amount;
	}

	/**
	 * @return the frequency
	 */
	public String getFrequency() {
		return frequency;
	}

	/**
	 * @param frequency the frequency to set
	 */
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	/**
	 * @return the end
	 */
	public String getEnd() {
		return end;
	}

	/**
	 * @param end the end to set
	 */
	public void setEnd(String end) {
		this.end = end;
	}

	/**
	 * @return the recurrenceDate
	 */
	public Date getRecurrenceDate() {
		return recurrenceDate;
	}

	/**
	 * @param recurrenceDate the recurrenceDate to set
	 */
	public void setRecurrenceDate(Date recurrenceDate) {
		this.recurrenceDate = recurrenceDate;
	}

	/**
	 * @return the endType
	 */
	public int getEndType() {
		return endType;
	}

	/**
	 * @param endType the endType to set
	 */
	public void setEndType(int endType) {
		this.endType = endType;
	}

	/**
	 * @return the isAmountFlagSelected
	 */
	public boolean isAmountFlagSelected() {
		return isAmountFlagSelected;
	}

	/**
	 * @param isAmountFlagSelected the isAmountFlagSelected to set
	 */
	public void setAmountFlagSelected(boolean isAmountFlagSelected) {
		this.isAmountFlagSelected = isAmountFlagSelected;
	}

	/**
	 * @return the isToFlagSelected
	 */
	public boolean isToFlagSelected() {
		return isToFlagSelected;
	}

	/**
	 * @param isToFlagSelected the isToFlagSelected to set
	 */
	public void setToFlagSelected(boolean isToFlagSelected) {
		this.isToFlagSelected = isToFlagSelected;
	}

	/**
	 * @return the isFromFlagSelected
	 */
	public boolean isFromFlagSelected() {
		return isFromFlagSelected;
	}

	/**
	 * @param isFromFlagSelected the isFromFlagSelected to set
	 */
	public void setFromFlagSelected(boolean isFromFlagSelected) {
		this.isFromFlagSelected = isFromFlagSelected;
	}

	

}
