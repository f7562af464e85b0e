/*
 * Opens the check deposit screen, optionally preset to one account. createIntentWithAccount puts
 * the account into the intent. After the superclass has set the screen up, onCreate copies that
 * account's id into the shared RdcShareObject instance.
 */
package com.dralevan.MobileBanking.rdc.feature;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralevan.MobileBanking.rdc.RdcActivityDeposit;
import com.dralevan.MobileBanking.rdc.RdcShareObject;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

/**
 * The check deposit screen (RdcActivityDeposit, which shows RdcHomeFragment); opened from an account's
 * tasks the deposit starts on that account.
 */
public class RdcActivity extends RdcActivityDeposit {

    /**
     * Key under which createIntentWithAccount stores the account as a Parcelable and onCreate
     * reads it back.
     */
    private static final String EXTRA_ACCOUNT = "account";

    public static Intent createIntent(Context context) {
        return new Intent(context, RdcActivity.class);
    }

    public static Intent createIntentWithAccount(Context context, Account2 account) {
        return createIntent(context).putExtra(EXTRA_ACCOUNT, account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account2 account = getIntent().getParcelableExtra(EXTRA_ACCOUNT);
        // An intent from createIntent alone has no account, so the id already held in
        // RdcShareObject is left unchanged.
        if (account != null) {
            RdcShareObject.getInstance().setAccountId(account.getAccountId());
        }
    }
}
