package com.dralevan.MobileBanking.activity;

import android.os.Bundle;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.fragments.TabsFragment;

/**
 * The account activity screen (scheduled and history tabs). The "ACTIVITY_TAB" extra picks the tab
 * shown first (0 scheduled, 1 history), as TabsFragment reads it.
 */
public class AllyBankUserActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_content, TabsFragment.newInstance(getIntent().getIntExtra("ACTIVITY_TAB", 0)))
                    .commit();
        }
    }
}
