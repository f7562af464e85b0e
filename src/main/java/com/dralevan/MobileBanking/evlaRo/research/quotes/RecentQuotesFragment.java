/*
 * Shows the recently viewed quotes in a pull-to-refresh list. Injection in onAttach has to come
 * before onCreate, which builds the QuotesPresenter from the injected resources, schedulers and
 * quote source plus the shared RecentQuotesCache. Each onResume reloads the cache's issues from
 * the preferences and asks the presenter to update the view. The presenter then drives the
 * fragment through the QuoteListView callbacks, which switch the list, header, empty text and
 * spinner. Row taps reach the presenter through the adapter's click stream, which lasts as long as
 * the view.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import app.quotedetail.Quote2;

import java.util.List;

import javax.inject.Inject;

import api.DarkChartApi;
import app.invest.InvestPreferences;
import app.quotes.QuotesPresenter;
import app.quotesearch.QuoteSearchAdapter;
import app.rx.SchedulerTransformers;
import butterknife.ButterKnife;
import io.reactivex.disposables.Disposable;

/**
 * Recently viewed quotes of the research tab (list of RecentQuotesCache); its views are bound by
 * RecentQuotesFragment_ViewBinding and its services set by RecentQuotesFragmentInjector. The
 * QuotesPresenter fetches the quotes of the issues kept and a tap opens the quote's details.
 */
public class RecentQuotesFragment extends EvlaRoBaseFragment implements QuoteListView,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the injection in onAttach; null before that.
     */
    @Inject
    Resources resources;
    @Inject
    SchedulerTransformers scheduler;
    @Inject
    DarkChartApi quoteRepository;

    /**
     * Bound by ButterKnife in onViewCreated; not usable before it.
     */
    TextView recentQuotesTitleText;
    TextView noRecentQuotesText;
    LinearLayout quoteHeaderLayout;
    View quoteDivider;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    QuoteAttributionView quoteAttributionView;

    private QuotesPresenter presenter;
    private QuoteSearchAdapter adapter;
    /**
     * The subscription to row clicks, tied to the lifetime of the view.
     */
    private Disposable clicks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreate, where the presenter is built from the injected fields.
        AllyBankApplication.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new QuotesPresenter(this, resources, RecentQuotesCache.getInstance(), quoteRepository, scheduler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invest_recent_quotes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // unbinder belongs to the base fragment; this call fills the view fields above.
        unbinder = ButterKnife.bind(this, view);
        adapter = new QuoteSearchAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Every row click is passed to the presenter's onQuoteSelected.
        clicks = adapter.getClicks().subscribe(presenter::onQuoteSelected);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quote screen keeps each quote viewed in the preferences, which the cache was read from
        RecentQuotesCache.getInstance().setWsodIssues(InvestPreferences.getInstance().getQuoteList());
        // Runs on every return to the screen, so quotes viewed in the meantime appear.
        presenter.updateView();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped again by onRefreshComplete, hideLoading3 or setRefreshing(false).
        presenter.fetchRecentQuotes();
    }

    @Override
    public void showQuotes(List<Quote> quotes) {
        adapter.setQuotes(quotes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showQuoteDetails(Quote quote) {
        Bundle extras = new Bundle();
        // Class.toString() gives "class " plus the full name, for example "class
        // com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesFragment"; the details
        // screen receives exactly that string.
        extras.putSerializable("FROM_CLASS", RecentQuotesFragment.class.toString());
        QuoteDetailsActivity.startFromFragment(new Quote2(quote), this, requireContext(), extras);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onRefreshComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setToolbarEnabled(boolean isEnabled) {
        // The header and the divider are always shown or hidden together.
        quoteHeaderLayout.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        quoteDivider.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyState(boolean showEmptyState) {
        noRecentQuotesText.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading3() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError2(String message) {
        // The message replaces the title text; there is no separate error view.
        recentQuotesTitleText.setText(message);
    }

    @Override
    public void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // Handed to the base fragment's showError3.
        showError3(message);
    }

    @Override
    public void onDestroyView() {
        // The subscription is null if the view was never created.
        if (clicks != null) {
            clicks.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives each view, so its subscriptions are released only when the
        // fragment itself is destroyed.
        presenter.disposeAll();
    }
}
