/*
 * Pairs one account with two flags that the accounts fragment sets for its list: whether the row
 * is disabled and whether it comes from the external group.
 */
package com.dralevan.MobileBanking.common;

import com.dralevan.common.objects.Account;

public class DisplayAccountsListItem
{
	public boolean isDisabled = false;
	public boolean isExternal = false;

	Account mAccount;

	public DisplayAccountsListItem(Account account, boolean isDisabled, boolean isExternal)
	{
		mAccount = account;
		this.isDisabled = isDisabled;
		this.isExternal = isExternal;
	}

	public Account getAccount()
	{
		return mAccount;
	}
}
