/*
 * Builds a bare container in code and, on first creation only, adds the settings fragment that the
 * launch intent's extra asks for. Any other or missing value leaves the screen empty.
 */
package com.dralevan.MobileBanking.settings;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.settings.invest.InvestSettingsFragment;
import com.dralevan.MobileBanking.settings.rtp.RTPSettingsFragment;

/**
 * Settings screen; the "SHOW_FRAGMENT" extra picks the settings shown: "INVEST_SETTINGS" or
 * "ZELLE_SETTINGS".
 */
public class SettingsActivity extends BaseActivity implements SettingsHostListener {

    public static final String EXTRA_SHOW_FRAGMENT = "SHOW_FRAGMENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment manager put restored fragments back into this container
        // after recreation.
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment already added, and adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            String show = getIntent().getStringExtra(EXTRA_SHOW_FRAGMENT);
            if ("INVEST_SETTINGS".equals(show)) {
                addFragment(new InvestSettingsFragment(), false);
            } else if ("ZELLE_SETTINGS".equals(show)) {
                addFragment(new RTPSettingsFragment(), false);
            }
        }
    }
}
