/*
 * Hosts the about screen. It shows the about-landing fragment first, and when that fragment calls
 * openAllyDetail through its listener, it adds the detail fragment with addFragment's flag set to
 * true instead of false.
 */
package com.dralevan.MobileBanking.about;

import android.os.Bundle;

import com.dralevan.MobileBanking.aboutally.AboutAllyDetailFragment;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

public class AboutAllyActivity extends RDSNBaseActivity implements
        AboutAllyFragment.AboutAllyListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation();
        addFragment(new AboutAllyFragment(), false);
    }

    @Override
    public void openAllyDetail() {
        addFragment(new AboutAllyDetailFragment(), true);
    }
}
