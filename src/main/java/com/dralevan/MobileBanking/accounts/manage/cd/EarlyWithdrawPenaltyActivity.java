/*
 * Hosts the early-withdrawal penalty screen by setting the penalty title and back navigation, then
 * adding EarlyWithdrawPenaltyFragment as its content.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.os.Bundle;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

public class EarlyWithdrawPenaltyActivity extends RDSNBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleIfNotEmpty(getString(R.string.cd_early_penalty));
        setBackNavigation();
        addFragment(new EarlyWithdrawPenaltyFragment(), false);
    }
}
