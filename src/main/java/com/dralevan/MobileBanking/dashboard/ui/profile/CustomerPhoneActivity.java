/*
 * Activity that runs the base setup, switches to close navigation and adds a new
 * CustomerPhoneFragment.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

public class CustomerPhoneActivity extends RDSNBaseActivity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCloseNavigation();
    addFragment(new CustomerPhoneFragment(), false);
  }
}
