/*
 * Callbacks a host activity implements to receive the accounts, frequency, end item, amount and
 * keypad input selected on the transfer screens.
 */
package com.dralevan.MobileBanking.transfers;

import com.dralevan.common.objects.Account;

public interface TransferItemListener {

	public void onFromAccountSelected(Account fromAccountString);

	public void onToAccountSelected(Account ToAccountString);

	public void onFrequencySelected(String frequencyString);

	public void onEndItemSelected(String endItemString);

	public void onAmountSelected(String amountString);

	public void onInputEntered(String amountString);

}
