/*
 * Opens with a close-style navigation control and adds a new CustomerEmploymentFragment when the
 * activity is created.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

public class CustomerEmploymentActivity extends RDSNBaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCloseNavigation();
        addFragment(new CustomerEmploymentFragment(), false);
    }
}
