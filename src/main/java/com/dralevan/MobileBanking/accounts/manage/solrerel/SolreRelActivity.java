package com.dralevan.MobileBanking.accounts.manage.solrerel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

/**
 * Hosts the screen for ordering deposit slips and envelopes (opened from the account's tasks).
 */
public class SolreRelActivity extends RDSNBaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, SolreRelActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        if (savedInstanceState == null) {
            addFragment(new SolreRelFragment(), false);
        }
    }
}
