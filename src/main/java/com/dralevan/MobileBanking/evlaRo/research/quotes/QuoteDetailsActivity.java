/*
 * Shows the details of one quote, passed in the launching intent, and lets the user start a trade
 * from it. onCreate reads the extras, builds the presenter, then picks the header widgets and the
 * fragments that fit the presenter's display type before it fetches the quote through
 * QuotesDataController. The listener's callbacks redraw the header and make each shown fragment
 * reload. Each fragment reports back through onContentLoaded, and refreshIfReady shows the
 * pull-to-refresh control again only after every expected load and the quote have arrived and the
 * login check has passed. The buy, sell and trade actions store an order in InvestState and finish
 * with RESULT_OK and the data "trade".
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ActionKey;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ScreenTarget;
import com.dralevan.MobileBanking.evlaRo.watchlist.QuoteSearchView;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import app.tracking2.AnalyticsTracker;
import cache.CacheStore;
import app.callback3.WatchlistListener;
import app.di8.AppComponent;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import app.util3.NumberFormatter;
import app.portfolio.model.Holding;
import app.model.Watchlist;
import indicator.WelmeBexAnalysisFragment;
import app.invest.quotes.QuoteLifecycle;
import app.account.support.Logger;
import app.logging.CorrelationId;
import data.market.QuotesDataController;
import app.assets.NavigationHelper;
import app.options.OptionSymbol;
import app.orders.BaseOrder;
import app.orders.EquityOrder;
import app.orders.MutualFundOrder;
import app.orders.OptionStrategy;
import app.orders.OrderHolder;
import positions.PositionActionDispatcher;
import app.watchlist.presenter.WatchlistPresenter;
import app.quotedetail.Quote2;
import app.quotes.WatchlistDialogPresenter;
import androidx.core.content.ContextCompat;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.support.DateUtils2;
import app.support.ViewStyler;
import app.trading.OrderPositionEffect;
import app.trading.OrderPriceType;
import app.trading.TransactionType;
import app.watchlist.WatchlistManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
* The screen that shows quote details.
* Depending on the quote type it shows chart, profile, news, portfolio, welmebex and options fragments.
**/
public class QuoteDetailsActivity extends EvlaRoBaseActivity implements QuoteOptionsFragment.OptionsLandscapeListener, QuoteKeyboardListener, QuoteLifecycle, SwipeRefreshLayout.OnRefreshListener, QuoteSearchView {
    /**
     * Header widget for index quotes. updateQuoteWidgets hides it first, then shows it for the IN
     * group type and for any group type other than EQ and MF.
     */
    @BindView(R.id.layout_quotewidget_index)
    LinearLayout layout_quotewidget_index;

    /**
     * Last-price text. Its tag holds the last price shown, as a Double, and displayQuote compares
     * each new price against it to pick the flash color.
     */
    @BindView(R.id.text_lastprice_market_position_quote)
    TextView text_lastprice_market_position_quote;
    @BindView(R.id.text_todaychange_market_position_quote)
    TextView text_todaychange_market_position_quote;
    /**
     * displayQuote fills this with the last price only for ETF and MF issue types.
     */
    @BindView(R.id.text_van_market_position_quote)
    TextView text_van_market_position_quote;
    /**
     * displayQuote fills the 52-week range for every issue type except ETF and CS.
     */
    @BindView(R.id.text_52weekrange_market_position_quote)
    TextView text_52weekrange_market_position_quote;
    /**
     * Filled for ETF and MF issue types, but displayQuote colors it by sign only for MF.
     */
    @BindView(R.id.text_ytdchange_market_position_quote)
    TextView text_ytdchange_market_position_quote;
    /**
     * Filled and colored by the sign of the day's change, for ETF and MF issue types only.
     */
    @BindView(R.id.text_1daychange_market_position_quote)
    TextView text_1daychange_market_position_quote;


    /**
     * Mutual-fund widget, shown only when updateQuoteWidgets sees the MF group type.
     */
    @BindView(R.id.layout_quotewidget_mf)
    ConstraintLayout layout_quotewidget_mf;
    /**
     * Holds the call-us message with a styled phone number; a tap dials that number through
     * onClickCallUs.
     */
    @BindView(R.id.text_mf_call_us)
    TextView mText_mf_call_us;

    /**
     * Created in onCreate once the quote is known. Its display type drives
     * updateLayoutForDisplayType and refreshFragments, and updateQuoteWidgets must update it
     * before either one reads it.
     */
    private WatchlistDialogPresenter quotePresenter;
    /**
     * Created by setupLoginCheck and cleared in onDestroy.
     */
    private  WatchlistPresenter loginHelper;

    /**
     * Comes from the KEY_CURRENT_QUOTE extra, or is a placeholder named "N/A". onItemAdded later
     * replaces it with the fetched result, and onItemRemoved merges new data into it through
     * Quote2.copySession.
     */
    private Quote2 quote;
    @BindView(R.id.rellayout_chart_frag_container) RelativeLayout mRellayoutChartFragContainer;
    @BindView(R.id.rellayout_portfolios_container) RelativeLayout mRellayoutPortfoliosContainer;
    @BindView(R.id.rellayout_news_frag_container) RelativeLayout mRellayoutNewsContainer;
    @BindView(R.id.rellayout_profile_container) FrameLayout mRellayoutProfileContainer;
    @BindView(R.id.rellayout_your_shares) FrameLayout mRellayoutSharesContainer;

    @BindView(R.id.welmebex_fragment) FrameLayout mRellayoutWelmebexContainer;
    /**
     * Quote details block, hidden by updateQuoteWidgets for mutual funds.
     */
    @BindView(R.id.constraintLayout_details) ConstraintLayout layout_quotewidget_details;
    /**
     * Passed to the presenter's constructor in onCreate.
     */
    @BindView(R.id.constraintLayout_main) ConstraintLayout mContainerLayout;

    /**
     * Injected in onCreate. onRefresh and onResume use it to log with the correlation id.
     */
    @Inject
    app.analytics3.AnalyticsTracker screenTracker;

    @BindView(R.id.rellayout_options_frag_container)
    RelativeLayout mRellayout_options_frag_container;
    /**
     * Created and enabled by enableOrientationListener. onPause, onLandscapeRequested and
     * disableOrientation turn it off, and onResume turns it back on.
     */
    private OrientationEventListener orientationListener;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.btn_trade_home)
    Button mBtnTrade;
    /**
     * Shown by showTradeButtons. Mutual funds, index quotes and the hidden-trading mode keep it
     * hidden.
     */
    @BindView(R.id.option_chain) Button mOptionChain;
    @BindView(R.id.text_buy) TextView mBtnBuy;
    @BindView(R.id.text_sell) TextView mBtnSell;

    /**
     * Disabled when streaming quotes are on. It is hidden while a load runs and shown again by
     * refreshIfReady.
     */
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.attribution) QuoteAttributionView attributionView;

    // when true, options chain is currently in view and a back press should navigate back to main quote detail view
    private boolean showingOptionsChain = false;

    /**
     * Created in onResume only when streaming quotes are on; onPause and onDestroy cancel it.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    /**
     * Created in onResume on the main thread, so each message the Timer thread sends runs
     * streamQuote on the main thread and not on the Timer thread.
     */
    private Handler timerHandler;

    /**
     * This is the number of onContentLoaded calls to wait for before refreshIfReady re-shows the
     * refresh control. The layout sets it per display type: 3 for equity, ETF and fund, 2 for
     * index, 1 for quotes-only, plus one when a holding is selected.
     */
    private int expectedLoadCount=3;
    /**
     * This is the expected-load count set by the layout, which each refresh round starts from.
     */
    private int layoutLoadCount=3;
    /**
     * This counts onContentLoaded calls since the last reset. It is atomic because fragments may
     * report completion from other threads.
     */
    private final AtomicInteger completedLoads = new AtomicInteger(0);
    /**
     * Set by onItemAdded and cleared by refreshIfReady after a full round. onItemRemoved does not
     * set it, so only a full fetch result can close a round.
     */
    private volatile boolean quoteLoaded = false;
    /**
     * Comes from the KEY_SELECTED_HOLDING extra. When it is set, trading goes through
     * PositionActionDispatcher, the shares fragment is shown, and the expected load count rises by
     * one.
     */
    private Holding selectedHolding = null;
    /**
     * Set from the KEY_HIDE_TRADING_UI extra in onCreate. While it is true the trade, buy, sell
     * and option-chain controls stay hidden and no menu is inflated.
     */
    private boolean tradingHidden;
    /**
     * Until this becomes true, refreshIfReady does nothing even when all loads are done.
     */
    private AtomicBoolean loggedIn =new AtomicBoolean()    ;


    /**
     * Runs first in onCreate, before any view is bound. If WatchlistManager holds no watchlists
     * yet, the user counts as not logged in and the quotes are requested; showQuoteResults later
     * sets the flag to true.
     */
    private void setupLoginCheck() {
          loginHelper = new WatchlistPresenter(this);
          if(WatchlistManager.getInstance().getWatchlists()==null) {

              loggedIn.set(false);
              loginHelper.refreshQuotes();
          }
          else {
              loggedIn.set(true);
          }
    }



    /**
     * The date argument is the later of the ask and bid times, chosen by the listener. Index
     * quotes show the indices notice and ignore the date.
     */
    private void updateAttribution(Date quoteDate)
    {
        if (attributionView != null) {
            if (quote!=null && quote.isIndexType())
                attributionView.showIndicesNotice();
            else
                attributionView.updateAttribution(false, quoteDate);
        }
    }

    /**
     * Refreshes the fragments that belong to the current display type.
     * @param newsLoading - false if news will not load, which lowers the number of expected loads
     * @param chartLoading - false if the chart will not load, which lowers the number of expected loads
     */
    private void refreshFragments(boolean newsLoading, boolean chartLoading) {

        // Each of these decrements lowers the target for this round only.
        // The target restarts from the count the layout set, so repeated refreshes do not keep
        // lowering it. For example, an equity quote starts at 3; a streaming refresh with no
        // news and no chart brings it to 1, and a second one also brings it to 1.
        expectedLoadCount = layoutLoadCount;
        if(selectedHolding!=null)
            expectedLoadCount--;
        if (!newsLoading)
            expectedLoadCount--;
        if (!chartLoading)
                expectedLoadCount--;

        //check on the current quote type, and refresh data for appropriate fragments
        switch(quotePresenter.getDisplayType())
        {
            // Stock: the chart and analysis reload only when chartLoading is true. The profile is
            // always given the new quote, and news reloads only when newsLoading is true.
            case DISPLAY_TYPE_EQ:
                if(chartLoading) {
                    // These fragments are only ever added by showChartFragment and
                    // showWelmebexFragment. Looking them up by tag assumes that
                    // updateLayoutForDisplayType ran first for this display type, or the cast
                    // result is null.
                    QuoteDetailsChartFragment chartfrag = (QuoteDetailsChartFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CHART");
                    chartfrag.loadChart(false);
                    WelmeBexAnalysisFragment welmebex_frag = (WelmeBexAnalysisFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_WELMEBEX");
                    welmebex_frag.fetchSymbolData();
                }

                // The profile takes the quote right away; it is not gated by any flag.
                QuoteProfileFragment quoteprofilefrag = (QuoteProfileFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PROFILE");
                quoteprofilefrag.setQuote(quote);

                if(newsLoading) {
                    QuoteNewsFragment quotenewsfrag = (QuoteNewsFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_NEWS");
                    quotenewsfrag.loadNews(quote, false);
                }

                break;

            // ETF: like a stock, but the portfolio fragment reloads in place of news, whatever the
            // flags say.
            case DISPLAY_TYPE_ETF:
                if(chartLoading) {
                    QuoteDetailsChartFragment chartfrag = (QuoteDetailsChartFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CHART");
                    chartfrag.loadChart(false);
                    // the analysis that showWelmebexFragment shows for this type, loaded as for a stock
                    ((WelmeBexAnalysisFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_WELMEBEX")).fetchSymbolData();
                }

                quoteprofilefrag = (QuoteProfileFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PROFILE");
                quoteprofilefrag.setQuote(quote);

                //holdings portfolio
                QuotePortfolioFragment quoteportfoliofrag = (QuotePortfolioFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PORTFOLIO");
                quoteportfoliofrag.loadPortfolio();

                break;

            // Mutual fund: same fragments and rules as ETF.
            case DISPLAY_TYPE_MF:
                if(chartLoading) {
                    QuoteDetailsChartFragment chartfrag = (QuoteDetailsChartFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CHART");
                    chartfrag.loadChart(false);
                    // the analysis that showWelmebexFragment shows for this type, loaded as for a stock
                    ((WelmeBexAnalysisFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_WELMEBEX")).fetchSymbolData();
                }

                quoteprofilefrag = (QuoteProfileFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PROFILE");
                quoteprofilefrag.setQuote(quote);

                //holdings portfolio
                QuotePortfolioFragment quoteportfoliofrag1 = (QuotePortfolioFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PORTFOLIO");
                quoteportfoliofrag1.loadPortfolio();

                break;

            // Quotes-only: only the options fragment is shown, and it reloads whatever the two
            // flags say.
            case DISPLAY_TYPE_QUOTES_ONLY:
                QuoteOptionsFragment quoteoptionsfrag = (QuoteOptionsFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OPTIONS");
                quoteoptionsfrag.refreshOptions(false);
                break;

            // Index: chart and analysis, gated by chartLoading, plus the profile; there is no news
            // or portfolio.
            case DISPLAY_TYPE_INDEX:
                if(chartLoading) {
                    QuoteDetailsChartFragment chartfrag = (QuoteDetailsChartFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CHART");
                    chartfrag.loadChart(false);
                    // the analysis that showWelmebexFragment shows for this type, loaded as for a stock
                    ((WelmeBexAnalysisFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_WELMEBEX")).fetchSymbolData();
                }

                quoteprofilefrag = (QuoteProfileFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PROFILE");
                quoteprofilefrag.setQuote(quote);

                break;
            default:
                break;
        }
    }

    /**
     * Welmebex and the quote widgets are not touched here. The display type decides what is shown
     * again.
     */
    private void hideAllContainers()
    {
        // hide all the fragment containers and the trade and option chain buttons; the display type decides what to show again.
        mRellayout_options_frag_container.setVisibility(View.GONE);
        mRellayoutPortfoliosContainer.setVisibility(View.GONE);
        mRellayoutNewsContainer.setVisibility(View.GONE);
        mRellayoutProfileContainer.setVisibility(View.GONE);
        mRellayoutSharesContainer.setVisibility(View.GONE);
        mRellayoutChartFragContainer.setVisibility(View.GONE);
        mBtnTrade.setVisibility(View.GONE);

        // Also hidden here; showTradeButtons shows it again for the stock and ETF layouts.
        mOptionChain.setVisibility(View.GONE);
    }

    /**
     * Builds the order for a buy or sell tap and hands it to the trade screen through the
     * InvestState singleton, then closes this screen with a "trade" result. A selected holding
     * goes to PositionActionDispatcher instead of a new order.
     */
    private void placeTrade(boolean isBuy)
    {

        InvestState state = InvestState.getInstance();
        if (selectedHolding != null) {

            List<Holding> shares = new ArrayList<Holding>();
            shares.add(selectedHolding);

            // Buy opens more of the held position; sell closes it.
            if (isBuy)
                PositionActionDispatcher.dispatch(CacheStore.getInstance().getHoldings().getDescription(), shares, quote, OrderPositionEffect.OPEN);
            else
                PositionActionDispatcher.dispatch(CacheStore.getInstance().getHoldings().getDescription(), shares, quote, OrderPositionEffect.CLOSE);
        } else {

            // An option quote's symbol is parsed back into an OptionSymbol to build a basic
            // one-leg order: BuyToOpen for a buy, SellToOpen for a sell.
            if (quote.getIssueType() == InstrumentType.OP) {
                OptionSymbol set = new OptionSymbol(quote.getSymbol());
                OptionStrategy opt = set.toOrder((isBuy?TransactionType.BuyToOpen:TransactionType.SellToOpen), app.trading.OptionStrategy.Basic);
                opt.setTotalRisk(quote.getBid());
                opt.setTotalCost(quote.getAsk());
                // A buy passes the ask and a sell passes the bid. For example, with bid 1.20 and
                // ask 1.25, a buy sets 1.25 here.
                opt.setVolatility((isBuy?quote.getAsk():quote.getBid()));

                OrderHolder quoteHolder = new OrderHolder();
                quoteHolder.setOrder(opt);
                quoteHolder.applyQuote(quote);
                state.setOptionsSettings(quoteHolder, ActionKey.ACTION_KEY_TRADE_TAB);
                state.setTradeLevel(ScreenTarget.QUOTE_DETAIL);
                state.setTradingLevel(AssetClass.Option);
                AnalyticsTracker.getInstance().trackState("Options", "Invest", "Trade");
            } else {

                // Stocks and other non-option quotes get a market order on the symbol, with a buy
                // using the effective ask and a sell the effective bid.
                EquityOrder eTicket1 = new EquityOrder();
                eTicket1.setDuration(quote.getSymbol());
                eTicket1.setTrailingAmount(isBuy ? quote.getEffectiveAsk() : quote.getEffectiveBid());
                eTicket1.setSide(isBuy ?  TransactionType.Buy : TransactionType.Sell);
                eTicket1.setOrderType(OrderPriceType.Market);
                // A fixed marker string is used in place of a real order number.
                eTicket1.setOrderNumber("BUY_SELL_BTN_ORDER_ID");
                state.setTradingLevel(AssetClass.Equity);
                AnalyticsTracker.getInstance().trackState("Stocks", "Invest", "Trade");
                OrderHolder assetHolder = new OrderHolder();
                assetHolder.setOrder(eTicket1);
                assetHolder.applyQuote(quote);
                state.setOptionsSettings(assetHolder, ActionKey.ACTION_KEY_TRADE_TAB);
                state.setTradeLevel(ScreenTarget.QUOTE_DETAIL);
            }
        }

        // Callers start this screen with request code 17 and read this result. The "trade" URI
        // tells them to move to trading.
        Intent result = new Intent();
        result.setData(Uri.parse("trade"));
        setResult(RESULT_OK, result);
        finish();
    }


    /**
     * Does nothing when trading is hidden, so later layout passes cannot reveal the buttons that
     * onCreate hid.
     */
    private void setBuySellVisibility(boolean visible)
    {if (!tradingHidden) {
        mBtnBuy.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBtnSell.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    }

    /**
     * Adds the chart only if no fragment has its tag yet, so later layout passes reuse the
     * fragment made with the first quote. The commit is asynchronous; callers run
     * executePendingTransactions before anything looks the fragment up by tag.
     */
    private void showChartFragment()
    {
        if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_CHART")==null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rellayout_chart_frag_container, QuoteDetailsChartFragment.newInstance(quote), "TAG_FRAGMENT_CHART")
                    .commit();
        }
        mRellayoutChartFragContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the news fragment only once, the same way as the chart.
     */
    private void showNewsFragment()
    {
        if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_NEWS")==null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rellayout_news_frag_container, QuoteNewsFragment.newInstance(quote), "TAG_FRAGMENT_NEWS")
                    .commit();
        }
        mRellayoutNewsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the option chain: the buy and sell buttons and the refresh control are hidden,
     * and the load target drops to one. An existing options fragment reloads instead of being
     * added again. The pending transaction runs at once because onClickOptionsChain calls this
     * outside updateLayoutForDisplayType.
     */
    private void showOptionsFragment()
    {
        // quotes-only waits for a single load
        mBtnBuy.setVisibility(View.GONE);
        mBtnSell.setVisibility(View.GONE);
        expectedLoadCount = 1;
        layoutLoadCount = expectedLoadCount;
        mSwipeRefreshLayout.setVisibility(View.GONE);
        //options fragment
        if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OPTIONS")==null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rellayout_options_frag_container, QuoteOptionsFragment.newInstance(quote), "TAG_FRAGMENT_OPTIONS").commit();
        }
        else {
            QuoteOptionsFragment quoteoptionsfrag = (QuoteOptionsFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OPTIONS");
            quoteoptionsfrag.refreshOptions(false);
        }
        getSupportFragmentManager().executePendingTransactions();
        mRellayout_options_frag_container.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the holdings-portfolio fragment once; refreshFragments reloads it for ETFs and funds.
     */
    private void showPortfolioFragment()
    {
        if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PORTFOLIO")==null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rellayout_portfolio_frag_container, QuotePortfolioFragment.newInstance(quote), "TAG_FRAGMENT_PORTFOLIO").commit();
        }
        mRellayoutPortfoliosContainer.setVisibility(View.VISIBLE);
    }

    private void showProfileFragment()
    {
        if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_PROFILE")==null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rellayout_profile_container, QuoteProfileFragment.newInstance(quote), "TAG_FRAGMENT_PROFILE")
                    .commit();
        }
        mRellayoutProfileContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Built from selectedHolding, so only updateLayoutForDisplayType calls it, and only after
     * checking that a holding is set.
     */
    private void showSharesFragment()
    {

        if (getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_SHARES")==null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rellayout_your_shares, QuotesSharesFragment.newInstance(selectedHolding), "TAG_FRAGMENT_SHARES")
                    .commit();}
        mRellayoutSharesContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Calls NavigationHelper.replaceFragment on every pass, with a new analysis fragment for the
     * current symbol, where the other show methods add a fragment only if its tag is absent.
     */
    private void showWelmebexFragment()
    {
        NavigationHelper.replaceFragment(this, WelmeBexAnalysisFragment.create(quote.getSymbol()), R.id.rellayout_welmebex, "TAG_FRAGMENT_WELMEBEX");
        mRellayoutWelmebexContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the trade and option-chain buttons unless trading is hidden; only the stock and ETF
     * layouts call it.
     */
    private void showTradeButtons()
    {
        if (!tradingHidden) {
            mBtnTrade.setVisibility(View.VISIBLE);
            mOptionChain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null quote starts nothing. The config bundle is copied first, so the quote argument
     * overwrites any KEY_CURRENT_QUOTE it holds. The result comes back to the from activity under
     * request code 17.
     */
    public static void startForActivity(Quote2 quote, Activity from, Context to, Bundle config) {

        if (quote != null) {

            Intent intent = new Intent(to, QuoteDetailsActivity.class);
            final Bundle extras = new Bundle();
            if (config != null)
                extras.putAll(config);

            extras.putSerializable("KEY_CURRENT_QUOTE", quote);
            intent.putExtras(extras);

            from.startActivityForResult(intent, 17);
        }
    }

    /**
     * Closes a refresh round when the completed loads reach the target and a fetched quote has
     * arrived. For example, a stock with a selected holding expects 4: after four onContentLoaded
     * calls and one onItemAdded, the counter resets to 0 and the refresh control returns. While
     * not logged in the counts are kept, and showQuoteResults checks again.
     */
    private void refreshIfReady() {
        if ((completedLoads.get() >= expectedLoadCount) && quoteLoaded) {
            if (loggedIn.get()) {
                showLoading();
                // reset the number of completed loads for the next request
                completedLoads.set(0);
                quoteLoaded = false;
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Same as startForActivity, except that the fragment starts the activity and receives its
     * result.
     */
    public static void startFromFragment(Quote2 quote, Fragment from, Context to, Bundle config) {

        if (quote != null) {
            Intent intent = new Intent(to, QuoteDetailsActivity.class);
            final Bundle extras = new Bundle();
            if (config != null)
                extras.putAll(config);

            extras.putSerializable("KEY_CURRENT_QUOTE", quote);
            intent.putExtras(extras);

            from.startActivityForResult(intent, 17);
        }
    }

    /**
     * Quotes without a WsodIssue are never fetched, so no listener callback follows and the
     * refresh round never closes.
     */
    private void loadQuoteDetails() {
        hideLoading();
        if (!TextUtils.isEmpty(quote.getWsodIssue())) {
            subscriptions.fetchQuote(quote.getWsodIssue(), true, false);
        }
    }

    private void enableOrientationListener() {

        // The listener is only registered; its callback does nothing with the angle.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
            }
        };

        orientationListener.enable();
    }

    /**
     * Passes this screen's own extras on to the landscape chart, with the quote replaced by the
     * current one so the chart starts from the latest data.
     */
    private void openChartLandscape() {
        showLoading();
        Intent originalIntent = this.getIntent();

        Intent intent = new Intent(this, QuoteChartLandscapeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        Bundle extras = originalIntent.getExtras();

        extras.putSerializable("KEY_CURRENT_QUOTE", quote);

        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Redraws the header from a quote. The last price flashes green when it rose and red when it
     * fell against the value in the tag. For example, a tag of 10.00 and a new last of 10.50 turns
     * it green; the color returns to the primary text color when the scale animation ends.
     */
    private void displayQuote(Quote2 quote) {

        if (quote.getIssueType() != InstrumentType.OP) {
            setSubtitle(quote.getName());
        }
        //update main header
        text_lastprice_market_position_quote.setText(CurrencyFormatter.formatCurrencyNullable(Double.valueOf(quote.getLast()),false));
        // The tag is null on the first call, so the first display never flashes.
        if (text_lastprice_market_position_quote.getTag()!=null) {
            Double last = (Double)text_lastprice_market_position_quote.getTag();
            if (last!=quote.getLast()) {
                if (quote.getLast()>last) {

                    text_lastprice_market_position_quote.setTextColor(HtmlUtils.resolveColorInt(this, R.attr.textColorGreen));
                }
                else {
                    text_lastprice_market_position_quote.setTextColor(HtmlUtils.resolveColorInt(this, R.attr.textColorRed));
                }
                text_lastprice_market_position_quote.clearAnimation();
                Animation animFadein = AnimationUtils.loadAnimation(this,
                        R.anim.scale_stream);

                animFadein.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        text_lastprice_market_position_quote.setTextColor(HtmlUtils.resolveColorInt(QuoteDetailsActivity.this, R.attr.textColorPrimary));

                    }
                });
                text_lastprice_market_position_quote.setAnimation(animFadein);
            }
        }
        // Stores this price for the next comparison.
        text_lastprice_market_position_quote.setTag(Double.valueOf(quote.getLast()));
        // Shown as "change (percent)", colored by the sign of the change.
        text_todaychange_market_position_quote.setText(NumberFormatter.formatNullable(Double.valueOf(quote.getChange())).concat(" (").concat(NumberFormatter.formatPercent(Double.valueOf(quote.getChangePct())).concat(")")));
        text_todaychange_market_position_quote.setTextColor(ViewStyler.getChangeTextColor(this, Double.valueOf(quote.getChange())));
        switch(quote.getIssueType()){

            case ETF:
                text_van_market_position_quote.setText(CurrencyFormatter.formatDollarsPrecise(Double.valueOf(quote.getLast()), false));
                text_1daychange_market_position_quote.setText(String.format("%s (%s", NumberFormatter.formatNullable(Double.valueOf(quote.getChange())), NumberFormatter.formatPercent(Double.valueOf(quote.getChangePct()))).concat(")"));
                text_1daychange_market_position_quote.setTextColor(ViewStyler.getChangeTextColor(this, Double.valueOf(quote.getChange())));
                text_ytdchange_market_position_quote.setText(String.format("%s (%s", NumberFormatter.formatNullable(Double.valueOf(quote.getYtdChange())), NumberFormatter.formatPercent(Double.valueOf(quote.getYtdPercent()))).concat(")"));
                break;
            case CS:
                break;
            case MF:
                text_van_market_position_quote.setText(CurrencyFormatter.formatDollarsPrecise(Double.valueOf(quote.getLast()), false));
                text_1daychange_market_position_quote.setText(String.format("%s (%s", NumberFormatter.formatNullable(Double.valueOf(quote.getChange())), NumberFormatter.formatPercent(Double.valueOf(quote.getChangePct()))).concat(")"));
                text_1daychange_market_position_quote.setTextColor(ViewStyler.getChangeTextColor(this, Double.valueOf(quote.getChange())));
                text_ytdchange_market_position_quote.setText(String.format("%s (%s", NumberFormatter.formatNullable(Double.valueOf(quote.getYtdChange())), NumberFormatter.formatPercent(Double.valueOf(quote.getYtdPercent()))).concat(")"));
                text_ytdchange_market_position_quote.setTextColor(ViewStyler.getChangeTextColor(this, Double.valueOf(quote.getYtdChange())));
                text_52weekrange_market_position_quote.setText(CurrencyFormatter.formatNumberPrecise(quote.getLow52Week(), false).concat(" - ").concat(CurrencyFormatter.formatNumberPrecise(quote.getHigh52Week(), false)));
                break;
            // Index quotes show the price with plain two-decimal formatting. With no break, IN
            // falls into default, which sets the same range text again.
            case IN:
                text_lastprice_market_position_quote.setText(CurrencyFormatter.formatPlainTwo(quote.getLast()));
                text_52weekrange_market_position_quote.setText(CurrencyFormatter.formatNumberPrecise(quote.getLow52Week(), false).concat(" - ").concat(CurrencyFormatter.formatNumberPrecise(quote.getHigh52Week(), false)));

            default:
                text_52weekrange_market_position_quote.setText(CurrencyFormatter.formatNumberPrecise(quote.getLow52Week(), false).concat(" - ").concat(CurrencyFormatter.formatNumberPrecise(quote.getHigh52Week(), false)));

                break;
        }

    }

    /**
     * Used by the toolbar's home button and by back while the option chain is open. From the chain
     * it rebuilds the normal layout, which also fetches the quote again; otherwise it closes the
     * screen.
     */
    private void handleBack() {

        if (!showingOptionsChain)
            finish();
        else {
            showingOptionsChain = false;
            updateLayoutForDisplayType();
        }
    }

    /**
     * Call this function to handle the display layout for quotes-based on type (eq, etf, mf, idx )
     */
    private void updateLayoutForDisplayType()
    {
        //turn off all containers, then show the ones that fit the current display type.
        hideAllContainers();
        // Each case sets its own load target: 3 for stock, ETF and fund, 2 for index, and 1 for
        // quotes-only through showOptionsFragment.
        switch(quotePresenter.getDisplayType())
        {
            case DISPLAY_TYPE_QUOTES_ONLY:
                showOptionsFragment();
                break;

            case DISPLAY_TYPE_EQ:
                expectedLoadCount = 3;
                showTradeButtons();
                setBuySellVisibility(true);
                showChartFragment();
                showProfileFragment();
                showNewsFragment();
                showWelmebexFragment();
                break;

            case DISPLAY_TYPE_ETF:
                expectedLoadCount = 3;
                showTradeButtons();
                setBuySellVisibility(true);

                showChartFragment();
                showProfileFragment();
                showPortfolioFragment();
                showWelmebexFragment();
                break;

            // The trade button stays hidden here because showTradeButtons is not called.
            case DISPLAY_TYPE_MF:
                expectedLoadCount = 3;

                //mF does not allow showing an options chain.
                mOptionChain.setVisibility(View.GONE);
                setBuySellVisibility(false);
                showChartFragment();
                showProfileFragment();
                showPortfolioFragment();
                showWelmebexFragment();
                break;

            // No trade or option-chain buttons are shown for an index.
            case DISPLAY_TYPE_INDEX:
                expectedLoadCount = 2;

                setBuySellVisibility(false);
                showChartFragment();
                showProfileFragment();
                showWelmebexFragment();
                break;
            default:
                break;
        }

        // The shares fragment adds one more expected load. For example, an ETF with a holding
        // waits for 4.
        if (selectedHolding!=null) {
            expectedLoadCount++;
            showSharesFragment();
        }
        // Saved so that refreshFragments restarts each round from this layout's target.
        layoutLoadCount = expectedLoadCount;
        // Runs the queued fragment adds now, before the fetch starts, so the listener's
        // refreshFragments can find every fragment by tag.
        getSupportFragmentManager().executePendingTransactions();
        loadQuoteDetails();
    }

    private void updateBuySellPrices()
    {
        // The labels come from format strings in the resources, filled with the effective ask and
        // bid.
        mBtnBuy.setText(String.format(getString(R.string.buy_ask_price), CurrencyFormatter.formatCurrencyNullable(quote.getEffectiveAsk(), false)));
        mBtnSell.setText(String.format(getString(R.string.sell_bid_price), CurrencyFormatter.formatCurrencyNullable(quote.getEffectiveBid(), false)));
    }

    /**
     * Resets the invest service state and hides the refresh control and both widgets. It then
     * updates the presenter's display type, which updateLayoutForDisplayType reads next, and picks
     * the header widgets by group type.
     */
    private void updateQuoteWidgets() {
        InvestState.getService().reset();
        mSwipeRefreshLayout.setVisibility(View.GONE);
        layout_quotewidget_mf.setVisibility(View.GONE);

        layout_quotewidget_index.setVisibility(View.GONE);


        quotePresenter.updateDisplayType();


        // The trade button depends on quote eligibility and on trading not being hidden.
        if (quotePresenter.isQuotesEligible(quote) && !tradingHidden) {
            mBtnTrade.setVisibility(View.VISIBLE);
        }
        else {
            mBtnTrade.setVisibility(View.GONE);
        }

        switch(quote.getGroupType())
        {
            // Index quotes have no option chain.
            case IN:
                layout_quotewidget_index.setVisibility(View.VISIBLE);
                mOptionChain.setVisibility(View.GONE);
                break;

            case EQ:
                layout_quotewidget_index.setVisibility(View.GONE);
                break;

            case MF:
                layout_quotewidget_mf.setVisibility(View.VISIBLE);
                layout_quotewidget_details.setVisibility(View.GONE);
                layout_quotewidget_index.setVisibility(View.GONE);
                {
                    // underline and color the phone number at the end of the message
                    String phone = EnvironmentSettings.getInvestPhone();
                    // The phone number is appended after a space. For example, a 30-character
                    // message and a 12-character number give 43 characters, and both spans cover
                    // characters 31 to 43.
                    String textToDisplay = getString(R.string.mutual_fund_msg_call_us) +" "+ phone;
                    Spannable sb = new SpannableString(textToDisplay);
                    // The span covers the last phone.length() characters, which is exactly the
                    // phone number appended after the space. The spans are exclusive at both ends.
                    sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.sky_3)), textToDisplay.length()-phone.length(), textToDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new UnderlineSpan(), textToDisplay.length()-phone.length(), textToDisplay.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // BufferType.SPANNABLE keeps the color and underline spans when the text is
                    // set.
                    mText_mf_call_us.setText(sb, TextView.BufferType.SPANNABLE);
                    mText_mf_call_us.setVisibility(View.VISIBLE);
                    break;

                }

            // Group types other than IN, EQ and MF show the index widget.
            default:
                layout_quotewidget_index.setVisibility(View.VISIBLE);
                break;
        }

    }



    // update page counter since we have one more finished load
    @Override
    public void onContentLoaded() {
        // Adds one atomically, so reports from several fragments are not lost, then checks whether
        // the round is complete.
        completedLoads.getAndAdd(1);
        refreshIfReady();
    }

    // turn orientation off before we go to landscape
    @Override
    public void onLandscapeRequested() {
        // Turned back on in onResume when this screen returns.
        orientationListener.disable();
        openChartLandscape();
    }

    /**
     * Only registered when streaming is off. It starts a new correlation id for the pull and hides
     * the control until refreshIfReady shows it again. The fragments reload later, when the fetch
     * result reaches the listener.
     */
    @Override
    public void onRefresh() {
        CorrelationId.INSTANCE.logWithNewCorrelationId(screenTracker, this.getClass().getSimpleName() + " onRefresh");
        hideLoading();
        mSwipeRefreshLayout.setVisibility(View.GONE);
        quotePresenter.trackRefresh();
        loadQuoteDetails();
    }

    /**
     * Acts only on RESULT_OK. Request 1 gives speech results, whose first match becomes the
     * presenter's name text; request 3 passes OK to the caller and closes. Any other request code
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // speech recognizer results
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        quotePresenter.setNameText(matches.get(0));
                        break;
                    case 3:
                        this.setResult(RESULT_OK);
                        finish();
                        break;
                }
                break;
        }

    }

    /**
     * Back returns from the option chain to the normal layout; anywhere else it closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (showingOptionsChain)
            this.handleBack();
        else
            finish();
    }

    @OnClick(R.id.text_buy)
    public void onClickBuyBtn()
    {
        placeTrade(true);
    }

    /**
     * Dials the same invest phone number that updateQuoteWidgets shows in the mutual-fund message.
     */
    @OnClick(R.id.text_mf_call_us)
    public void onClickCallUs()
    {
        String num = EnvironmentSettings.getInvestPhone();
        callSupport(QuoteDetailsActivity.this, num);

    }

    /**
     * Sets the flag first so that back and home return here. The other containers are hidden, then
     * the option chain is shown.
     */
    @OnClick( R.id.option_chain)
    public void onClickOptionsChain() {
        showingOptionsChain = true;
        hideAllContainers();
        showOptionsFragment();
        InvestState.getInstance().setTradeLevel(ScreenTarget.QUOTE_DETAIL);
    }

    @OnClick(R.id.text_sell)
    public void onClickSellBtn()
    {
        placeTrade(false);
    }

    /**
     * With a selected holding, the trade button always closes that position. An option quote goes
     * through placeTrade as a buy. Otherwise it hands over an order with only the symbol set, a
     * fund order for MF and an equity order for the rest, and leaves this screen with the "trade"
     * result.
     */
    @OnClick(R.id.btn_trade_home)
    public void onClickTradeBtn() {

        if (selectedHolding != null) {
            List<Holding> shares = new ArrayList<Holding>();
            shares.add(selectedHolding);
            PositionActionDispatcher.dispatch(CacheStore.getInstance().getHoldings().getDescription(), shares, quote, OrderPositionEffect.CLOSE);

        } else if (quote.getIssueType() == InstrumentType.OP) {
                placeTrade(true);
        } else {

                InvestState state = InvestState.getInstance();
                BaseOrder ticketHolder;
                // Only the order type differs; both get the symbol in the same way.
                if (quote.getIssueType() == InstrumentType.MF) {
                    ticketHolder = new MutualFundOrder();
                    ticketHolder.setDuration(quote.getSymbol());
                } else {
                    ticketHolder = new EquityOrder();
                    ticketHolder.setDuration(quote.getSymbol());
                }

                // A null issue type becomes None, because a switch on a null enum throws a
                // NullPointerException.
                switch (quote.getIssueType() == null ? InstrumentType.None : quote.getIssueType()) {
                    // Funds set no trading level and send no analytics state.
                    case MF:
                        break;

                    case OP:

                        AnalyticsTracker.getInstance().trackState("Options", "Invest", "Trade");
                        break;

                    default:

                        state.setTradingLevel(AssetClass.Equity);
                        AnalyticsTracker.getInstance().trackState("Stocks", "Invest", "Trade");
                        break;
                }

                // The order reaches the trade screen through InvestState, as in placeTrade.
                OrderHolder optionsHolder = new OrderHolder();
                optionsHolder.setOrder(ticketHolder);
                optionsHolder.applyQuote(quote);
                state.setOptionsSettings(optionsHolder, ActionKey.ACTION_KEY_TRADE_TAB);
                state.setTradeLevel(ScreenTarget.QUOTE_DETAIL);
            }


        Intent result = new Intent();
        result.setData(Uri.parse("trade"));
        setResult(RESULT_OK, result);
        finish();

    }

    /**
     * The login check and the data controller with its listener come before the views. Views are
     * bound after injection. The quote and flags are read from the extras, then the presenter is
     * built. updateQuoteWidgets must run before updateLayoutForDisplayType, because it sets the
     * presenter's display type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        CorrelationId.INSTANCE.generateCorrelationId();
        setupLoginCheck();
        subscriptions = new QuotesDataController(this);
        subscriptions.setListener(quoteListener);

        setContentView(R.layout.activity_tab_quote_detail);
        AppComponent appComponent = AllyBankApplication.getComponent();
        // Stops here with a NullPointerException if the application has no DI component.
        Objects.requireNonNull(appComponent).inject(this);
        unbinder = ButterKnife.bind(this);

        // With streaming on, onResume's timer refreshes the quote, so pull-to-refresh is turned
        // off.
        boolean streaming = InvestPreferences.getInstance().isStreamingQuotes();
        if (streaming) {
            mSwipeRefreshLayout.setEnabled(false);
        }
            else
            mSwipeRefreshLayout.setOnRefreshListener(this);

        final Intent intent = this.getIntent();
        if (intent!=null) {

            // The launchers always put at least the quote in the extras.
            Bundle dataToUse = intent.getExtras();

            String prevClass = null;

            if (dataToUse.getString("FROM_CLASS")!=null)
                prevClass = dataToUse.getString("FROM_CLASS");

            // Hides every trading control right away, and records the flag so that later layout
            // passes keep them hidden.
            if (dataToUse.getBoolean("KEY_HIDE_TRADING_UI")) {
                tradingHidden = true;
                mBtnTrade.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.GONE);
                mBtnSell.setVisibility(View.GONE);
                mOptionChain.setVisibility(View.GONE);
            }


            if (dataToUse.getSerializable("KEY_CURRENT_QUOTE") != null) {
                quote = (Quote2) dataToUse.getSerializable("KEY_CURRENT_QUOTE");

                // Every quote except an option is passed to InvestPreferences.addQuote by its
                // WsodIssue.
                if (quote != null && quote.getIssueType()!= InstrumentType.OP)
                    InvestPreferences.getInstance().addQuote(quote.getWsodIssue());

                setTitle(quote.getSymbol());

                if (quote.getIssueType()!= InstrumentType.OP)
                    setSubtitle(quote.getName());
            } else {
                // A placeholder lets the screen draw when no quote was passed.
                quote = new Quote2();
                quote.setSymbol("N/A");
                quote.setName("N/A");

                setTitle(quote.getSymbol());

                if (quote.getIssueType()!= InstrumentType.OP)
                    setSubtitle(quote.getName());
            }

            // The holding arrives as a Parcelable; the quote arrives as a Serializable.
            if (dataToUse.getParcelable("KEY_SELECTED_HOLDING")!=null)
                selectedHolding = (Holding)dataToUse.getParcelable("KEY_SELECTED_HOLDING");
        }

        // Built only now, because it needs the resolved quote and the bound container view.
        quotePresenter = new WatchlistDialogPresenter(this, this, getLayoutInflater(), quote, mContainerLayout);

        // Tags the toolbar with the pii_tag string from the resources.
        if (mToolbar!=null)
            mToolbar.setTag(getString(R.string.pii_tag));

        hideLoading();
        enableOrientationListener();
        updateQuoteWidgets();
        updateLayoutForDisplayType();
    }

    /**
     * With trading hidden, no menu is inflated; true is still returned.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(!tradingHidden) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_invest_quote_details, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels both the timer and its task, then drops the references so that no late tick can
        // reach this destroyed activity.
        loginHelper.clearQuotes();
        if (unbinder != null) unbinder.unbind();
        if ((refreshTimer!=null)) {
            refreshTimer.cancel();
        }
        if (refreshTask != null)
            refreshTask.cancel();

        refreshTask = null;
        refreshTimer = null;
        timerHandler = null;
    }

    @Override
    public void onHideKeyboard(View v) {
        hideKeyboard(v);
    }

    /**
     * Home goes through handleBack, so it also leaves the option chain. Every item counts as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                handleBack();
                break;

            case R.id.action_add_watchlist:
                 quotePresenter.showWatchlistDialog();

                break;


        }
        return true;
    }

    /**
     * Stops the streaming ticks and the orientation listener while this screen is not in the
     * foreground; onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if ((refreshTimer!=null)) {
            refreshTimer.cancel();
        }
        if (refreshTask != null)
            refreshTask.cancel();

        if ((orientationListener != null))
            orientationListener.disable();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The first menu item is hidden for index and open-end quotes.
        if (menu.size()>0) {
            MenuItem item = menu.getItem(0);

            if (item!=null)
                if (quotePresenter.isIndex() || quotePresenter.isOpenEnd())
                    item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * With streaming on, it schedules a tick that streams the current quote. The first tick comes
     * after 10 seconds, then one every 5 seconds until onPause. Failures are logged, not thrown.
     */
    @Override
    public void onResume() {
        super.onResume();

        CorrelationId.INSTANCE.logWithCorrelationId(screenTracker,
                QuoteDetailsActivity.this.getClass().getSimpleName() + " onResume");

        if (!isFinishing()) {
            try {
                if (InvestPreferences.getInstance().isStreamingQuotes())   {
                    try {

                        timerHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {

                                if (quote!=null)
                                    subscriptions.streamQuote(quote.getWsodIssue());

                                super.handleMessage(msg);
                            }
                        };

                        // A cancelled Timer cannot schedule again, so a new one is made each time.
                        // Cancelling the old one keeps only one schedule running.
                        if (refreshTimer != null) {
                            refreshTimer.cancel();
                            refreshTimer = new Timer();
                        } else
                            refreshTimer = new Timer();

                        refreshTask = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                timerHandler.sendMessage(message);
                            }
                        };

                        // Delay of 10000 ms, then a period of 5000 ms.
                        refreshTimer.schedule(refreshTask, 10000, 5000);
                    } catch (Exception e) {
                        Logger.logException("quote_detail timer", e.getMessage(), e);
                    }
                }
            } catch (Exception exc) {
                Logger.logError("Quote_Detail.resume", exc.getMessage());
            }
            // Locks the screen to portrait; the chart's landscape view runs in its own activity.
            if ((orientationListener != null)) {
                orientationListener.enable();
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Lets other code turn off the orientation listener; it is not turned back on until onResume.
     */
    public void disableOrientation() {
        orientationListener.disable();
    }

    /**
     * Answers the quotes request from setupLoginCheck. It marks the user as logged in, stores the
     * watchlists, and checks again because the loads may have finished while waiting.
     */
    @Override
    public void showQuoteResults(List<Watchlist> result, List<Quote> quotes, boolean isSuccess) {
        loggedIn.set(true);
        WatchlistManager.getInstance().setWatchlists(result);
        refreshIfReady();

    }

    /**
     * Receives the results from the data controller. onItemAdded takes a full fetch result and
     * reloads every fragment. onItemRemoved merges an update into the current quote and reloads
     * without news or chart. The list callbacks only show the loading state.
     */
    private final WatchlistListener quoteListener = new BaseWatchlistListener() {

        @Override
        public void onItemAdded(String wsodissue, Quote2 result) {

            // Results that arrive after finish are dropped.
            if (isFinishing()) {
                return;
            }

            // The header is drawn from the result before the field is replaced; it compares
            // against the price stored in the tag, not against the old quote.
            displayQuote(result);
            quoteLoaded = true;
            quote = result;

            // Quotes-only has no fragments to reload here, so it checks the round directly.
            if (quotePresenter.getDisplayType() != WatchlistDialogPresenter.DisplayType.DISPLAY_TYPE_QUOTES_ONLY) {
                refreshFragments(true, true);
            } else {
                refreshIfReady();
            }


            updateBuySellPrices();
            // The attribution date is the later of the ask and bid times.
            updateAttribution(quote==null?null:DateUtils2.latest(quote.getAskTime(), quote.getBidTime()));

        }

        @Override
        public void onItemRemoved(String wsodissue, Quote2 result) {
            if (isFinishing())
                return;
            try {
                if (result == null)
                    return;

                // Merges the new data into the current quote through Quote2.copySession, instead
                // of replacing it as onItemAdded does.
                quote = Quote2.copySession(quote, result);

                displayQuote(quote);

                refreshFragments(false, false);
                updateBuySellPrices();
                updateAttribution(quote==null?null:DateUtils2.latest(result.getAskTime(),result.getBidTime()));
            } catch (Exception e) {
                Logger.logError(this.getClass().getName(), e.toString());
            }

        }

        @Override
        public void onListsLoaded(ArrayList<Quote2> result) {
            if (isFinishing())
                return;
            showLoading();

             // Keyed by symbol, so a later quote with the same symbol replaces an earlier one.
             HashMap<String, Quote2> singleton_quotelist = new HashMap<String, Quote2>();

             for (Quote2 current : result)
                singleton_quotelist.put(current.getSymbol(), current);
            quotePresenter.saveSelection(singleton_quotelist);
        }



        @Override
        public void onListDeleted(String wsodissue) {

            if (isFinishing())
                return;

            showLoading();
        }
    };




}
