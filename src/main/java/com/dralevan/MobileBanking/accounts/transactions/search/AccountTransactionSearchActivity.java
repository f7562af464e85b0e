package com.dralevan.MobileBanking.accounts.transactions.search;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * The transaction search of one account (the "account" extra), opened from the account's
 * transactions: hosts AccountTransactionSearchFragment.
 */
public class AccountTransactionSearchActivity extends RDSNBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Account2 account = getIntent().getParcelableExtra("account");
            addFragment(AccountTransactionSearchFragment.newInstance(account), false);
        }
    }
}
