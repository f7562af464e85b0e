package com.dralevan.MobileBanking.alerts;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.alerts.AlertDeliveryFragment;

/**
 * Delivery settings of one automatic alert group (the "ALERT_GROUP_NAME" extra).
 */
public class CreateAutomaticAlertsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            AlertDeliveryFragment fragment = new AlertDeliveryFragment();
            Bundle args = new Bundle();
            args.putString("ALERT_GROUP_NAME", getIntent().getStringExtra("ALERT_GROUP_NAME"));
            fragment.setArguments(args);
            addFragment(fragment, false);
        }
    }
}
