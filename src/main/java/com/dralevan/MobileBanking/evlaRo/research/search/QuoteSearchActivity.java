/*
 * Hosts the quote search: it is started with a search source extra, adds the results fragment
 * once, and finishes with the chosen quote as its result.
 */
package com.dralevan.MobileBanking.evlaRo.research.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

/**
 * Quote search screen: hosts QuoteSearchResultFragment and returns the picked quote to the caller
 * under "SELECTED_QUOTE" with RESULT_OK.
 */
public class QuoteSearchActivity extends EvlaRoBaseActivity {

    public static Intent newIntent(Context context, SearchSource source) {
        Intent intent = new Intent(context, QuoteSearchActivity.class);
        intent.putExtra("SEARCH_SOURCE", source);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_quotes_search);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new QuoteSearchResultFragment()).commit();
        }
    }

    public void onQuoteSelected(Quote quote) {
        Intent data = new Intent();
        // The caller reads the quote under this key; finish right after returns it at once.
        data.putExtra("SELECTED_QUOTE", quote);
        setResult(RESULT_OK, data);
        finish();
    }
}
