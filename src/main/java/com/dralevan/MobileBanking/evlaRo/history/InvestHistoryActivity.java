package com.dralevan.MobileBanking.evlaRo.history;

import android.os.Bundle;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;

import app.tracking2.AnalyticsTracker;

/**
 * The invest account activity (history) screen, opened from the invest drawer and the managed
 * portfolio tabs; "FROM_MANAGED_PORTFOLIO" tells it which of them opened it. A row opens
 * InvestHistoryDetailActivity.
 */
public class InvestHistoryActivity extends EvlaRoBaseActivity {

    private boolean fromManagedPortfolio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_history);
        setTitle(R.string.activity);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromManagedPortfolio = extras.getBoolean("FROM_MANAGED_PORTFOLIO");
        }

        AnalyticsTracker.getInstance().trackState("Activity", "Invest", "Activity");
    }
}
