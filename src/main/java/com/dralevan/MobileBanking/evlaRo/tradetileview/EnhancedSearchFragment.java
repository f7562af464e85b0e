/*
 * Shows four horizontal rows of quote tiles (recently searched, watchlist, trending by volume and
 * trending by dollar gain) and turns a chosen quote into an order ticket. onCreate builds the
 * presenter, and onCreateView binds the views, sets up the adapters and shows the progress bar.
 * onSearchInitialized or a swipe then installs the search bar and asks the presenter for tiles.
 * The presenter answers through the EnhancedSearchView callbacks, which post row updates and
 * showTiles to the UI thread. A tapped tile or a result from the search screen goes through
 * routeQuoteSelection to the host's TradeActions, so setTradeActions must be called before tiles
 * are shown or a quote is picked.
 */
package com.dralevan.MobileBanking.evlaRo.tradetileview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.research.search.QuoteSearchActivity;
import com.dralevan.MobileBanking.evlaRo.research.search.SearchSource;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestRecyclerview;
import com.dralevan.MobileBanking.evlaRo.usercontrol.search.SearchTradeEnhancedControl;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;

import app.invest.InvestPreferences;
import app.quotedetail.SecurityRef;
import app.quotesearch.QuoteSearchAdapter;
import support.SymbolUtils;
import app.trading.SecurityType;
import app.bank.data.ServiceError;
import decoration.SpacingItemDecoration;

import java.util.List;

import tradesearch.EnhancedSearchPresenter;
import tradesearch.EnhancedSearchView;

public class EnhancedSearchFragment extends EvlaRoBaseFragment implements EnhancedSearchView,
    SearchTradeEnhancedControl.SearchClickListener, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recyclerview_watchlist)
  InvestRecyclerview mRecyclerViewWatchlist;

  @BindView(R.id.recyclerview_recently_searched)
  InvestRecyclerview mRecyclerViewRecentlySearched;

  @BindView(R.id.recyclerview_trending_volume)
  InvestRecyclerview mRecyclerViewTrendingByVolume;

  @BindView(R.id.recyclerview_trending_dollar_gain)
  InvestRecyclerview mRecyclerViewTrendingByDollarGain;

  @BindView(R.id.text_no_watchlist_items)
  TextView mTextNoWatchlistItems;

  @BindView(R.id.text_no_recent_quotes)
  TextView mTextNoRecentQuotes;

  @BindView(R.id.text_no_mover_volume_items)
  TextView mTextNoMoverVolumeItems;

  @BindView(R.id.text_no_mover_dollar_gain_items)
  TextView mTextNoMoverDollarGainItems;

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout mSwipeRefresh;

  @BindView(R.id.relayout_wrapper)
  RelativeLayout mRelativeLayoutWrapper;

  @BindView(R.id.llayout_wrapper_tiles)
  LinearLayout mLinearLayoutTiles;

  @BindView(R.id.view_quote_attribution)
  QuoteAttributionView attributionView;

  /**
   * Created in onCreate with this fragment as its view, then stopped and cleared in onDestroy, so
   * it is null before onCreate and after onDestroy.
   */
  private EnhancedSearchPresenter presenter;

  /**
   * Each of the four adapters has its click stream subscribed to onQuoteSearched in
   * setupRecyclerViews, so a tap in any row takes the same route.
   */
  private QuoteSearchAdapter recentlySearchedAdapter;
  private QuoteSearchAdapter watchlistAdapter;
  private QuoteSearchAdapter trendingByVolumeAdapter;
  private QuoteSearchAdapter trendingByDollarGainAdapter;

  private ActionBar actionBar;

  /**
   * Host callbacks, dereferenced in showTiles and when a trade is opened; it stays null until
   * setTradeActions runs and is cleared again in onDestroy.
   */
  private TradeActions tradeActions;

  /**
   * The panel header is turned off as soon as the callbacks arrive, and showTiles turns it off
   * again after resetting the panel.
   */
  public void setTradeActions(TradeActions actions) {
    tradeActions = actions;

    tradeActions.setHeaderEnabled(false);
  }

  // Opens the trade ticket for the saved default trade type, or asks the user to pick one.
  private void routeQuoteSelection(SecurityRef quote) {
    // Read before the checks below, but it only decides the outcome when the symbol is valid and
    // options trading is allowed.
    int defaultTradeType = InvestPreferences.getInstance().getDefaultTradeType();

    // An invalid symbol stops here: the quote's name is put into the error text and no ticket or
    // chooser is opened.
    if (SymbolUtils.isInvalidSymbol(quote.getSymbol())) {
      showErrorDialog("",
          String.format(getString(R.string.symbol_not_stock), quote.getName()));
    }
    else if (OptionsTradingLevel.optionsTradingNotAllowed() || defaultTradeType == SecurityType.Equity.getId()) {
      openStockTrade(quote);
    }
    else if (defaultTradeType == SecurityType.Option.getId()) {
      openOptionTrade(quote);
    }
    else {
      // Any saved value that matches neither the equity id nor the option id lets the user choose
      // each time.
      showTradeTypeDialog(quote);
    }
  }

  /**
   * Kept in a field so the custom Stock and Option buttons can dismiss it; each call to
   * showTradeTypeDialog replaces it with a new dialog.
   */
  private AlertDialog tradeTypeDialog;
  private void showTradeTypeDialog(SecurityRef quote) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ai_alert_dialog);

    LayoutInflater inflater = getLayoutInflater();
    View alertLayout = inflater.inflate(R.layout.invest_alert_dlg_security_type, null);
    builder.setView(alertLayout);

    // These buttons belong to the inflated layout, not to the dialog's own buttons, so their
    // handlers dismiss the dialog themselves before opening a ticket.
    alertLayout.findViewById(R.id.btn_stock).setOnClickListener(v -> onStockButtonClicked(quote, v));
    alertLayout.findViewById(R.id.btn_option).setOnClickListener(v -> onOptionButtonClicked(quote, v));

    // The handler is empty, so Cancel just closes the dialog through AlertDialog's own button
    // handling and opens no ticket.
    builder.setNegativeButton(getString(R.string.cancel), EnhancedSearchFragment::onCancelClicked);

    tradeTypeDialog = builder.create();

    View customTitleView = getLayoutInflater().inflate(R.layout.invest_alert_dlg_title, null);
    TextView textView = customTitleView.findViewById(R.id.text_title);
    textView.setText(R.string.es_select_trade_type);
    // The title is white only when the dark theme and the timed-out flag are both set; in every
    // other case it is black.
    if (InvestPreferences.getInstance().isDarkTheme() && AllyBankApplication.isTimedOutFlag()) {
      textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white));
    }
    else {
      textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));
    }

    tradeTypeDialog.setCustomTitle(customTitleView);

    tradeTypeDialog.show();
  }

  private static void onCancelClicked(DialogInterface dialog, int id) {
  }

  private void onOptionButtonClicked(SecurityRef quote, View v) {
    tradeTypeDialog.dismiss();
    openOptionTrade(quote);
  }

  private void onStockButtonClicked(SecurityRef quote, View v) {
    tradeTypeDialog.dismiss();
    openStockTrade(quote);
  }

  private void openOptionTrade(SecurityRef quote) {
    // Both trade paths open the ticket with trade action 0 and not contingent; only the instrument
    // type differs, OP here and CS for stocks.
    tradeActions.openOrderTicket(quote, 0, false, InstrumentType.OP);
  }

  private void openStockTrade(SecurityRef quote) {
    tradeActions.openOrderTicket(quote, 0, false, InstrumentType.CS);
  }

  private void setupRecyclerViews() {
    int spacingValue = getResources().getDimensionPixelSize(R.dimen.invest_trade_search_horizontal_tile_spacing);

    LinearLayoutManager layoutManager;
    // The message is the base text, a space and the tap label, and only the label at the end gets
    // the colour and underline. For example, a 10-character base and an 8-character label give 19
    // characters, so both spans cover 11 to 19.
    String noItemsLbl = getString(R.string.es_no_watchlist_items_tap_here);
    String noWatchList = getString(R.string.es_no_watchlist_items) + " " + noItemsLbl;
    Spannable spannable = new SpannableString(noWatchList);
    // The fourth setSpan argument is a Spannable flag constant, and these bits decide how the span
    // behaves when text changes.
    spannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sky_3)),
        noWatchList.length() - noItemsLbl.length(), noWatchList.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(new UnderlineSpan(),noWatchList.length() - noItemsLbl.length(),
        noWatchList.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTextNoWatchlistItems.setText(spannable, TextView.BufferType.SPANNABLE);

    mSwipeRefresh.setOnRefreshListener(this);

    // Each adapter is subscribed before it is attached, so the first tiles it shows already route
    // clicks.
    recentlySearchedAdapter = new QuoteSearchAdapter(getContext());
    subscribeToQuotes(recentlySearchedAdapter);

    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mRecyclerViewRecentlySearched.setLayoutManager(layoutManager);
    mRecyclerViewRecentlySearched.setAdapter(recentlySearchedAdapter);

    watchlistAdapter = new QuoteSearchAdapter(getContext());
    subscribeToQuotes(watchlistAdapter);

    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mRecyclerViewWatchlist.setLayoutManager(layoutManager);
    mRecyclerViewWatchlist.setAdapter(watchlistAdapter);

    trendingByVolumeAdapter = new QuoteSearchAdapter(getContext());
    subscribeToQuotes(trendingByVolumeAdapter);

    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mRecyclerViewTrendingByVolume.setLayoutManager(layoutManager);
    mRecyclerViewTrendingByVolume.setAdapter(trendingByVolumeAdapter);

    trendingByDollarGainAdapter = new QuoteSearchAdapter(getContext());
    subscribeToQuotes(trendingByDollarGainAdapter);

    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    mRecyclerViewTrendingByDollarGain.setLayoutManager(layoutManager);
    mRecyclerViewTrendingByDollarGain.setAdapter(trendingByDollarGainAdapter);

    // Runs on every onCreateView, and the views are inflated fresh each time, so each recycler
    // view gets one spacing decoration.
    mRecyclerViewRecentlySearched.addItemDecoration(new SpacingItemDecoration(spacingValue));
    mRecyclerViewWatchlist.addItemDecoration(new SpacingItemDecoration(spacingValue));
    mRecyclerViewTrendingByVolume.addItemDecoration(new SpacingItemDecoration(spacingValue));
    mRecyclerViewTrendingByDollarGain.addItemDecoration(new SpacingItemDecoration(spacingValue));

    // The bar stays visible until showTiles or one of the error callbacks hides it.
    mProgressBar.show();
  }

  /**
   * The fragment has no arguments; the callbacks reach it only through setTradeActions.
   */
  public static EnhancedSearchFragment newInstance(TradeActions tradeActions) {
    return new EnhancedSearchFragment();
  }

  private void subscribeToQuotes(QuoteSearchAdapter adapter) {
    // Every click emitted by the adapter is passed to onQuoteSearched, which skips null quotes.
    adapter.getClicks()
        .subscribe((Quote quote)
            -> this.onQuoteSearched(quote));
  }

  private void setupActionBar() {
    // The host activity must be an AppCompatActivity with a support action bar, or the cast or the
    // calls below will throw.
    actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayUseLogoEnabled(false);

    // The control gets this fragment as its SearchClickListener, so tapping it calls
    // onSearchClick.
    SearchTradeEnhancedControl customView = new SearchTradeEnhancedControl(getContext(), this);

    ActionBar.LayoutParams layoutParams =
        new ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT);
    actionBar.setCustomView(customView, layoutParams);
  }

  @Override
  public void onSearchClick() {
    // Request code 220 is the one onActivityResult matches to read the selected quote.
    startActivityForResult(QuoteSearchActivity.newIntent(getContext(), SearchSource.TRADE), 220);
  }

  /**
   * The custom search bar is installed before the tiles are requested, and both repeat on every
   * refresh.
   */
  public void setupSearchView() {
    setupActionBar();

    presenter.loadTiles();
  }

  @Override
  public void showRetryDialog(String title, String message) {
    // Both loading indicators are stopped first so the spinner does not keep running behind the
    // retry dialog.
    mSwipeRefresh.setRefreshing(false);
    mProgressBar.hide();
    super.showRetryDialog(title, message);
  }

  @Override
  public void showErrorMessage(String title, String message) {
    // Stops the indicators the same way as the retry path, then shows a plain error dialog.
    mSwipeRefresh.setRefreshing(false);
    mProgressBar.hide();
    showErrorDialog(title, message);
  }

  @Override
  public void handleError(ServiceError error) {
    // After the indicators are stopped, the error is passed to showData to display.
    mSwipeRefresh.setRefreshing(false);
    mProgressBar.hide();
    showData(error);
  }

  @Override
  public void onTilesReady() {
    // The tile update goes through runOnUiThread and is skipped when the activity is gone or
    // finishing, so no views are touched on a dead screen; the row callbacks below follow the same
    // rule.
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().runOnUiThread(this::showTiles);
    }
  }

  @Override
  public void onTrendingByVolumeLoaded(List<Quote> quotes) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().runOnUiThread(() -> updateTrendingByVolume(quotes));
    }
  }

  /**
   * A swipe on the page reloads the tiles the same way a fresh search setup does.
   */
  @Override
  public void onRefresh() {
    onSearchInitialized();
  }

  @Override
  public void onSearchInitialized() {
    // Hides the swipe indicator and shows the progress bar in its place until the reload finishes.
    mSwipeRefresh.setRefreshing(false);
    mProgressBar.show();
    setupSearchView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only successful results are handled. For request 220 the intent must carry a Quote under
    // "SELECTED_QUOTE", whose symbol and name become the SecurityRef to route.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 220:
          Quote quote = data.getParcelableExtra("SELECTED_QUOTE");
          routeQuoteSelection(new SecurityRef(quote.symbol, quote.name));
          break;
      }
    }
  }

  /**
   * Tapping the empty-watchlist text opens the watchlists, which needs the host to be
   * SDHomeActivity; ButterKnife wires this click.
   */
  @OnClick(R.id.text_no_watchlist_items)
  void onAddWatchlist() {
    ((SDHomeActivity) getActivity()).openWatchlists();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);

    presenter = new EnhancedSearchPresenter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_enhanced_search, container, false);

    // The unbinder is stored in the base class field, and binding must come before
    // setupRecyclerViews because that method uses the bound views.
    unbinder = ButterKnife.bind(this, view);

    setupRecyclerViews();


    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The presenter is stopped and released, and the other references are cleared so they are not
    // held after destruction.
    if (presenter != null) {
      presenter.stop();
      presenter = null;
    }
    actionBar = null;
    tradeActions = null;
    tradeTypeDialog = null;
    recentlySearchedAdapter = null;
    watchlistAdapter = null;
    trendingByVolumeAdapter = null;
    trendingByDollarGainAdapter = null;
  }

  @Override
  public void onRecentlySearchedLoaded(List<Quote> quotes) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().runOnUiThread(() -> updateRecentlySearched(quotes));
    }
  }

  private void updateRecentlySearched(List<Quote> quotes) {
    // A null or empty list shows the placeholder text and hides the row; otherwise the row is
    // shown and the adapter is given the new quotes. The other three update methods follow the
    // same pattern.
    if (quotes != null && quotes.size() > 0) {
      mTextNoRecentQuotes.setVisibility(View.GONE);

      mRecyclerViewRecentlySearched.setVisibility(View.VISIBLE);
      recentlySearchedAdapter.setQuotes(quotes);
      recentlySearchedAdapter.notifyDataSetChanged();
    }
    else {
      mTextNoRecentQuotes.setVisibility(View.VISIBLE);

      mRecyclerViewRecentlySearched.setVisibility(View.GONE);
    }
  }

  @Override
  public void onWatchlistLoaded(List<Quote> quotes) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().runOnUiThread(() -> updateWatchlist(quotes));
    }
  }

  private void updateWatchlist(List<Quote> quotes) {
    if (quotes != null && quotes.size() > 0) {
      mTextNoWatchlistItems.setVisibility(View.GONE);

      mRecyclerViewWatchlist.setVisibility(View.VISIBLE);
      watchlistAdapter.setQuotes(quotes);
      watchlistAdapter.notifyDataSetChanged();
    }
    else {
      mTextNoWatchlistItems.setVisibility(View.VISIBLE);

      mRecyclerViewWatchlist.setVisibility(View.GONE);
    }
  }

  /**
   * Reverses setupActionBar for the host's normal title and navigation drawer. It does nothing if
   * setupActionBar never ran or if onDestroy has already cleared the field.
   */
  public void restoreActionBar() {
    if (actionBar != null) {
      actionBar.setDisplayOptions(14);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowCustomEnabled(false);
      actionBar.setDisplayShowTitleEnabled(true);
      ((SDHomeActivity) getActivity()).setUpNavDrawer();
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayUseLogoEnabled(true);
    }
  }

  @Override
  public void onTrendingByDollarGainLoaded(List<Quote> quotes) {
    if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().runOnUiThread(() -> updateTrendingByDollarGain(quotes));
    }
  }

  private void updateTrendingByDollarGain(List<Quote> quotes) {
    if (quotes != null && !quotes.isEmpty()) {
      mTextNoMoverDollarGainItems.setVisibility(View.GONE);

      mRecyclerViewTrendingByDollarGain.setVisibility(View.VISIBLE);
      trendingByDollarGainAdapter.setQuotes(quotes);
      trendingByDollarGainAdapter.notifyDataSetChanged();
    }
    else {
      mTextNoMoverDollarGainItems.setVisibility(View.VISIBLE);

      mRecyclerViewTrendingByDollarGain.setVisibility(View.GONE);
    }
  }

  private void updateTrendingByVolume(List<Quote> quotes) {
    if (quotes != null && !quotes.isEmpty()) {
      mTextNoMoverVolumeItems.setVisibility(View.GONE);

      mRecyclerViewTrendingByVolume.setVisibility(View.VISIBLE);
      trendingByVolumeAdapter.setQuotes(quotes);
      trendingByVolumeAdapter.notifyDataSetChanged();
    }
    else {
      mTextNoMoverVolumeItems.setVisibility(View.VISIBLE);

      mRecyclerViewTrendingByVolume.setVisibility(View.GONE);
    }
  }

  /**
   * Shared by the four adapters' click subscriptions; a null quote is ignored, and anything else
   * becomes a SecurityRef of symbol and name.
   */
  private void onQuoteSearched(final Quote quote) throws Exception {
    if (quote != null) {
      routeQuoteSelection(new SecurityRef(quote.symbol, quote.name));
    }
  }

  /**
   * Shows the tile area, stops both indicators, resets the host panel with its header off, and
   * updates the attribution view only if it is bound.
   */
  private void showTiles() {
    mLinearLayoutTiles.setVisibility(View.VISIBLE);

    mProgressBar.hide();
    mSwipeRefresh.setRefreshing(false);

    tradeActions.resetPanel();
    tradeActions.setHeaderEnabled(false);

    if (attributionView != null) {
      attributionView.updateAttribution(false, null);
    }
  }

  /**
   * Implemented by the host: opens an order ticket for a quote, resets the trade panel, and turns
   * the panel header on or off.
   */
  public interface TradeActions {
    void openOrderTicket(SecurityRef selectedQuote, int tradeAction, boolean isContingent, InstrumentType instrumentType);

    void resetPanel();

    void setHeaderEnabled(boolean isOn);
  }
}
