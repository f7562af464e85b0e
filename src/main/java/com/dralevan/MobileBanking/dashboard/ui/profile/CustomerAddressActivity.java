package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

/**
 * Hosts the mailing address edit screen as its only fragment, with close-style navigation.
 */
public class CustomerAddressActivity extends RDSNBaseActivity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCloseNavigation();
    addFragment(new CustomerAddressFragment(), false);
  }
}
