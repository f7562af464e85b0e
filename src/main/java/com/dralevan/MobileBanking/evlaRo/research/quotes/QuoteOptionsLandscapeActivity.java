package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.os.Bundle;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;

/**
 * Full-screen host of the landscape option chain. The extras of the starting intent (listOptions,
 * KEY_CURRENT_QUOTE, isViewAll, dateItem, dateList, KEY_CURRENT_ORDER) are the fragment's arguments;
 * a prepared order ends the screen with RESULT_OK.
 */
public class QuoteOptionsLandscapeActivity extends EvlaRoBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            QuoteOptionsLandscapeFragment fragment = new QuoteOptionsLandscapeFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, QuoteOptionsLandscapeFragment.class.getSimpleName())
                    .commit();
        }
    }

    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
