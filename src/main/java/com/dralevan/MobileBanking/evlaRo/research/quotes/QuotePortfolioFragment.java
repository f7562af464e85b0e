/*
 * Lists the portfolio positions that hold one quote's issue. onCreateView builds the list and a
 * QuotesDataController through initView. loadPortfolio then asks that controller for positions by
 * the quote's getWsodIssue value, and the answer arrives in onItemsLoaded, which creates or
 * refills the adapter and tells the host the content is loaded. All other WatchlistListener
 * callbacks are ignored.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.adapter.quotes.QuotePortfolioAdapter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.callback3.WatchlistListener;
import app.invest.quotes.QuoteLifecycle;
import app.quotedetail.OptionChain;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;

import data.market.QuotesDataController;

import java.util.ArrayList;

public class QuotePortfolioFragment extends EvlaRoBaseFragment
        implements WatchlistListener {

    private View rootView;
    private Quote2 quote;
    private QuoteLifecycle activityCallback;
    private RecyclerView portfolioList;
    private QuotePortfolioAdapter portfolioAdapter;
    private QuotesDataController quotePresenter;
    /**
     * Taken from getContext in onCreateView and used for the controller and the adapter.
     */
    private Context context;

    public static QuotePortfolioFragment newInstance(Quote2 quote) {
        QuotePortfolioFragment fragment = new QuotePortfolioFragment();
        Bundle args = new Bundle();
        args.putSerializable("CURRENT_QUOTE", quote);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        portfolioList = rootView.findViewById(R.id.quotes_portfolio_list);
        quotePresenter = new QuotesDataController(context, this);
        // Reads the quote again from the arguments, which must have been set through newInstance.
        quote = (Quote2) getArguments().getSerializable("CURRENT_QUOTE");
    }

    /**
     * Works only after onCreateView, since initView creates quotePresenter.
     */
    public void loadPortfolio() {
        quotePresenter.fetchPortfolioQuotes(quote.getWsodIssue());
    }

    @Override
    public void onItemsLoaded(String title, ArrayList<PositionItem> portfolios) {
        // The adapter is kept across loads and only its items are replaced. A list with no
        // positions still reports the content as loaded.
        if (portfolioAdapter == null) {
            portfolioAdapter = new QuotePortfolioAdapter(context, portfolios);
        } else {
            portfolioAdapter.setItems(portfolios);
        }
        // The layout manager and adapter are set on every load, so a rebuilt view is bound again.
        portfolioList.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        portfolioList.setAdapter(portfolioAdapter);
        activityCallback.onContentLoaded();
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
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true);
        quote = (Quote2) getArguments().getSerializable("CURRENT_QUOTE");
    }

    @Override
    public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_portfolio, container, false);
        context = getContext();
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's items before releasing it.
        if (portfolioAdapter != null) {
            portfolioAdapter.clearItems();
            portfolioAdapter = null;
        }
    }

    @Override
    public void onPositionListSelected(OptionChain list) {}

    @Override
    public void onListsLoaded(ArrayList<Quote2> list) {}

    @Override
    public void onItemAdded(String listName, Quote2 quote) {}

    @Override
    public void onItemRemoved(String title, Quote2 quote) {}

    @Override
    public void onItemUpdated(String listName, QuoteDetailBuilder q) {}

    @Override
    public void onListDeleted(String listName) {}
}
