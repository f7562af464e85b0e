package com.dralevan.MobileBanking.common.listeners;

import com.dralevan.common.objects.Account;

/**
 * Allows the Transfer module to send the user selected to/from account to the View.
 *
 */
public interface AccountSelectionListener {
	/**
	 * Called separately for the source and destination sides of a transfer.
	 */
	void onFromAccountSelected(Account fromAccount);
	void onToAccountSelected(Account toAccount);
}
