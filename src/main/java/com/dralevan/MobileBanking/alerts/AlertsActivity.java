package com.dralevan.MobileBanking.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.alerts.AlertsTabsFragment;
import app.di8.AppComponent;

/**
 * Alerts screen (started from the profile tab, account tasks and alert deep links): hosts the
 * alert tabs, opening the tab given in the "selected_alerts_tab" extra. The tabs show the menu's Delivery options once
 * their alerts are loaded; it opens the alerts' delivery options.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delivery_option) {
            startActivity(new Intent(this, DeliveryOptionsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
