/*
 * Opens the account nickname screen. On first creation it copies the account id from the starting
 * intent into a new AccountNickNameFragment's arguments and adds that fragment. After recreation
 * the fragment manager restores the fragment, so no second one is added.
 */
package com.dralevan.MobileBanking.accounts.manage.nickname;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

/**
 * Hosts the nickname screen of the account whose id comes in the "account_id" extra.
 */
public class AccountNickNameActivity extends RDSNBaseActivity {

    public static final String EXTRA_ACCOUNT_ID = "account_id";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        if (savedInstanceState == null) {
            AccountNickNameFragment fragment = new AccountNickNameFragment();
            Bundle args = new Bundle();
            args.putString(EXTRA_ACCOUNT_ID, getIntent().getStringExtra(EXTRA_ACCOUNT_ID));
            fragment.setArguments(args);
            addFragment(fragment, false);
        }
    }
}
