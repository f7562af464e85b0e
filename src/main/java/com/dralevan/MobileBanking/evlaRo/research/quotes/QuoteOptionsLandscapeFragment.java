/*
 * Shows the options chain for one underlying quote and one expiration date in a landscape list,
 * and turns a tapped option into an order. State arrives in the fragment arguments. When that
 * state is incomplete, dateLoader fetches expiration dates, dateListener picks dateIndex and asks
 * subscriptions for that expiration's option quotes, and optionsListener hands the result to
 * updateOptionsChain, which rebuilds the adapter. A tap on an option builds orderToEdit through
 * presenter. It then either opens the strategy chooser with request code 20, or prepares the order
 * and finishes the host QuoteOptionsLandscapeActivity.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback3.ItemListener;
import app.callback3.WatchlistListener;
import app.home.OptionOrderFactory;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.orders.ExpiryInfo;
import app.quotedetail.OptionChain;
import app.quotedetail.OptionPair;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.tracking2.AnalyticsTracker;
import app.trading.OptionStrategy;
import app.trading.SecurityType;
import dialogs.ExpirationDialog;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.activity.trades.ChooseStrategyTypeActivity;
import com.dralevan.MobileBanking.evlaRo.adapter.quotes.OptionsLandscapeListAdapter;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import data.market.OptionsDataController;
import data.market.QuotesDataController;

import java.util.ArrayList;
import java.util.HashMap;

import com.dralevan.MobileBanking.evlaRo.adapter.quotes.OptionChainListener;

import analytics.Analytics;

/**
 * The fragment is its own pull-to-refresh listener and is passed to each new adapter as the
 * OptionChainListener that reports option taps.
 */
public class QuoteOptionsLandscapeFragment extends EvlaRoBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OptionChainListener {
    /**
     * Built by the last accepted option tap and kept so onActivityResult can prepare it once the
     * strategy chooser returns.
     */
    private app.orders.OptionStrategy orderToEdit;
    private OptionOrderFactory presenter;
    private View rootView;
    private OptionsDataController dateLoader;
    private ArrayList<ExpiryInfo> expirationDates;
    private TextView tipText;
    private View expirationDateLayout;
    private View callsLayout;
    private View putsLayout;
    private Context context;
    private Quote2 currentQuote;
    private OptionChain optionsChain;
    /**
     * Index into expirationDates of the shown expiration; -1 means none has been chosen yet, which
     * dateListener treats as the first load.
     */
    private int dateIndex = -1;
    /**
     * When true, option quotes are fetched with the view-all flag and the view-all button stays
     * hidden.
     */
    private boolean viewAll = false;
    private TextView callsOption1Header;
    private TextView callsOption2Header;
    private TextView callsOption3Header;
    private TextView callsOption4Header;
    private TextView putsOption1Header;
    private TextView putsOption2Header;
    private TextView putsOption3Header;
    private TextView putsOption4Header;
    private TextView noOptionAvailableText;
    private TextView expirationDateText;
    private RecyclerView optionsRecyclerView;
    private OptionsLandscapeListAdapter optionsAdapter;
    private QuoteAttributionView quoteAttributionView;
    private Button viewAllButton;
    private SwipeRefreshLayout refreshLayout;
    /**
     * First column the adapter shows; it steps by 4 per calls or puts tap, wraps to 1, and is
     * passed to every new adapter so the page survives reloads.
     */
    private int pageIndex = 1;
    /**
     * Receives results from subscriptions: option chains go to updateOptionsChain and quote
     * updates refresh the attribution time.
     */
    private final WatchlistListener optionsListener = new BaseWatchlistListener() {

        @Override
        public void onPositionListSelected(final OptionChain chain) {
            // Results can arrive after the host activity has gone away, so views are only touched
            // while it is alive and not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                forwardOptionsChain(QuoteOptionsLandscapeFragment.this, chain);
            }
        }

        @Override
        public void onItemAdded(final String issue, Quote2 quote) {
            // Passes DateUtils2.latest of the ask and bid times, or null when no quote came back.
            quoteAttributionView.updateAttribution(false,
                    quote == null ? null : DateUtils2.latest(quote.getAskTime(), quote.getBidTime()));
        }
    };
    /**
     * Receives expiration dates from dateLoader; onItemsRefreshed ignores its list.
     */
    private final ItemListener dateListener = new ItemListener() {

        @Override
        public void onItemsRefreshed(ArrayList<ExpiryInfo> strikes) {}

        @Override
        public void onItemsChanged(final ArrayList<ExpiryInfo> dates) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Stored before the emptiness check, so an empty or null list also replaces the
                // previous dates.
                expirationDates = dates;
                if (expirationDates != null && !expirationDates.isEmpty()) {
                    // A new pick happens on the first load, or when no pull-to-refresh is running
                    // and streaming quotes are off; otherwise the user's current expiration is
                    // kept.
                    if (dateIndex == -1 || (!refreshLayout.isRefreshing() && !InvestPreferences.getInstance().isStreamingQuotes())) {
                        // Pick the expiration of the session's day, otherwise the one coded "T"
                        for (int i = 0; i < dates.size(); i++) {
                            // Example: days 5, 12 and 19 with a selected index of 12 give
                            // dateIndex 1; if no entry matches, dateIndex keeps its old value.
                            if (currentQuote.getSession() == null || currentQuote.getSession().getSelectedIndex() == -1) {
                                if (dates.get(i).getSessionCode().equals("T")) {
                                    dateIndex = i;
                                    break;
                                }
                            } else {
                                if (dates.get(i).getDay() == currentQuote.getSession().getSelectedIndex()) {
                                    dateIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    // If no entry matched on the first load, or a kept choice is past a shorter
                    // new list, the first expiration is used.
                    if (dateIndex == -1 || dateIndex >= expirationDates.size()) {
                        dateIndex = 0;
                    }
                    // Shows the chosen date and requests that expiration's option quotes in the
                    // current viewAll mode; the answer comes back through optionsListener.
                    expirationDateText.setText(expirationDates.get(dateIndex).formatFullDate());
                    subscriptions.fetchOptionQuote(currentQuote.getSymbol(), expirationDates.get(dateIndex).getSymbol(),
                            Integer.toString(expirationDates.get(dateIndex).getDay()), viewAll);
                } else {
                    // With no dates, a new OptionChain still goes through updateOptionsChain, so
                    // the spinner stops and content is shown.
                    forwardOptionsChain(QuoteOptionsLandscapeFragment.this, new OptionChain());
                }
            }
        }
    };

    /**
     * Static relay used by the anonymous listeners, which pass the fragment in explicitly.
     */
    static void forwardOptionsChain(final QuoteOptionsLandscapeFragment that, final OptionChain chain) {
        that.updateOptionsChain(chain);
    }

    /**
     * Reloads the current expiration with viewAll set; it needs loaded expirationDates and a valid
     * dateIndex, and the loading message stays until updateOptionsChain calls showContent.
     */
    private void fetchAllOptions() {
        viewAll = true;
        showError3(getString(R.string.quotes_loading_options));
        subscriptions.fetchOptionQuote(currentQuote.getSymbol(), expirationDates.get(dateIndex).getSymbol(),
                Integer.toString(expirationDates.get(dateIndex).getDay()), viewAll);
    }

    /**
     * The four track methods differ only in page names and in the suffix added to the date text.
     * Date changes and resume use Expanded View, and the view-all button uses View All; callers
     * pick the Options page when the tip is hidden and the Trade page when it shows.
     */
    private void trackExpandedViewAnalytics() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("analytics.tickerSymbol", currentQuote.getSymbol());
        values.put("analytics.view", (expirationDateText.getText().toString()).concat(":Expanded View"));
        AnalyticsTracker.getInstance().trackPageState("Options", "Invest", "Symbol Details", values);
    }

    private void trackTradeAnalytics() {
        HashMap<String, Object> tradeAnalyticsValues = new HashMap<>();
        tradeAnalyticsValues.put("analytics.tickerSymbol", currentQuote.getSymbol());
        tradeAnalyticsValues.put("analytics.view", (expirationDateText.getText().toString().concat(":Expanded View")));
        AnalyticsTracker.getInstance().trackPageState("Symbol Details", "Invest", "Trade", tradeAnalyticsValues);
    }

    private void trackViewAllTradeAnalytics() {
        HashMap<String, Object> tradeAnalyticsValues = new HashMap<>();
        tradeAnalyticsValues.put("analytics.tickerSymbol", currentQuote.getSymbol());
        tradeAnalyticsValues.put("analytics.view", (expirationDateText.getText().toString().concat(":View All")));
        AnalyticsTracker.getInstance().trackPageState("Symbol Details", "Invest", "Trade", tradeAnalyticsValues);
    }

    private void trackViewAllOptionsAnalytics() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("analytics.tickerSymbol", currentQuote.getSymbol());
        values.put("analytics.view", (expirationDateText.getText().toString().concat(":View All")));
        AnalyticsTracker.getInstance().trackPageState("Options", "Invest", "Symbol Details", values);
    }

    /**
     * Starts a full reload: new dates flow through dateListener, which then fetches option quotes,
     * and the quote itself is fetched again through subscriptions.
     */
    private void refreshOptionsData() {
        dateLoader.fetchExpirationDates(currentQuote.getSymbol());
        subscriptions.fetchQuote(currentQuote.getSymbol(), true, false);
    }

    /**
     * Needs rootView and context set first, as onCreateView does before calling it; it creates
     * both data controllers with their listeners, finds every view and wires the clicks.
     */
    private void initView() {
        subscriptions = new QuotesDataController(context, optionsListener);
        dateLoader = new OptionsDataController(context, dateListener);
        tipText = rootView.findViewById(R.id.tip_text);
        // The tip shows only when the quote carries a session, and its visibility later decides
        // which analytics page is tracked.
        if (currentQuote != null && currentQuote.getSession() != null) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(OptionStrategy.getTipDescriptionByType(currentQuote.getSession().getSelectedOption()));
        } else {
            tipText.setVisibility(View.GONE);
        }
        expirationDateLayout = rootView.findViewById(R.id.layout_expiration_date_select);
        expirationDateText = rootView.findViewById(R.id.expiration_date_text);
        expirationDateLayout.setOnClickListener(this::onExpirationDateClicked);
        callsLayout = rootView.findViewById(R.id.view_options_call);
        putsLayout = rootView.findViewById(R.id.view_options_put);
        callsLayout.setOnClickListener(this::onCallsClicked);
        putsLayout.setOnClickListener(this::onPutsClicked);
        callsOption1Header = rootView.findViewById(R.id.calls_option_1_header);
        callsOption2Header = rootView.findViewById(R.id.calls_option_2_header);
        callsOption3Header = rootView.findViewById(R.id.calls_option_3_header);
        callsOption4Header = rootView.findViewById(R.id.calls_option_4_header);
        putsOption1Header = rootView.findViewById(R.id.puts_option_1_header);
        putsOption2Header = rootView.findViewById(R.id.puts_option_2_header);
        putsOption3Header = rootView.findViewById(R.id.puts_option_3_header);
        putsOption4Header = rootView.findViewById(R.id.puts_option_4_header);
        // Placeholder adapter with no chain; updateOptionsChain replaces it when a chain with
        // pairs arrives.
        optionsAdapter = new OptionsLandscapeListAdapter(getContext());
        optionsRecyclerView = rootView.findViewById(R.id.options_list_view);
        quoteAttributionView = rootView.findViewById(R.id.view_quote_attribution);
        viewAllButton = rootView.findViewById(R.id.options_view_all_button);
        viewAllButton.setOnClickListener(this::onViewAllClicked);
        noOptionAvailableText = rootView.findViewById(R.id.no_option_available_text);
        refreshLayout = rootView.findViewById(R.id.options_pull_to_refresh);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Advances pageIndex by 4 and wraps to 1 once it passes getVisibleRowCount. Example with a
     * count of 11: the steps go 1, 5, 9, and then 13 wraps to 1. At 9, which equals 11 minus 2,
     * both fourth headers are hidden; any later page below the count shows them again.
     */
    private void showNextOptionsPage() {
        pageIndex += 4;
        if (pageIndex > optionsAdapter.getVisibleRowCount()) {
            pageIndex = 1;
        }
        if (pageIndex < optionsAdapter.getVisibleRowCount()) {
            callsOption4Header.setVisibility(View.VISIBLE);
            putsOption4Header.setVisibility(View.VISIBLE);
        }
        if (pageIndex == (optionsAdapter.getVisibleRowCount() - 2)) {
            callsOption4Header.setVisibility(View.GONE);
            putsOption4Header.setVisibility(View.GONE);
        }
        // The existing adapter is given the new start column and redrawn rather than rebuilt.
        optionsAdapter.setDisplayMode(pageIndex);
        optionsAdapter.notifyDataSetChanged();
    }

    /**
     * Passes orderToEdit under editorder; request code 20 must match the check in
     * onActivityResult.
     */
    private void startChooseStrategyActivity() {
        Intent intent = new Intent(getActivity(), ChooseStrategyTypeActivity.class);
        Bundle strategyBundle = new Bundle();
        strategyBundle.putSerializable("editorder", orderToEdit);
        intent.putExtras(strategyBundle);
        startActivityForResult(intent, 20);
    }

    /**
     * Redisplays the chain and date passed in the arguments without a fetch; dateIndex must be a
     * valid index into expirationDates.
     */
    private void showCachedOptions() {
        expirationDateText.setText(expirationDates.get(dateIndex).formatFullDate());
        updateOptionsChain(optionsChain);
    }

    private void onExpirationDateClicked(View view) {
        showExpirationPicker();
    }

    /**
     * Calls and puts both step the same pageIndex, so their columns page together.
     */
    private void onCallsClicked(View view) {
        showNextOptionsPage();
    }

    private void onPutsClicked(View view) {
        showNextOptionsPage();
    }

    /**
     * The button is hidden at once so a second tap cannot start another fetch; updateOptionsChain
     * keeps it hidden while viewAll is true and re-enables it.
     */
    private void onViewAllClicked(View view) {
        fetchAllOptions();
        viewAllButton.setVisibility(View.GONE);
        if (tipText.getVisibility() == View.GONE) {
            trackViewAllOptionsAnalytics();
        } else {
            trackViewAllTradeAnalytics();
        }
    }

    /**
     * Leaves view-all mode so the new expiration loads in the default set and the button returns;
     * dateIndex is set before the fetch because the fetch reads it.
     */
    private void onExpirationSelected(int selectedIndex, ExpiryInfo currentDate) {
        viewAll = false;
        dateIndex = selectedIndex;
        expirationDateText.setText(expirationDates.get(selectedIndex).formatFullDate());
        showError3(getString(R.string.quotes_loading_options));
        subscriptions.fetchOptionQuote(currentQuote.getSymbol(), expirationDates.get(dateIndex).getSymbol(),
                Integer.toString(expirationDates.get(dateIndex).getDay()), viewAll);
        if (tipText.getVisibility() == View.GONE) {
            trackExpandedViewAnalytics();
        } else {
            trackTradeAnalytics();
        }
    }

    /**
     * Keeps the chain, whose pair positions onOptionClicked indexes into. A chain with pairs shows
     * the list and its views, and builds a new adapter and layout manager with the current
     * pageIndex and the eight header views. An empty chain hides those views and shows the
     * no-options text. Either way the spinner stops, content shows and the view-all button is
     * enabled.
     */
    private void updateOptionsChain(final OptionChain chain) {
        optionsChain = chain;
        if (chain.getOptionPairs().size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            optionsRecyclerView.setVisibility(View.VISIBLE);
            quoteAttributionView.setVisibility(View.VISIBLE);
            expirationDateLayout.setVisibility(View.VISIBLE);
            if (viewAll) {
                viewAllButton.setVisibility(View.GONE);
            } else {
                viewAllButton.setVisibility(View.VISIBLE);
            }
            noOptionAvailableText.setVisibility(View.GONE);
            optionsAdapter = new OptionsLandscapeListAdapter(context, this, optionsChain, pageIndex, callsOption1Header, callsOption2Header,
                    callsOption3Header, callsOption4Header, putsOption1Header, putsOption2Header, putsOption3Header, putsOption4Header);
            optionsRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
            optionsRecyclerView.setAdapter(optionsAdapter);
        } else {
            refreshLayout.setVisibility(View.GONE);
            optionsRecyclerView.setVisibility(View.GONE);
            quoteAttributionView.setVisibility(View.GONE);
            expirationDateLayout.setVisibility(View.GONE);
            viewAllButton.setVisibility(View.GONE);
            noOptionAvailableText.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshing(false);
        showContent();
        viewAllButton.setEnabled(true);
    }

    private void showExpirationPicker() {
        // Opens with the current dateIndex preselected; the choice comes back through
        // onExpirationSelected.
        ExpirationDialog expirationPicker = new ExpirationDialog(context, expirationDates, dateIndex);
        expirationPicker.setListener(this::onExpirationSelected);
        expirationPicker.show();
    }

    @Override
    public void onOptionClicked(int position, boolean call, boolean buyOrder, boolean isOutdated) {
        if (InvestState.getInstance().canTrade()) {
            OptionPair pair = optionsChain.getOptionPairs().get(position);
            if (!isOutdated) {
                orderToEdit = presenter.buildOptionOrder(pair, call, buyOrder, expirationDates, dateIndex);
                if (currentQuote.getSession() != null) {
                    // The session's selected option overrides the strategy type that presenter
                    // set.
                    orderToEdit.setStrategyType(currentQuote.getSession().getSelectedOption());
                }
                // An option order with an unknown strategy goes to the chooser first; any other
                // order is prepared now and the host finished, which requires the host to be
                // QuoteOptionsLandscapeActivity.
                if (orderToEdit.getInstrumentType() == SecurityType.Option && orderToEdit.getStrategyType() == OptionStrategy.UnKnown) {
                    startChooseStrategyActivity();
                } else {
                    presenter.prepareOrder(orderToEdit.getStrategyType(), orderToEdit);
                    ((QuoteOptionsLandscapeActivity) getActivity()).finishWithResult();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is shown explicitly and updateOptionsChain turns it off; while it runs,
        // dateListener keeps the current expiration.
        refreshLayout.setRefreshing(true);
        refreshOptionsData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the strategy chooser continues; its strategy integer, 0 when
        // missing, is converted and applied to the orderToEdit saved before the chooser opened.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            int strategyType = data.getIntExtra("KEY_STRATEGY_TYPE", 0);
            presenter.prepareOrder(OptionStrategy.convertToEnum(strategyType), orderToEdit);
            ((QuoteOptionsLandscapeActivity) getActivity()).finishWithResult();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_options_landscape, container, false);
        context = getContext();
        // The fragment is set up from the arguments only; when a key is missing, the Bundle
        // getters give 0 or false, and the others give null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            optionsChain = (OptionChain) arguments.getSerializable("listOptions");
            currentQuote = (Quote2) arguments.getSerializable("KEY_CURRENT_QUOTE");
            dateIndex = arguments.getInt("dateItem");
            viewAll = arguments.getBoolean("isViewAll");
            expirationDates = (ArrayList<ExpiryInfo>) arguments.getSerializable("dateList");
            // Built after currentQuote is read because it is given the quote.
            presenter = new OptionOrderFactory(this, context, currentQuote);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the fragment's references to views, data and data controllers once it is
        // destroyed.
        super.onDestroy();
        dateLoader = null;
        context = null;
        rootView = null;
        currentQuote = null;
        optionsChain = null;
        expirationDates = null;
        tipText = null;
        expirationDateLayout = null;
        expirationDateText = null;
        callsLayout = null;
        putsLayout = null;
        callsOption1Header = null;
        callsOption2Header = null;
        callsOption3Header = null;
        callsOption4Header = null;
        putsOption1Header = null;
        putsOption2Header = null;
        putsOption3Header = null;
        putsOption4Header = null;
        optionsRecyclerView = null;
        quoteAttributionView = null;
        noOptionAvailableText = null;
        viewAllButton = null;
        optionsAdapter = null;
        refreshLayout = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("QuoteOptionsLandscapeFragment");
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Data taken from the arguments is shown straight away; otherwise the loading message
            // shows and a full reload starts. Analytics fire on every resume.
            if (expirationDates != null && expirationDates.size() > 0 && optionsChain != null && dateIndex >= 0) {
                showCachedOptions();
            } else {
                showError3(getString(R.string.quotes_loading_options));
                refreshOptionsData();
            }
            if (tipText.getVisibility() == View.GONE) {
                trackExpandedViewAnalytics();
            } else {
                trackTradeAnalytics();
            }
        }
    }
}
