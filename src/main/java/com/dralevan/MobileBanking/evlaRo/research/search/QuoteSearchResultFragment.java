package com.dralevan.MobileBanking.evlaRo.research.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesCache;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.ArrayList;
import java.util.List;

/**
 * Result list of the quote search: the recently viewed quotes, by symbol; a tap hands the quote to
 * the host QuoteSearchActivity.
 */
public class QuoteSearchResultFragment extends EvlaRoBaseFragment {

    private final List<Quote> results = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        List<String> symbols = new ArrayList<>();
        if (RecentQuotesCache.getInstance().hasQuotes()) {
            for (Quote quote : RecentQuotesCache.getInstance().getQuotes()) {
                results.add(quote);
                symbols.add(quote.symbol);
            }
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, symbols));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (getActivity() instanceof QuoteSearchActivity) {
                ((QuoteSearchActivity) getActivity()).onQuoteSelected(results.get(position));
            }
        });
        return list;
    }
}
