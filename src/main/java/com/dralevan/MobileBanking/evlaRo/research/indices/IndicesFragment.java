/*
 * Hosts the market indices list. It wires up the adapter, pull-to-refresh and a refresh menu item,
 * and implements IndicesView so that IndicesPresenter can push rows, messages and refresh state
 * back to it. Loading starts only while userVisible is true, and dataLoaded keeps a visibility
 * change from loading a second time. A tapped index goes to the presenter, which fetches its quote
 * and calls openQuoteDetails. After a load, a RefreshFragment child is placed in the footer and
 * then reused, and its refresh requests also reload.
 */
package com.dralevan.MobileBanking.evlaRo.research.indices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.research.quotes.RecentQuotesCache;
import com.dralevan.MobileBanking.evlaRo.research.refresh.RefreshFragment;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.tracking2.AnalyticsTracker;
import api.DarkChartApi;
import androidx.core.content.ContextCompat;
import app.home.InvestHomeView;
import marketdata.MarketIndex;
import app.quotedetail.Quote2;
import app.rx.SchedulerTransformers;
import app.invest.common.InvestTab;
import analytics.Analytics;

import java.util.List;

import javax.inject.Inject;

public class IndicesFragment extends EvlaRoBaseFragment implements IndicesView,
        SwipeRefreshLayout.OnRefreshListener, RefreshFragment.RefreshListener,
        IndicesAdapter.OnIndexClickListener {

    @BindView(R.id.markets_indices_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.market_indices_pull_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.indices_nested_scroll_view)
    NestedScrollView nestedScrollView;


    @Inject
    Resources resources;

    @Inject
    SchedulerTransformers session;

    @Inject
    DarkChartApi marketService;

    private IndicesAdapter adapter;
    private IndicesPresenter presenter;
    private Context context;

    /**
     * Becomes true when a load starts; it stops setUserVisibleHint from loading again after a load
     * has already run.
     */
    private boolean dataLoaded;
    /**
     * Holds the last value passed to setUserVisibleHint; it is false until that method is first
     * called, and nothing loads while it is false.
     */
    private boolean userVisible;

    private RefreshFragment getRefreshFragment() {

        // Looks up the footer by the same tag that showRefreshFooter uses when adding it, so null
        // means this fragment has not added it yet.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(RefreshFragment.class.getSimpleName());
        if (null == fragment) {
            return null;
        }
        return (RefreshFragment) fragment;

    }

    private void loadIfVisible() {

        if (userVisible) {
            // Set before the request starts, so a visibility change during the request does not
            // start a second one.
            dataLoaded = true;
            presenter.loadIndices();
        }
    }

    private void initView() {
        adapter = new IndicesAdapter(this);
        // Runs from onViewCreated after binding, and relies on the bound views and on the context
        // stored in onAttach.
        recyclerView.setLayoutManager(new InvestLinearLayoutMgr(context, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                        context,
                        R.color.sky_3
                )
        );

    }

    @Override
    public void openQuoteDetails(Quote quote) {

        Quote2 quoteDetailsInfo = new Quote2(quote);
        // Records the quote in the shared recent-quotes cache before its details open.
        RecentQuotesCache.getInstance().addQuote(quote);
        final Bundle extras = new Bundle();
        extras.putSerializable("FROM_CLASS", IndicesFragment.class.toString());
        QuoteDetailsActivity.startFromFragment(quoteDetailsInfo, IndicesFragment.this, context, extras);

    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        if (getRefreshFragment() != null) {
            getRefreshFragment().stopRefreshing();
        }
    }

    @Override
    public void showRefreshFooter() {

        // The first call adds the footer under its tag; later calls only tell the existing footer
        // to update, rather than adding another copy.
        if (getRefreshFragment() == null) {
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            final RefreshFragment refreshFragment = new RefreshFragment();
            refreshFragment.setRefreshListener(this);
            transaction.replace(R.id.footer_container, refreshFragment, RefreshFragment.class.getSimpleName());
            transaction.addToBackStack(RefreshFragment.class.getSimpleName());
            transaction.commit();
        } else {
            getRefreshFragment().update();
        }

    }

    @Override
    public void showError(String message) {
        showError3(message);
    }

    @Override
    public void showIndices(List<MarketIndex> indices) {
        // The response can arrive after the activity is gone or closing; in that case the rows are
        // dropped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            adapter.setIndices(indices);
            adapter.notifyDataSetChanged();
            nestedScrollView.smoothScrollTo(10, 10);
        }
    }

    @Override
    public void onIndexClick(MarketIndex index) {

        presenter.loadQuote(index);

    }

    @Override
    public void onRefresh() {
        // The swipe spinner is switched off right away; while a request runs, progress is shown
        // through showLoading instead.
        onRefreshRequested();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }

        // Only a successful result for request code 17 switches the host activity to the trades
        // tab; the cast requires the host to implement InvestHomeView.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            ((InvestHomeView) getActivity()).setCurrentTab(InvestTab.TRADES.getId());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The presenter is built right after injection so that it receives the injected resources,
        // service and scheduler transformers; if no component exists, those fields are still null
        // when it is built.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }
        presenter = new IndicesPresenter(this, resources, marketService, session);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Skips menu setup while the activity is missing or closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        menu.clear();
        inflater.inflate(R.menu.menu_invest_indices, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_invest_indices, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending requests so their callbacks stop reaching this
        // fragment.
        presenter.disposeAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh_indices) {
            onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.log(IndicesFragment.class.getSimpleName());
        // Every resume reloads while the fragment is visible, even if data was already loaded.
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadIfVisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before initView uses them.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onRefreshRequested() {
        loadIfVisible();
        // Pull-to-refresh, the menu item and the footer all reach this method; the event is logged
        // even when nothing loads because the fragment is not visible.
        AnalyticsTracker.getInstance().trackActionOnPage("Indices", "Invest", "Research", "Refresh");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Loads on becoming visible only if the fragment is already resumed and nothing has loaded
        // yet; if it is not resumed, onResume loads later.
        if (userVisible && isResumed() && !dataLoaded) {
            loadIfVisible();
        }
    }

}
