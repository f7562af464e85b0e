package com.dralevan.MobileBanking.alerts;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.alerts.AlertsTabsFragment;
import app.di8.AppComponent;

/**
 * Alerts screen (started from the profile tab, account tasks and alert deep links): hosts the
 * alert tabs, opening the tab given in the "selected_alerts_tab" extra.
 */
public class AlertsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            AlertsTabsFragment fragment = new AlertsTabsFragment();
            Bundle args = new Bundle();
            args.putInt("selected_alerts_tab", getIntent().getIntExtra("selected_alerts_tab", 0));
            fragment.setArguments(args);
            addFragment(fragment, false);
        }
    }
}
