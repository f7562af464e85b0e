/*
 * Picks the first profile screen from a VIEW intent's data. The URI host selects a settings
 * fragment or starts the login flow, and the general profile host defers the choice to the URI
 * path. Every screen is added through showFragment. A back press pops that stack until one entry
 * is left, then closes the activity.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;
import com.dralevan.MobileBanking.settings.invest.InvestSettingsFragment;
import com.dralevan.MobileBanking.settings.profile.ChangePasswordFragment;
import com.dralevan.MobileBanking.settings.profile.DeliveryMethodsFragment;

import intent.IntentHelper;

import app.format.TextFormatUtils;

import app.statements2.StatementsSettingsFragment;

import app.tracking2.AnalyticsTracker;

/**
 * Shows the profile screen selected by the host and path of a VIEW intent's data.
 */
public class ProfileActivity extends RDSNBaseActivity {

    /**
     * Compares the whole path, ignoring case, with the path strings from resources; a blank path,
     * or one that matches none of them, falls back to ProfileFragment.
     */
    private void showFragmentForPath(String path) {
        if (!TextFormatUtils.isNullOrBlank(path)) {
            if (path.equalsIgnoreCase(getString(R.string.path_profile_login))) {
                launchLoginIntent();
            } else if (path.equalsIgnoreCase(getString(R.string.path_profile_paperless))) {
                showFragment(StatementsSettingsFragment.newInstance());
                AnalyticsTracker.getInstance().trackState("Paperless Settings Landing Screen", "Paperless Settings", "Paperless Settings");
            } else if (path.equalsIgnoreCase(getString(R.string.path_profile_invest))) {
                showFragment(new InvestSettingsFragment());
            } else {
                showFragment(new ProfileFragment());
            }
        } else {
            // Just show profile fragment
            showFragment(new ProfileFragment());
        }
    }

    /**
     * Starts the login flow only when IntentHelper returns an intent; on the login route no
     * fragment is added, so the activity itself shows none.
     */
    private void launchLoginIntent() {
        Intent loginIntent = IntentHelper.instance.createLoginIntent();
        if (loginIntent != null) {
            startActivity(loginIntent);
        }
    }

    /**
     * Every screen in this activity goes through this one call, so all of them are added the same
     * way, with true.
     */
    private void showFragment(Fragment fragment) {
        addFragment(fragment, true);
    }

    @Override
    public void onBackPressed() {
        // More than one entry means another fragment lies below the current one, so it is popped;
        // with one entry left the activity finishes instead of popping its last screen.
        if (getSupportFragmentManager()!= null && getSupportFragmentManager().getBackStackEntryCount() >1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        setTitle(getString(R.string.profile_page_title));

        // Only a VIEW intent selects the screen to show
        if (savedInstanceState == null && getIntent() != null && getIntent().getAction() != null) {

            // The enclosing check limits the choice to a first creation that has an action, so a
            // recreated activity keeps its restored fragments instead of adding another. Any
            // action other than VIEW shows nothing here.
            if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                Uri uri = getIntent().getData();

                // if the intent has data look for the fragment to show
                if (uri != null) {
                    // A null URI or a URI without a host leaves the activity with no fragment,
                    // while an unknown host falls back to ProfileFragment.
                    String profileHost = uri.getHost();
                    if (profileHost != null) {
                        if (profileHost.equalsIgnoreCase(getString(R.string.host_profile_login_settings))) {
                            launchLoginIntent();
                        } else if (profileHost.equalsIgnoreCase(getString(R.string.host_profile_paperless_settings))) {
                            showFragment(StatementsSettingsFragment.newInstance());
                            AnalyticsTracker.getInstance().trackState("Paperless Settings Landing Screen", "Paperless Settings", "Paperless Settings");
                        } else if (profileHost.equalsIgnoreCase(getString(R.string.host_profile_invest_settings))) {
                            showFragment(new InvestSettingsFragment());
                        }else if (profileHost.equalsIgnoreCase(getString(R.string.host_profile_edit_customer_info))) {
                            showFragment(new CustomerInfoFragment());
                        } else if (profileHost.equalsIgnoreCase(getString(R.string.host_profile_change_password))) {
                            showFragment(new ChangePasswordFragment());
                        } else if (profileHost.equalsIgnoreCase(getString(R.string.host_profile_otp_delivery_settings))) {
                            showFragment(new DeliveryMethodsFragment());
                        }else if (profileHost.equalsIgnoreCase(getString(R.string.host_profile))) {
                            // The general profile host narrows the choice by path. For example, a
                            // path equal to the paperless path string shows the statements
                            // settings and tracks that screen.
                            showFragmentForPath(uri.getPath());
                        } else {
                            showFragment(new ProfileFragment());
                        }
                    }
                }
            }
        }
    }
}
