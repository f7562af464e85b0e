/*
 * Searches for a quote by symbol and lists what is found, starting from the cached recent quotes.
 * The search key looks up the trimmed, upper-cased symbol with the quote service. An empty answer
 * or a failure empties the list and shows a not-found message. The results list and the adapter's
 * rows are rebuilt together, so a tapped row's position selects its quote for the host. Pending
 * lookups are disposed when the view goes.
 */
package com.dralevan.MobileBanking.evlaRo.research.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesCache;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import api.DarkChartApi;
import app.rx.SchedulerTransformers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Result list of the quote search: the symbol typed in is looked up with the quote service and its
 * quote listed (before any search, the recently viewed quotes); a tap hands the quote to the host
 * QuoteSearchActivity.
 */
public class QuoteSearchResultFragment extends EvlaRoBaseFragment {

    @Inject
    DarkChartApi quoteService;
    @Inject
    SchedulerTransformers scheduler;

    /**
     * Parallel to the adapter rows: row i shows results[i], so a tapped position indexes this
     * list.
     */
    private final List<Quote> results = new ArrayList<>();
    /**
     * Holds lookups that are still running; cleared together with the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArrayAdapter<String> adapter;
    private TextView message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injected here, before anything uses quoteService.
        AllyBankApplication.getComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_invest_quote_search, container, false);
        message = view.findViewById(R.id.quote_search_message);
        EditText input = view.findViewById(R.id.quote_search_input);
        ListView list = view.findViewById(R.id.quote_search_results);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // Before any search, the cached recent quotes fill the list.
        if (RecentQuotesCache.getInstance().hasQuotes()) {
            showResults(RecentQuotesCache.getInstance().getQuotes());
        }
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // For example, " abc " becomes "ABC"; Locale.US keeps the upper-casing independent
                // of the device language.
                lookUp(v.getText().toString().trim().toUpperCase(Locale.US));
                return true;
            }
            return false;
        });
        list.setOnItemClickListener((parent, row, position, id) -> {
            // The quote is handed over only when the host is QuoteSearchActivity; under any other
            // host a tap does nothing.
            if (getActivity() instanceof QuoteSearchActivity) {
                ((QuoteSearchActivity) getActivity()).onQuoteSelected(results.get(position));
            }
        });
        return view;
    }

    /** Looks the symbol up; its quote is the result, else the screen says that none was found. */
    private void lookUp(String symbol) {
        // Blank input, even after trimming, starts no request and leaves the list unchanged.
        if (symbol.isEmpty()) {
            return;
        }
        // Hides the previous not-found note while the new answer is pending.
        message.setVisibility(View.GONE);
        disposables.add(quoteService.getQuotes(symbol, "JSON", "1")
                .compose(scheduler.singleTransformer())
                .subscribe(response -> {
                    // A missing quotesData or a missing quotes list counts as no result.
                    List<Quote> quotes = response.quotesData == null ? null : response.quotesData.quotes;
                    showResults(quotes == null ? new ArrayList<>() : quotes);
                    if (results.isEmpty()) {
                        showNotFound(symbol);
                    }
                }, error -> {
                    // A failed request is shown the same way as an empty answer.
                    showResults(new ArrayList<>());
                    showNotFound(symbol);
                }));
    }

    private void showResults(List<Quote> quotes) {
        // Both lists are rebuilt from scratch so their indices stay aligned.
        results.clear();
        results.addAll(quotes);
        adapter.clear();
        for (Quote quote : quotes) {
            // Two spaces separate symbol and name; a quote "ABC" without a name reads "ABC  ".
            adapter.add(quote.symbol + "  " + (quote.name == null ? "" : quote.name));
        }
    }

    private void showNotFound(String symbol) {
        message.setText(getString(R.string.invest_quote_search_none, symbol));
        message.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Disposes pending lookups so that their callbacks cannot update the views of a destroyed
        // layout.
        disposables.clear();
        super.onDestroyView();
    }
}
