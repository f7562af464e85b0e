/*
 * Hosts the early-withdrawal confirmation step. It takes the EarlyWithdrawalData parcel from the
 * starting intent and passes it to EarlyWithdrawConfirmationFragment as an argument under the same
 * key. When the fragment reports success, it returns RESULT_OK with a success message to the
 * caller.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

import model.EarlyWithdrawalData;

public class EarlyWithdrawConfirmationActivity extends RDSNBaseActivity implements EarlyWithdrawConfirmationFragment.EarlyWithdrawConfirmationListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleIfNotEmpty(getString(R.string.cd_early_withdrawal_confirmation));
        setCloseNavigation();
        if (getIntent() != null) {
            EarlyWithdrawalData withdrawalData =
                    getIntent().getParcelableExtra("EARLY_WITHDRAWAL_DATA");
            // Without this extra no fragment is added, and the screen shows only its title and
            // close navigation.
            if (withdrawalData != null) {
                Fragment fragment = new EarlyWithdrawConfirmationFragment();
                Bundle args = new Bundle();
                args.putParcelable("EARLY_WITHDRAWAL_DATA", withdrawalData);
                fragment.setArguments(args);
                addFragment(fragment, false);
            }
        }
    }

    @Override
    public void onWithdrawSuccess() {
        Intent intent = new Intent();
        // Put under success_message in the result intent for the screen that started this one for
        // a result.
        intent.putExtra("success_message", getString(R.string.cd_success_early_withdrawal));
        setResult(RESULT_OK, intent);
        finish();
    }
}
