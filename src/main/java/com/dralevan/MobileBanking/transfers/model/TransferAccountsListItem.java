/*
 * Holds a private account reference and two public flags, both false by default.
 */
package com.dralevan.MobileBanking.transfers.model;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * Transfer Accounts Data Structure
 */

public class TransferAccountsListItem {
    private Account2 mAccount;
    public boolean isExternal;
    public boolean isDisabled;
}
