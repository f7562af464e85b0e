/*
 * Shows an option chain for one quote: the user can pick an expiration date, step through strike
 * columns and expand to the full chain, and a tapped option becomes an order. onCreateView builds
 * the views and calls refreshOptions, which asks OptionsDataController for expiration dates.
 * onItemsChanged then picks a date and asks the base-class subscriptions controller for that
 * date's chain, and the chain is rendered by onPositionListSelected through showOptionChain. A
 * tapped option becomes an order through OptionOrderFactory. When its strategy is still unknown,
 * ChooseStrategyTypeActivity picks one and onActivityResult completes it, and either way the host
 * activity finishes with RESULT_OK.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dialogs.ExpirationDialog;

import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.activity.trades.ChooseStrategyTypeActivity;
import com.dralevan.MobileBanking.evlaRo.adapter.quotes.OptionChainAdapter;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.account.support.Logger;
import app.callback3.ItemListener;
import app.callback3.WatchlistListener;
import app.home.OptionOrderFactory;
import com.dralevan.MobileBanking.evlaRo.adapter.quotes.OptionChainListener;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.invest.quotes.QuoteLifecycle;
import app.options.OptionSymbol;
import app.orders.ExpiryInfo;
import app.quotedetail.OptionChain;
import app.quotedetail.OptionPair;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;
import app.support.DateUtils2;
import app.tracking2.AnalyticsTracker;
import app.trading.OptionStrategy;
import app.trading.SecurityType;

import data.market.OptionsDataController;
import data.market.QuotesDataController;

import java.util.ArrayList;
import java.util.HashMap;


public class QuoteOptionsFragment extends EvlaRoBaseFragment
        implements WatchlistListener, ItemListener, OptionChainListener,
            SwipeRefreshLayout.OnRefreshListener {

    private QuoteLifecycle activityCallback;
    private OptionsLandscapeListener landscapeListener;
    private View rootView;
    private Context context;
    private Quote2 quote;
    private OptionChain optionChain;
    private OptionOrderFactory presenter;
    private ArrayList<ExpiryInfo> expirationDates;
    /**
     * Index into expirationDates of the date whose chain is shown. It is kept across refreshes and
     * reset to 0 in onItemsChanged when the list gets too short.
     */
    private int selectedDateIndex = 0;
    private app.orders.OptionStrategy currentOrder;
    /**
     * True after View All. It is sent with every chain request and set back to false when a new
     * date is picked.
     */
    private boolean viewAll = false;
    /**
     * Current strike column mode, always an odd value starting at 1. It is passed to each new
     * OptionChainAdapter so the column choice survives a reload.
     */
    private int strikePage = 1;
    private OptionsDataController quotePresenter;
    private OptionChainAdapter optionsAdapter;
    private TextView tipText;
    private View expirationLayout;
    private TextView expirationText;
    private View showMoreLayout;
    private TextView callsOption1Header;
    private TextView callsOption2Header;
    private TextView putsOption1Header;
    private TextView putsOption2Header;
    private RecyclerView optionsList;
    private QuoteAttributionView attributionView;
    private TextView noOptionText;
    private Button viewAllButton;
    private View callsButton;
    private View putsButton;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Lets onItemsChanged report the first view of a date only once.
     */
    private boolean firstLoad = true;

    /**
     * Steps the column mode by two and wraps past the adapter's mode count. With a count of 3 it
     * goes 1, 3, 1; with 4 it goes 1, 3, 1. On exactly the last mode the second calls and puts
     * headers are hidden, and below it they are shown again.
     */
    private void cycleStrikePage() {
        strikePage += 2;
        if (strikePage
                > optionsAdapter.getModeCount()) {
            strikePage = 1;
        }

        if (strikePage
                == optionsAdapter.getModeCount()) {
            callsOption2Header.setVisibility(View.GONE);
            putsOption2Header.setVisibility(View.GONE);
        }

        if (strikePage
                < optionsAdapter.getModeCount()) {
            callsOption2Header.setVisibility(View.VISIBLE);
            putsOption2Header.setVisibility(View.VISIBLE);
        }

        optionsAdapter.setColumnMode(strikePage);
        optionsAdapter.notifyDataSetChanged();
    }

    private void initView() {
        refreshLayout = rootView.findViewById(R.id.options_pull_to_refresh);
        refreshLayout.setOnRefreshListener(this);
        // Both controllers report to this fragment. quotePresenter is used for expiration dates,
        // and subscriptions for the quote and each chain.
        subscriptions = new QuotesDataController(context, this);
        quotePresenter = new OptionsDataController(context, this);
        tipText = rootView.findViewById(R.id.tip_text);
        // The tip shows only when the quote's session carries a selected strategy. Its visibility
        // later decides whether tracking reports the Options page or the Trade page.
        if (quote != null && quote.getSession() != null && quote.getSession().getSelectedOption() != null) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(OptionStrategy.getTipDescriptionByType(quote.getSession().getSelectedOption()));
        } else {
            tipText.setVisibility(View.GONE);
        }
        expirationLayout = rootView.findViewById(R.id.layout_expiration_date_select);
        expirationText = rootView.findViewById(R.id.expiration_date_text);
        expirationLayout.setOnClickListener(this::onExpirationClick);
        showMoreLayout = rootView.findViewById(R.id.show_more_detail_select);
        showMoreLayout.setOnClickListener(this::onShowMoreClick);
        callsButton = rootView.findViewById(R.id.view_options_call);
        putsButton = rootView.findViewById(R.id.view_options_put);
        callsButton.setOnClickListener(this::onCallsClick);
        putsButton.setOnClickListener(this::onPutsClick);
        callsOption1Header = rootView.findViewById(R.id.calls_option_1_header);
        callsOption2Header = rootView.findViewById(R.id.calls_option_2_header);
        putsOption1Header = rootView.findViewById(R.id.puts_option_1_header);
        putsOption2Header = rootView.findViewById(R.id.puts_option_2_header);
        // This adapter has no chain until showOptionChain replaces it, and it lets cycleStrikePage
        // read a mode count before any data has arrived.
        optionsAdapter = new OptionChainAdapter();
        optionsList = rootView.findViewById(R.id.options_list_view);
        attributionView = rootView.findViewById(R.id.view_quote_attribution);
        viewAllButton = rootView.findViewById(R.id.options_view_all_button);
        viewAllButton.setOnClickListener(this::onViewAllClick);
        noOptionText = rootView.findViewById(R.id.no_option_available_text);
    }

    private void onShowMoreClick(View v) {
        // The host is told before the landscape screen opens.
        landscapeListener.onLandscapeRequested();
        openLandscapeOptions();
    }

    private void onCallsClick(View v) {
        cycleStrikePage();
    }

    private void onPutsClick(View v) {
        cycleStrikePage();
    }

    private void onViewAllClick(View v) {
        // Asks for the full chain of the current date, then hides the button. showOptionChain
        // keeps it hidden while viewAll stays true.
        loadAllOptions();
        viewAllButton.setVisibility(View.GONE);
        if (tipText.getVisibility() == View.GONE) {
            trackViewAllOptions();
        } else {
            trackViewAllTrade();
        }
    }

    private void onExpirationSelected(int position, ExpiryInfo expiryInfoI) {
        // Picking a date drops back to the short chain, and the dialog's position becomes the new
        // selectedDateIndex.
        viewAll = false;
        selectedDateIndex = position;
        expirationText.setText(expirationDates.get(position).formatFullDate());
        mProgressBar.show();
        subscriptions.fetchOptionQuote(quote.getSymbol(),
                expirationDates.get(selectedDateIndex).getSymbol(),
                Integer.toString(expirationDates.get(selectedDateIndex).getDay()), viewAll);
        if (tipText.getVisibility() == View.GONE) {
            trackOptionsViewed();
        } else {
            trackTradeView();
        }
    }

    private void onExpirationClick(View v) {
        showExpirationPicker();
    }

    /**
     * Hands the whole current state to the landscape screen. It is started from the activity with
     * request code 3, so its result goes to the activity and not to this fragment's
     * onActivityResult.
     */
    private void openLandscapeOptions() {
        Intent intent = new Intent(getActivity(), QuoteOptionsLandscapeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listOptions", optionChain);
        bundle.putSerializable("KEY_CURRENT_QUOTE", quote);
        bundle.putBoolean("isViewAll", viewAll);
        bundle.putInt("dateItem", selectedDateIndex);
        bundle.putSerializable("dateList", expirationDates);
        bundle.putSerializable("KEY_CURRENT_ORDER", currentOrder);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 3);
    }

    private void showOptionChain(OptionChain list) {
        optionChain = list;
        if (list.getOptionPairs().size() > 0) {
            optionsList.setVisibility(View.VISIBLE);
            if (attributionView != null) {
                attributionView.setVisibility(View.VISIBLE);
            }
            expirationLayout.setVisibility(View.VISIBLE);
            showMoreLayout.setVisibility(View.VISIBLE);

            if (viewAll) {
                viewAllButton.setVisibility(View.GONE);
            } else {
                viewAllButton.setVisibility(View.VISIBLE);
            }

            noOptionText.setVisibility(View.GONE);
            callsButton.setEnabled(true);
            putsButton.setEnabled(true);
            if (quote != null && quote.getSession() != null && quote.getSession().getSelectedOption() != null) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText(OptionStrategy.getTipDescriptionByType(quote.getSession().getSelectedOption()));
            }
            // A new adapter is built for every chain, carrying strikePage and the four header
            // views so the column mode survives reloads.
            optionsAdapter = new OptionChainAdapter(context,
                    this, list, strikePage, callsOption1Header, callsOption2Header,
                    putsOption1Header, putsOption2Header);
            optionsList.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
            optionsList.setAdapter(optionsAdapter);
        } else {
            optionsList.setVisibility(View.GONE);
            if (attributionView != null) {
                attributionView.setVisibility(View.GONE);
            }
            // An empty chain disables the calls and puts buttons until a non-empty chain arrives.
            callsButton.setEnabled(false);
            putsButton.setEnabled(false);
            tipText.setVisibility(View.GONE);
            expirationLayout.setVisibility(View.GONE);
            showMoreLayout.setVisibility(View.GONE);
            viewAllButton.setVisibility(View.GONE);
            noOptionText.setVisibility(View.VISIBLE);
        }
        // Both branches end by hiding the progress bar, stopping the swipe spinner and telling the
        // host the content is loaded.
        mProgressBar.hide();
        refreshLayout.setRefreshing(false);
        viewAllButton.setEnabled(true);
        activityCallback.onContentLoaded();
    }

    public static QuoteOptionsFragment newInstance(Quote2 quote) {
        QuoteOptionsFragment fragment = new QuoteOptionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("CURRENT_QUOTE", quote);
        fragment.setArguments(args);
        return fragment;
    }

    private void showExpirationPicker() {
        final ExpirationDialog expirationPicker;
        expirationPicker = new ExpirationDialog(context, expirationDates, selectedDateIndex);
        expirationPicker.setListener(this::onExpirationSelected);
        expirationPicker.show();
    }

    /**
     * Sets RESULT_OK on the host activity and closes it once an order has been prepared.
     */
    private void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Requests the full chain of the selected date. expirationDates must be loaded and
     * selectedDateIndex must be in range.
     */
    private void loadAllOptions() {
        viewAll = true;
        mProgressBar.show();
        subscriptions.fetchOptionQuote(quote.getSymbol(),
                expirationDates.get(selectedDateIndex).getSymbol(),
                Integer.toString(expirationDates.get(selectedDateIndex).getDay()), viewAll);
    }

    /**
     * The four tracking methods differ only in their page names and in a ":View All" suffix on the
     * view value, which otherwise is the date shown in expirationText.
     */
    private void trackOptionsViewed() {
        HashMap<String, Object> contextDataMap = new HashMap<>();
        contextDataMap.put("analytics.tickerSymbol", quote.getSymbol());
        if (expirationText != null) {
            contextDataMap.put("analytics.view", expirationText.getText());
        }
        AnalyticsTracker.getInstance().trackPageState(
                "Options", "Invest",
                "Symbol Details", contextDataMap);
    }

    private void trackTradeView() {
        HashMap<String, Object> contextDataMap = new HashMap<>();
        contextDataMap.put("analytics.tickerSymbol", quote.getSymbol());
        if (expirationText != null) {
            contextDataMap.put("analytics.view", expirationText.getText());
        }
        AnalyticsTracker.getInstance().trackPageState(
                "Symbol Details", "Invest",
                "Trade", contextDataMap);
    }

    private void trackViewAllTrade() {
        HashMap<String, Object> contextDataMap = new HashMap<>();
        contextDataMap.put("analytics.tickerSymbol", quote.getSymbol());
        if (expirationText != null) {
            contextDataMap.put("analytics.view",
                    expirationText.getText() + ":View All");
        }
        AnalyticsTracker.getInstance().trackPageState(
                "Symbol Details", "Invest",
                "Trade", contextDataMap);
    }

    private void trackViewAllOptions() {
        HashMap<String, Object> contextDataMap = new HashMap<>();
        contextDataMap.put("analytics.tickerSymbol", quote.getSymbol());
        if (expirationText != null) {
            contextDataMap.put("analytics.view",
                    expirationText.getText() + ":View All");
        }
        AnalyticsTracker.getInstance().trackPageState(
                "Options", "Invest",
                "Symbol Details", contextDataMap);
    }

    interface OptionsLandscapeListener {
        void onLandscapeRequested();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner, then reloads the dates. While the spinner runs, onItemsChanged keeps
        // the current date instead of preselecting one.
        refreshLayout.setRefreshing(true);
        refreshOptions(true);
    }

    private void launchStrategyChooser() {
        Intent i = new Intent(getActivity(), ChooseStrategyTypeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("editorder", currentOrder);
        i.putExtras(b);
        // Request code 20 is the one onActivityResult checks to complete the order.
        startActivityForResult(i, 20);
    }

    /*
    * PUBLIC METHODS
    */
    @Override
    public void onPositionListSelected(OptionChain list) {
        // Chains that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        showOptionChain(list);
    }

    @Override
    public void onListsLoaded(ArrayList<Quote2> list) {}

    @Override
    public void onItemsLoaded(String title, ArrayList<PositionItem> list) {}

    @Override
    public void onItemsRefreshed(ArrayList<ExpiryInfo> itemList) {}

    @Override
    public void onItemRemoved(String title, Quote2 quote) {}

    @Override
    public void onItemUpdated(String listName, QuoteDetailBuilder q) {}

    @Override
    public void onListDeleted(String listName) {}

    @Override
    public void onOptionClicked(int position, boolean isCall, boolean isSellPortion,
                                        boolean isClosing) {

        // Nothing happens when trading is not allowed. position indexes the pairs of the chain
        // last shown.
        if (!InvestState.getInstance().canTrade()) {
            return;
        }
        OptionPair selectedPair = optionChain.getOptionPairs().get(position);

        // Taps on the closing side are ignored, after the pair has been looked up.
        if (isClosing) {
            return;
        }

        app.orders.OptionStrategy order = presenter.buildOptionOrder(
                selectedPair, isCall, isSellPortion, expirationDates, selectedDateIndex);

        // A strategy stored in the quote's session replaces whatever the factory set.
        if (quote.getSession() != null) {
            order.setStrategyType(quote.getSession().getSelectedOption());
        }
        currentOrder = order;

        // An option order without a known strategy goes to the chooser. Any other order is
        // prepared at once and the activity finishes.
        if (currentOrder.getInstrumentType() == SecurityType.Option
                && currentOrder.getStrategyType() == OptionStrategy.UnKnown) {
            launchStrategyChooser();
        } else {
            presenter.prepareOrder(currentOrder.getStrategyType(), currentOrder);
            finishWithResult();
        }
    }

    @Override
    public void onItemAdded(String listName, Quote2 quote) {
        // The attribution time is the later of the ask and bid times. A null quote passes null
        // instead.
        if (attributionView != null) {
            attributionView.updateAttribution(false,
                    quote == null ? null : DateUtils2.latest(
                            quote.getAskTime(),
                            quote.getBidTime()));
        }
    }

    /*
     * LIFECYCLE
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed strategy choice continues. The strategy arrives as an int (0 when
        // absent) and is converted to the enum before the stored order is prepared.
        if (requestCode == 20
                && resultCode == Activity.RESULT_OK) {
            int strategy = data.getIntExtra("KEY_STRATEGY_TYPE", 0);
            presenter.prepareOrder(OptionStrategy.convertToEnum(strategy), currentOrder);
            finishWithResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement OptionsLandscapeListener is only logged, and
        // landscapeListener stays null. The QuoteLifecycle cast below has no such catch and throws
        // on a mismatch.
        try {
            landscapeListener = (OptionsLandscapeListener) context;
        } catch (ClassCastException e) {
            Logger.error("QuoteDetailsOptionsFragment", e.getMessage(), e);
        }
        activityCallback = (QuoteLifecycle) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the quote. Its symbol is replaced by OptionSymbol's text so
        // later requests use that form.
        quote = (Quote2) getArguments().getSerializable("CURRENT_QUOTE");
        if (quote != null) {
            OptionSymbol optionSymbol = new OptionSymbol(quote.getSymbol());
            quote.setSymbol(optionSymbol.getText());
        }
    }

    @Override
    public View onCreateView(
                LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_options, container, false);
        // The order factory is made before initView and the first refreshOptions, which start
        // loading.
        presenter = new OptionOrderFactory(this, getContext(), quote);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        refreshOptions(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the subscriptions controller before dropping it, then clears every view and data
        // reference the fragment held.
        if (subscriptions != null) {
            subscriptions.reset();
            subscriptions = null;
        }
        quotePresenter = null;
        quote = null;
        optionChain = null;
        expirationDates = null;
        currentOrder = null;
        rootView = null;
        context = null;
        tipText = null;
        expirationLayout = null;
        expirationText = null;
        showMoreLayout = null;
        callsOption1Header = null;
        callsOption2Header = null;
        putsOption1Header = null;
        putsOption2Header = null;
        optionsList = null;
        attributionView = null;
        noOptionText = null;
        viewAllButton = null;
        optionsAdapter = null;
        refreshLayout = null;
        landscapeListener = null;
    }

    @Override
    public void onItemsChanged(ArrayList<ExpiryInfo> list) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // The new list always replaces the old one, even when it is null or empty.
        expirationDates = list;
        if (expirationDates != null && !expirationDates.isEmpty()) {
            // Preselection runs only on a plain load. During a swipe refresh, or with streaming
            // quotes on, the previous index is kept, subject to the check below. With a session
            // index of 15, the first date whose day is 15 is chosen.
            if (!refreshLayout.isRefreshing()
                    && !InvestPreferences.getInstance().isStreamingQuotes()) {
                // Preselect the quote's own expiration day, otherwise the entry coded "T"
                for (int i = 0; i < expirationDates.size(); i++) {
                    if (quote.getSession() != null
                            && quote.getSession().getSelectedIndex() != -1) {
                        if (expirationDates.get(i).getDay() == quote.getSession().getSelectedIndex()) {
                            selectedDateIndex = i;
                            break;
                        }
                    } else if (expirationDates.get(i).getSessionCode().equals("T")) {
                        selectedDateIndex = i;
                        break;
                    }
                }
            }

            // A shorter new list falls back to the first date.
            if (selectedDateIndex >= expirationDates.size()) {
                selectedDateIndex = 0;
            }
            // Shows the chosen date and requests its chain with the current viewAll flag.
            expirationText.setText(expirationDates.get(selectedDateIndex).formatFullDate());
            subscriptions.fetchOptionQuote(quote.getSymbol(),
                    expirationDates.get(selectedDateIndex).getSymbol(),
                    Integer.toString(expirationDates.get(selectedDateIndex).getDay()), viewAll);
        } else {
            // No dates leads to the empty state through an empty chain.
            showOptionChain(new OptionChain());
        }

        // The first-view event is sent once: the first time dates arrive while the fragment is
        // attached and a date is on screen.
        if (context != null) {
            if (quote != null && expirationText != null
                    && !TextUtils.isEmpty(expirationText.getText())
                    && firstLoad) {
                firstLoad = false;
                if (tipText.getVisibility() == View.GONE) {
                    trackOptionsViewed();
                } else {
                    trackTradeView();
                }
            }
        }
    }

    /**
     * Each call logs a page view before loading. The date request leads to onItemsChanged, which
     * then requests the chain. Controllers that are null, as after onDestroy, skip their load.
     */
    public void refreshOptions(boolean showLoading) {
        if (showLoading) mProgressBar.show();
        if (tipText != null && tipText.getVisibility() == View.GONE) {
            trackOptionsViewed();
        } else {
            trackTradeView();
        }
        if (quotePresenter != null) {
            quotePresenter.fetchExpirationDates(quote.getSymbol());
        }
        if (subscriptions != null) {
            subscriptions.fetchQuote(quote.getSymbol(), true, false);
        }
    }
}
