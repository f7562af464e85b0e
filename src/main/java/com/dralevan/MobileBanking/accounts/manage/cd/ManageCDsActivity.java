package com.dralevan.MobileBanking.accounts.manage.cd;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

/**
 * Hosts the CD management screen for the CD set on ManageCdsManager before it starts; the
 * "selected_cd_manage_tab" extra (0 maturity settings, 1 interest payout) is handed to the screen.
 */
public class ManageCDsActivity extends RDSNBaseActivity {

    public static final String EXTRA_SELECTED_TAB = "selected_cd_manage_tab";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        if (savedInstanceState == null) {
            ManageCDsFragment fragment = new ManageCDsFragment();
            Bundle args = new Bundle();
            args.putInt(EXTRA_SELECTED_TAB, getIntent().getIntExtra(EXTRA_SELECTED_TAB, 0));
            fragment.setArguments(args);
            addFragment(fragment, false);
        }
    }
}
