/*
 * Opens the overdraft transfer service screen. createIntent builds the launch intent, and onCreate
 * adds the fragment only on first creation, because after recreation the restored fragment is
 * already in place.
 */
package com.dralevan.MobileBanking.accounts.manage.ots;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

import app.overdraft.OverdraftTransferFragment;

/**
 * Hosts the overdraft transfer service screen.
 */
public class OtsActivity extends RDSNBaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, OtsActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        if (savedInstanceState == null) {
            addFragment(OverdraftTransferFragment.newInstance(), false);
        }
    }
}
