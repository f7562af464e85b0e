/*
 * Shows the news stories for one quote in a list that grows by pages of three. loadNews stores the
 * quote, logs a page view and asks the QuoteFetcher presenter (created in onCreate) for stories up
 * to pageOffset. The presenter answers through showQuoteList, which creates or refills
 * NewsAdapter. The adapter gets this fragment as its LoadingViewsListener only while the last
 * response grew the list, so attachLoadingViews, which asks for the next page, stays reachable
 * only while new stories keep arriving.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.invest.quotes.QuoteLifecycle;
import app.quotedetail.Quote2;
import app.quotes.QuoteFetcher;
import app.tracking2.AnalyticsTracker;


import java.util.HashMap;


import market.MarketNews;

public class QuoteNewsFragment extends EvlaRoBaseFragment
        implements RecentQuotesView, LoadingViewsListener {

    private Quote2 quote;
    private NewsAdapter newsAdapter;
    private QuoteLifecycle activityCallback;
    private View rootView;
    private RecyclerView newsList;
    private View loadingView;
    private LinearLayout loadingLayout;
    /**
     * Number of stories asked for in the latest request. Each request adds 3, so the first asks
     * for 3 and the next for 6.
     */
    private int pageOffset = 0;
    /**
     * Story count of the last non-empty response. It is compared with the next response to tell
     * whether a page added anything.
     */
    private int loadedCount = 0;
    private TextView noNewsText;
    /**
     * True from attachLoadingViews until the response is shown, so a page load does not report
     * onContentLoaded to the host.
     */
    private boolean refreshPending = false;
    private QuoteTabListener presenter;

    public static QuoteNewsFragment newInstance(Quote2 quote) {
        QuoteNewsFragment fragment = new QuoteNewsFragment();
        Bundle args = new Bundle();
        args.putSerializable("CURRENT_QUOTE", quote);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler() {
        newsList.setAdapter(newsAdapter);
        newsList.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        newsList.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(
                getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
    }

    private void trackSymbolView() {
        HashMap<String, Object> contextDataMap = new HashMap<>();
        contextDataMap.put("analytics.tickerSymbol", quote.getSymbol());
        AnalyticsTracker.getInstance().trackPageState(
                "News", "Invest", "Symbol Details", contextDataMap);
    }

    private void initView() {
        showLoading();
        newsList = rootView.findViewById(R.id.list_markets_news);
        noNewsText = rootView.findViewById(R.id.text_no_news_avaialable);
    }

    @Override
    public void attachLoadingViews(LinearLayout loadingLayout, View loadingView) {
        // Set before the request so that showQuoteList, which clears it, treats the reply as a
        // page load.
        refreshPending = true;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        loadNews(quote, true);
    }

    public void loadNews(Quote2 quote, boolean isRefresh) {
        if (quote == null) {
            return;
        }

        // A call that is not a refresh steps both counters back one page, so the +3 below asks for
        // the same offset again. With pageOffset 6 and loadedCount 6, the request repeats 6, and a
        // 6-story reply no longer equals loadedCount 3, so the adapter keeps its listener.
        if (!isRefresh) {
            if (pageOffset > 0) {
                loadedCount -= 3;
                pageOffset -= 3;
            }
        }

        this.quote = quote;
        trackSymbolView();
        if (this.quote != null) {
            pageOffset += 3;
            presenter.onQuoteDateSelected(quote.getWsodIssue(), pageOffset);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement QuoteLifecycle, or this cast throws on attach.
        activityCallback = (QuoteLifecycle) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new QuoteFetcher(this);

        if (getArguments() != null) {
            quote = (Quote2) getArguments().getSerializable("CURRENT_QUOTE");
        }
    }

    @Override
    public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_news, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        // The adapter outlives the view, so a recreated view is bound to the stories already
        // loaded.
        if (newsAdapter != null) {
            setupRecycler();
        }
        return rootView;
    }

    @Override
    public void refresh() {
        refreshPending = false;
    }

    @Override
    public void showQuoteList(MarketNews news) {
        // Responses that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // An empty response only shows the no-news text and reports loading done. The adapter and
        // the counters keep their previous state.
        if (news.getStories().size() == 0) {
            noNewsText.setVisibility(View.VISIBLE);
            activityCallback.onContentLoaded();
            return;
        } else {
            noNewsText.setVisibility(View.GONE);
        }

        // An unchanged count means the last page added nothing, so the adapter gets a null
        // listener and no further pages are requested through it.
        if (loadedCount == news.getStories().size()) {
            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(getContext(), news.getStories(), null);
                setupRecycler();
            } else {
                newsAdapter.updateItems(news.getStories(), null);
                newsAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(getContext(), news.getStories(), this);
                setupRecycler();
            } else {
                newsAdapter.updateItems(news.getStories(), this);
                newsAdapter.notifyDataSetChanged();
            }
        }

        loadedCount = news.getStories().size();

        if (!refreshPending) {
            activityCallback.onContentLoaded();
        }

        // Once a page has arrived, the loading row is hidden and the view handed over by
        // attachLoadingViews is shown.
        if (loadingLayout != null && loadingView != null) {
            loadingLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }
        refreshPending = false;
    }
}
