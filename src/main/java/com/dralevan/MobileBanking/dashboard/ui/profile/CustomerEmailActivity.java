package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

/**
 * Hosts the email edit screen as its only fragment, with close-style navigation.
 */
public class CustomerEmailActivity extends RDSNBaseActivity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCloseNavigation();
    addFragment(new CustomerEmailFragment(), false);
  }
}
