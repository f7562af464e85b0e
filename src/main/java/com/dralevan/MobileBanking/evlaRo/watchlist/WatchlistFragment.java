/*
 * Shows the user's watchlists as a stack of collapsible rows, each a header view followed by its
 * own RecyclerView of quotes whose items can be swiped. Data arrives through showQuoteResults,
 * which rebuilds every row when a flag or a count change calls for it and then pushes quote data
 * into the per-watchlist adapters, kept in the same order as the watchlists. Swipe and click
 * streams from each adapter lead to a delete confirmation, adding a quote through the presenter,
 * or opening quote details. Launching an editor sets launchingEditor so that cached results are
 * dropped until onActivityResult clears it. Reloads come from resume, pull-to-refresh, the menu
 * and scrollToTop.
 */
package com.dralevan.MobileBanking.evlaRo.watchlist;

import app.model.Watchlist;

import app.account.support.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.InvestHomeView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;

import ui.binding.InvestWatchlistsBinding;
import ui.binding.WatchlistContainerBinding;

import invest.swipe.SwipeCallbackFactory;
import invest.swipe.SwipeTradeEvent;

import app.invest.quotes.AccountView;

import app.invest.account.InvestmentAccountInfo;

import app.invest.common.InvestTab;

import app.quotedetail.Quote2;

import p9.WatchlistAdapter;

import app.watchlist.TradeRequest;
import app.watchlist.WatchlistManager;

import androidx.core.content.ContextCompat;

import app.watchlist.presenter.EditWatchlistPresenterImpl;
import app.watchlist.presenter.WatchlistPresenter;

import app.tracking2.AnalyticsTracker;

import analytics.Analytics;

import app.bank.data.ServiceError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Allows a number of Watchlists to display at one time with a set of quote
 * objects and support performing trade actions directly from this view
 */
public class WatchlistFragment extends EvlaRoBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AccountView, QuoteSearchView, EditWatchListView {
    private static final String TAG = WatchlistFragment.class.getSimpleName();
    private InvestWatchlistsBinding binding;
    /**
     * Created in onCreate with this fragment passed in, and set to null in onDestroy.
     */
    private WatchListDetailView presenter;
    /**
     * One adapter per watchlist, in the order of the list given to buildWatchlists, so watchlist i
     * pairs with adapters.get(i) in updateQuotes. Null before the first build and after onDestroy.
     */
    private List<WatchlistAdapter> adapters;
    /**
     * True from the moment an editor activity is started until its result arrives; while it is
     * set, showQuoteResults drops results marked as coming from cache.
     */
    private final AtomicBoolean launchingEditor = new AtomicBoolean(false);
    /**
     * Expanded flag per row position; toggleRow treats a position with no entry as collapsed.
     */
    private final HashMap<Integer, Boolean> expandedRows = new HashMap<>();
    private InvestHomeView hostListener;

    /**
     * Replaced by each setupWatchlistRecycler call, so after a build it refers to the last
     * watchlist's list, which is the one scrollToTop scrolls.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Forces the next showQuoteResults to rebuild all rows; set after a confirmed delete and after
     * an editor returns OK.
     */
    private boolean refreshNeeded;
    /**
     * False until the first build and again after onDestroyView, so results for a recreated view
     * rebuild the rows into the new binding.
     */
    private boolean initialized;
    /**
     * Receives the edit, removal and quote-application calls; created in onCreate with this
     * fragment and a context, and cancelled in onDestroy.
     */
    private EditWatchlistPresenterImpl quoteManager;
    /**
     * Set by pull-to-refresh so the next results rebuild the rows; cleared on a rebuild and on
     * each error path.
     */
    private boolean refreshing = false;

    /**
     * Pairs watchlists with adapters by index, so it needs at least as many adapters as
     * watchlists; showQuoteResults ensures this by rebuilding whenever the counts differ. Returns
     * at once when adapters is null, as after onDestroy. For each list,
     * quoteManager.applyQuoteData runs on its items before the adapter gets the watchlist and the
     * quotes.
     */
    private void updateQuotes(final List<Watchlist> watchlists, final List<Quote> quotes) {
        if (adapters == null) {
            return;
        }

        int idx = 0;

        for (Watchlist watchlist : watchlists) {
            quoteManager.applyQuoteData(watchlist.items, quotes);
            adapters.get(idx).setWatchlist(watchlist);
            adapters.get(idx).setQuotes(watchlist.items, quotes);
            idx++;
        }
    }

    /**
     * Discards all adapters and row views, then creates one header row followed by one
     * RecyclerView per watchlist. A null list leaves an empty container with an empty adapter
     * list. expandedRows is cleared, so the stored flags match the new rows, which all start
     * collapsed.
     */
    private void buildWatchlists(final List<Watchlist> watchlists, final List<Quote> quotes) {
        adapters = new ArrayList<>();
        expandedRows.clear();
        binding.watchlistContainer.removeAllViews();

        if (watchlists == null) {
            return;
        }

        // Starts at -1 and is incremented at the top of the loop, so the first row gets position
        // 0, the same index its adapter has in adapters.
        int position = -1;
        for (Watchlist currentWatchlist : watchlists) {
            position++;
            final RecyclerView watchlistRecycler = new RecyclerView(requireContext());
            watchlistRecycler.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
            // With nested scrolling off, the list does not pass its scroll events on to a
            // scrolling parent.
            watchlistRecycler.setNestedScrollingEnabled(false);
            watchlistRecycler.setVerticalScrollBarEnabled(false);
            watchlistRecycler.setHorizontalScrollBarEnabled(false);

            // setup the watchlist
            setupWatchlistRecycler(watchlistRecycler, currentWatchlist);
            final WatchlistContainerBinding watchlistBinding = WatchlistContainerBinding
                    .inflate(getLayoutInflater(), null, false);
            final RelativeLayout rootLayout = watchlistBinding.getRoot();
            watchlistBinding.textWatchlist.setText(currentWatchlist.name);
            watchlistBinding.imgArrowWatchlist.setImageDrawable(ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_expand_more));

            // The lambda captures the quotes given to this build, so the editor gets those quotes
            // and not ones passed in later by updateQuotes.
            watchlistBinding.btnEditwatchlist.setOnClickListener(view ->
                    openEditWatchlist(currentWatchlist, quotes, view));

            // Copied into an effectively final local so that the click lambdas can capture this
            // row's position.
            final int finalPosition = position;
            watchlistBinding.imgArrowWatchlist.setOnClickListener(view ->
                    onExpandClicked(watchlistBinding, watchlistRecycler, finalPosition, view));
            rootLayout.setOnClickListener(view ->
                    onRowClicked(watchlistBinding, watchlistRecycler, finalPosition, view));

            // The list and the header's inner layout both start hidden, which matches the cleared
            // expandedRows, where a missing entry means collapsed.
            watchlistRecycler.setVisibility(View.GONE);
            watchlistBinding.layoutWatchlist.setVisibility(View.GONE);

            // The header is added before its list, so the container's children alternate header,
            // list, once for each watchlist.
            binding.watchlistContainer.addView(rootLayout);
            binding.watchlistContainer.addView(watchlistRecycler);
        }
    }

    /**
     * Clears the account held by WatchlistManager before opening the create screen; its result
     * returns to onActivityResult under the same request code.
     */
    private void openCreateWatchlist() {
        launchingEditor.set(true);
        WatchlistManager.getInstance().clearAccount();
        startActivityForResult(new Intent(getActivity(), CreateWatchListActivity.class), 9174);
    }

    /**
     * Builds the adapter, a vertical layout manager and swipe handling for one list, then
     * subscribes to the adapter's swipe and click streams, whose errors are only logged. adapters
     * must already exist, since the adapter is appended to it at the end.
     */
    private void setupWatchlistRecycler(final RecyclerView recycler, final Watchlist watchlist) {
        final Context context = getContext();
        final WatchlistAdapter watchlistAdapter = new WatchlistAdapter(context, watchlist);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(watchlistAdapter);

        final SwipeCallbackFactory swipeFactory = new SwipeCallbackFactory("Watchlists");

        // requireNonNull throws a NullPointerException here if the trade drawable cannot be
        // loaded.
        final ItemTouchHelper.Callback swipeCallback = swipeFactory.createCallback(getResources(),
                Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_task_trade)), new ColorDrawable(
                        ContextCompat.getColor(requireContext(), R.color.success)), watchlistAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
        helper.attachToRecyclerView(recycler);

        watchlistAdapter.getSwipeEvents().subscribe(quoteSwipeEvent ->
                        onWatchlistItemSelected(quoteSwipeEvent),
                WatchlistFragment::onWatchlistError);

        watchlistAdapter.getQuoteClicks().subscribe(quote ->
                        onQuoteSelected(quote),
                WatchlistFragment::onQuoteError);

        adapters.add(watchlistAdapter);

    }

    /**
     * Passes the watchlist and the quotes to quoteManager.saveWatchlistEdits before starting the
     * editor, and sets launchingEditor so that cached results are skipped while the editor is
     * open.
     */
    private void openEditWatchlist(final Watchlist watchlist, List<Quote> quotes, View view) {
        final TradeRequest tradeRequest = new TradeRequest(watchlist, quotes);
        launchingEditor.set(true);
        quoteManager.saveWatchlistEdits(tradeRequest);
        startActivityForResult(new Intent(getActivity(), EditWatchListActivity.class), 6372);

    }

    /**
     * Clicks on the arrow and on the whole header both end in toggleRow for the same position.
     */
    private void onExpandClicked(WatchlistContainerBinding watchlistBinding, RecyclerView watchlistRecycler,
                                 int finalPosition, View view) {
        toggleRow(watchlistBinding, watchlistRecycler, finalPosition);
    }

    private void onRowClicked(WatchlistContainerBinding watchlistBinding, RecyclerView watchlistRecycler,
                              int finalPosition, View view) {
        toggleRow(watchlistBinding, watchlistRecycler, finalPosition);

    }

    /**
     * Runs when the user confirms the delete dialog. refreshNeeded is set before saving so the
     * next results rebuild every row, and those rows are recreated collapsed.
     */
    private void onDeleteConfirmed(SwipeTradeEvent event, DialogInterface dialog, int which) {
        refreshNeeded = true;
        saveWatchlistItem(event);
        collapseAllRows();
    }

    /**
     * Every non-null event is tracked first. A delete event looks up the item's symbol by the
     * event position in the payload's watchlist and asks for confirmation; any other event adds
     * the quote through the presenter and finishes the host, which must be a WatchlistActivity or
     * the cast throws.
     */
    private void onWatchlistItemSelected(SwipeTradeEvent event) throws Exception {
        if (event != null) {
            AnalyticsTracker.getInstance().trackActionOnPage("Watchlists", "Invest", "", event.getText());
            if (event.getDelete()) {
                // List.get throws if the event position is outside the payload watchlist's items.
                String itemName = event.getPayload().getWatchlist().items.get(event.getPosition()).symbol;
                showDialog("",
                        String.format(getString(R.string.watchlist_deleteitem_msg),
                                itemName), getString(R.string.ok_button),
                        getString(R.string.negative_button), (dialog, which) -> onDeleteConfirmed(event, dialog, which),
                        null);
            } else {
                presenter.addQuote(event);
                ((WatchlistActivity) getActivity()).finishWithResult();
            }
        }
    }

    /**
     * Static so it can be passed as a method reference to the swipe subscription; the error is
     * only logged.
     */
    private static void onWatchlistError(Throwable throwable) throws Exception {
        Logger.e(TAG, throwable.getLocalizedMessage());
    }

    /**
     * Closes any open swipe on every adapter before acting on the click. For an OP quote, loading
     * is shown with a label and the symbol goes to the presenter instead of opening details here;
     * other types open details directly. A null quote only closes the swipes.
     */
    private void onQuoteSelected(Quote2 quote) throws Exception {
        closeSwipeRows();
        if (quote != null) {
            if (quote.getIssueType() == InstrumentType.OP) {
                showLoading();
                setProgressLabel(R.string.quotes_loading_msg);
                presenter.setWatchListName(quote.getSymbol());
            } else {
                QuoteDetailsActivity.startFromFragment(quote, this, getContext(), null);
            }
        }
    }

    private static void onQuoteError(Throwable throwable) throws Exception {
        Logger.e(TAG, "Could not process watchlist item click " + throwable.getLocalizedMessage());
    }

    /**
     * Reads the stored flag, where null and false both mean collapsed, so the first tap on a new
     * row expands it. Example: position 2 with no entry switches to the expand-less icon, shows
     * the list and the header layout, and stores 2 → true; a second tap reverses all of this and
     * stores false. The content description changes along with the icon.
     */
    private void toggleRow(WatchlistContainerBinding watchlistBinding,
                           RecyclerView watchlistRecycler, int finalPosition) {

        final Boolean expanded = expandedRows.get(finalPosition);
        if (expanded != null && expanded) {
            watchlistBinding.imgArrowWatchlist.setImageDrawable(ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_expand_more));
            watchlistBinding.imgArrowWatchlist.setContentDescription(getString(R.string.invest_watchlist_show));
            watchlistRecycler.setVisibility(View.GONE);
            watchlistBinding.layoutWatchlist.setVisibility(View.GONE);
            expandedRows.put(finalPosition, false);
        } else {
            watchlistBinding.imgArrowWatchlist.setImageDrawable(ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_expand_less));
            watchlistBinding.imgArrowWatchlist.setContentDescription(getString(R.string.invest_watchlist_hide));
            watchlistRecycler.setVisibility(View.VISIBLE);
            watchlistBinding.layoutWatchlist.setVisibility(View.VISIBLE);
            expandedRows.put(finalPosition, true);
        }
    }

    /**
     * Checks both the list and each entry for null, so it can run after onDestroy has cleared
     * adapters.
     */
    private void closeSwipeRows() {
        if (adapters != null) {
            for (SwipeableAdapter adapter : adapters) {
                if (adapter != null) {
                    adapter.resetAllSwipes();
                }
            }
        }
    }

    /**
     * Sets every stored flag to false without touching the views; both callers also set
     * refreshNeeded, so the next results rebuild the rows collapsed.
     */
    private void collapseAllRows() {
        for (Map.Entry<Integer, Boolean> row : expandedRows.entrySet()) {
            row.setValue(false);
        }
    }

    /**
     * Every reload in this class goes through here.
     */
    private void refreshWatchlists() {
        presenter.refreshQuotes();
    }

    /**
     * Adds the fragment's own progress bar to the base class loading state; binding is null
     * between onDestroyView and the next onCreateView, hence the check.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (binding != null) {
            binding.progressBar.show();
        }
    }

    /**
     * Each error path resets refreshing, hides both progress indicators and shows the content
     * before the message, so a failed pull-to-refresh does not leave its spinner running.
     */
    @Override
    public void showRetryDialog(String title, String message) {
        refreshing = false;
        hideLoading();
        if (binding != null) {
            binding.dashboardWatchlistsPullToRefresh.setRefreshing(false);
        }
        showContent();
        super.showRetryDialog(title, message);
    }

    /**
     * Same reset as showRetryDialog, followed by an error dialog.
     */
    @Override
    public void showErrorMessage(String title, String message) {
        refreshing = false;
        hideLoading();
        if (binding != null) {
            binding.dashboardWatchlistsPullToRefresh.setRefreshing(false);
        }
        showContent();
        showErrorDialog(title, message);
    }

    /**
     * Same reset again, then the service error goes to showData.
     */
    @Override
    public void showError(ServiceError error) {
        refreshing = false;
        hideLoading();
        if (binding != null) {
            binding.dashboardWatchlistsPullToRefresh.setRefreshing(false);
        }
        showContent();
        showData(error);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (binding != null) {
            binding.progressBar.hide();
        }
    }

    /**
     * Loading of a watchlist save: the host's progress label shows the given message.
     */
    @Override
    public void showLoading(boolean cancelable, int messageId) {
        ((EvlaRoBaseActivity) requireActivity()).setProgressLabel(messageId);
        // Runs after the label is set, so the loading view shows the given message; the cast above
        // requires the host to extend EvlaRoBaseActivity.
        showLoading();
    }

    /**
     * The server answered without a body: the apology error.
     */
    @Override
    public void showEmptyResponse() {
        showGenericError();
    }

    /**
     * scrollToTop moves to the first row and also starts a reload.
     */
    @Override
    public void onWatchlistSaved() {
        scrollToTop();
    }

    /**
     * Only the first quote is used; a null or empty list just ends the loading.
     */
    @Override
    public void onQuotesLoaded(List<Quote> quotes) {
        hideLoading();
        if (quotes != null && !quotes.isEmpty()) {
            QuoteDetailsActivity.startFromFragment(new Quote2(quotes.get(0)), this, getContext(), null);
        }
    }

    /**
     * Removes the swiped position through quoteManager, then saves the event's payload, and only
     * when that save returns true updates the watchlist with the symbol of the account in
     * WatchlistManager. A null payload throws before anything is saved.
     */
    public void saveWatchlistItem(SwipeTradeEvent event) {
        this.quoteManager.removePosition(event);

        if (!this.quoteManager.saveWatchlistEdits(Objects.requireNonNull(event.getPayload())))
            return;

        this.quoteManager.updateWatchList(WatchlistManager.getInstance().getAccount().getSymbol());

    }

    /**
     * The pull spinner is stopped at once and only the progress bar stays in use; refreshing makes
     * the next results rebuild all rows.
     */
    @Override
    public void onRefresh() {
        binding.dashboardWatchlistsPullToRefresh.setRefreshing(false);
        refreshing = true;
        hideLoading();
        refreshWatchlists();
    }

    /**
     * The outer switch is on the result code, the inner on the request code. OK from the quote
     * screen finishes the host with a result; OK from either editor clears launchingEditor, marks
     * the rows for a rebuild and scrolls to top, which also reloads. Cancel from the quote screen
     * shows the empty state, and cancel from an editor only clears launchingEditor, leaving the
     * rows as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // quote selection
                    case 17:
                        ((WatchlistActivity) getActivity()).finishWithResult();
                        break;
                    // edit or create watchlist
                    case 6372:
                    case 9174:
                        launchingEditor.set(false);
                        collapseAllRows();
                        refreshNeeded = true;
                        scrollToTop();
                        break;
                    default:
                        // do nothing
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case 17:
                        presenter.showEmptyState();
                        break;
                    case 6372:
                    case 9174:
                        launchingEditor.set(false);
                        break;
                    default:
                        // do nothing
                        break;

                }
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * If the host does not implement InvestHomeView, the cast failure is logged and hostListener
     * stays null; onHiddenChanged checks for null before using it.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            hostListener = (InvestHomeView) getActivity();
        } catch (final ClassCastException ex) {
            Logger.e(TAG, getString(R.string.interfaceError));
        }
    }

    /**
     * Both presenters are created here, before any view exists, and live until onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new WatchlistPresenter(this);
        quoteManager = new EditWatchlistPresenterImpl(this, getContext());

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is replaced only while the activity is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            menu.clear();
            inflater.inflate(R.menu.menu_invest_watchlists, menu);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        binding = InvestWatchlistsBinding.inflate(inflater, container, false);

        // Rows are not built here; they appear once showQuoteResults delivers data.
        binding.dashboardWatchlistsPullToRefresh.setOnRefreshListener(this);
        binding.addWatchlistButton.setOnClickListener(view -> openCreateWatchlist());

        return binding.getRoot();
    }

    /**
     * Clears the presenter's quotes and cancels quoteManager, then drops the references;
     * updateQuotes and closeSwipeRows both handle the null adapters that follow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearQuotes();
            presenter = null;
        }
        if (quoteManager != null) {
            quoteManager.onCancelled();
            quoteManager = null;
        }

        layoutManager = null;
        hostListener = null;
        adapters = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy binding
        binding = null;
        // Reset so the first results after the view is recreated rebuild the rows into the new
        // binding.
        initialized = false;
    }

    /**
     * When hidden, only the presenter's loading is hidden. When shown, the host's menu and title
     * are set for the watchlists tab if a host is known, then the presenter shows loading and the
     * empty state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (presenter != null) {
                presenter.hideLoading();
            }
        } else {
            if (hostListener != null) {
                hostListener.setMenuOptions(false, false, this);
                hostListener.showAccountName(getString(InvestTab.WATCHLISTS.getTitleResource()));
            }
            presenter.showLoading();
            if (presenter != null) {
                presenter.showEmptyState();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh_watchlists:
                // The refresh action hides the progress bar before asking for new data.
                hideLoading();
                refreshWatchlists();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for fresh data, so coming back from another screen reloads the
        // watchlists.
        refreshWatchlists();
        Analytics.trackScreen(TAG);
    }

    @Override
    public void showQuoteResults(List<Watchlist> watchlists, List<Quote> quotes, boolean fromCache) {
        // Results are applied only while the fragment is attached and both lists are present. A
        // null watchlist list clears the rows while the view is there.
        if (isAdded() && watchlists != null && quotes != null) {
            // The watchlists are stored in WatchlistManager even when a cached result is then
            // dropped below.
            WatchlistManager.getInstance().setWatchlists(watchlists);
            // Do not load from cache if the editor is open
            if (fromCache && launchingEditor.get()) {
                // Returning here leaves the loading state as it was.
                return;
            }

            Logger.e(TAG, "onWatchlistQuotesReceived");
            // Example: with initialized true, no flags set and 3 adapters, a result holding 4
            // watchlists rebuilds because the counts differ, while the same 3 again only update
            // quotes in place. initialized is checked before adapters.size(), so a null adapters
            // list before the first build is never read.
            if (refreshNeeded || !initialized || refreshing || adapters.size() != watchlists.size()) {
                buildWatchlists(watchlists, quotes);
                refreshNeeded = false;
                initialized = true;
                refreshing = false;
            }

            // An empty list skips the quote update; if rows existed, the count check above has
            // already rebuilt and emptied the container.
            if (watchlists.size() > 0) {
                updateQuotes(watchlists, quotes);
            }
            if (binding != null) {
                binding.quoteAttribution.updateAttribution(false, null);
            }
            showContent();
            hideLoading();
        } else {
            // A null quote list on its own keeps the existing rows and only ends the loading.
            if (watchlists == null && binding != null) {
                binding.watchlistContainer.removeAllViews();
            }
            hideLoading();
        }


    }

    @Override
    public void showAccountDetails(int accountNumber, InvestmentAccountInfo investmentAccountInfo) {

    }

    /**
     * Scrolls only the list that layoutManager refers to and then asks for fresh data;
     * onWatchlistSaved and editor results rely on this reload.
     */
    public void scrollToTop() {
        hideLoading();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        refreshWatchlists();
    }

    @Override
    public void refresh() {

    }
}
