package com.dralevan.MobileBanking.activity;

import android.os.Bundle;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.fragments.ActivityPopmoneyDetailsFragment;

import app.activity.ActivityListener;
import app.banking.model.Payment2;

/**
 * Shows one activity item on its own screen. The intent carries "ACTIVITY_TYPE" (an ActivityType),
 * "ACTIVITY_DETAILS" (the item) and "FROM_HISTORY"; callers start it for result (request 1007)
 * and reload their lists on RESULT_OK.
 */
public class ActivityDetailsActivity extends BaseActivity implements ActivityListener {

    public enum ActivityType { RTP_PAYMENT }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        if (savedInstanceState == null
                && getIntent().getSerializableExtra("ACTIVITY_TYPE") == ActivityType.RTP_PAYMENT) {
            Payment2 payment = (Payment2) getIntent().getSerializableExtra("ACTIVITY_DETAILS");
            boolean fromHistory = getIntent().getBooleanExtra("FROM_HISTORY", false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_content, ActivityPopmoneyDetailsFragment.newInstance(payment, fromHistory))
                    .commit();
        }
    }

    /** The payment changed (cancelled or stopped): the caller reloads its lists. */
    @Override
    public void onRefresh() {
        setResult(RESULT_OK);
        finish();
    }

    /** Leaves the screen with nothing changed. */
    @Override
    public void onClear() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
