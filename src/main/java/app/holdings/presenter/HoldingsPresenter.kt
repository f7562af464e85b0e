/*
 * Runs an investment account's holdings screen. It loads portfolio data through the auth service,
 * flattens the selected account's groups into one list of holdings, stores the result in
 * CacheStore and pushes rows and totals to the HoldingsView. Quotes come back through the
 * QuoteSubscriptionManager callbacks onQuotesUpdated and onQuotesCached, which refill quoteCache
 * and rewrite price and gain fields on the cached holdings before redisplaying them. When
 * streaming quotes are on in InvestPreferences, showPortfolio starts a Timer that posts to a
 * main-thread Handler every few seconds to request quotes again. Swipe events and closePositions
 * combine a holding with its cached quote and hand both to PositionActionDispatcher, and release
 * detaches the view and disposes the subscriptions.
 */
package app.holdings.presenter

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import api.AuthService
import app.account.support.Logger
import app.adobe.AdobeBannerInteractor
import app.di8.AppComponent
import app.home.BasePortfolioPresenter
import app.insights.teaser.TeaserModel as BannerItem
import app.invest.InvestPreferences
import app.invest.InvestState
import app.invest.account.InvestmentAccountInfo
import app.invest.quotes.BaseQuotesPresenter
import app.invest.transfer.TransferDirection
import app.invest.transfer.TransferDirectionListener
import app.quotedetail.Quote2 as QuoteDetail
import app.rx.SchedulerTransformers
import app.settings.PortfolioInteractor
import app.support.ErrorMapper
import app.support.GainCalculator
import app.support.ViewStyler
import app.trading.OptionStrategy
import app.trading.OrderPositionEffect
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsAdapter
import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsPosition
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.DayTraderStatus
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType as IssueType
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.QuoteRequest
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.google.android.gms.common.util.CollectionUtils

import analytics.Analytics
import analytics.RequestTracker

import cache.CacheStore

import androidx.core.content.ContextCompat as ResourceLookup

import app.util3.CurrencyFormatter
import app.util3.NumberFormatter

import app.quotes.streaming.QuoteSubscriptionManager
import app.quotes.streaming.QuoteSubscriptionManagerImpl

import invest.swipe.SwipeCallbackFactory
import invest.swipe.SwipeTradeEvent

import io.reactivex.observers.DisposableSingleObserver

import calculator.HoldingsCalculator
import positions.PositionActionDispatcher

import quote.Event2 as QuoteEvent

import sipaccount.SIPAccount as SipAccount

import app.bank.data.ServiceError

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import app.portfolio.model.Holding
import network.TapiRequestUtil
import portfolios.PortfolioResult

/**
 * Keeps the constructor's context and view in nullable fields so release(false) can drop them,
 * while the adapter is held for the presenter's whole life.
 */
class HoldingsPresenter(
    context: Context,
    view: HoldingsView,
    private val holdingsAdapter: HoldingsAdapter
) : BasePortfolioPresenter(),
    QuoteSubscriptionManager.QuoteListener,
    TransferDirectionListener {

    /**
     * Set to null by release(false); calls made through ?. after that do nothing.
     */
    private var context: Context? = context
    private var view: HoldingsView? = view

    /**
     * Registers this presenter as the manager's listener, so the results of fetchQuotes come back
     * through onQuotesUpdated or onQuotesCached.
     */
    private val quoteSubscription: QuoteSubscriptionManager = QuoteSubscriptionManagerImpl(this)
    private val portfolioInteractor = PortfolioInteractor()
    private val streamingManager = BaseQuotesPresenter()
    /**
     * Delay and period for the streaming Timer, in milliseconds: the first request goes out 5000
     * ms after startQuoteStreaming and then every 5000 ms.
     */
    private val streamInitialDelayMs: Long = 5000
    private val streamPeriodMs: Long = 5000
    private val logTag = HoldingsPresenter::class.java.simpleName

    /**
     * Remembers the last sort passed to setScrollPosition so setHoldings can apply it again after
     * the adapter gets new data.
     */
    private var listPosition = 0
    private var expanded = true
    /**
     * When true, setHoldings still updates the adapter but does not apply the stored sort again.
     */
    private var paused = false

    // Latest quotes keyed by upper-case symbol
    private var quoteCache: MutableMap<String, QuoteDetail>? = null

    /**
     * These three are created together in startQuoteStreaming and set back to null together in
     * reset.
     */
    private var quoteTimer: Timer? = null
    private var quoteTimerTask: TimerTask? = null
    private var streamHandler: Handler? = null

    private var appResources: Resources? = null
    /**
     * Supplies the io-to-main transformer used by the banner and portfolio requests, and it is
     * assigned only through injectRxSchedulers.
     */
    var rxSchedulers: SchedulerTransformers? = null
        private set
    private var adobeBannerInteractor: AdobeBannerInteractor? = null
    private var authService: AuthService? = null
    /**
     * Starts in Compact, and toggleViewMode switches it between Compact and Expanded.
     */
    private var holdingsViewMode: HoldingsAdapter.CellType = HoldingsAdapter.CellType.Compact

    /**
     * Picks the production or test string resource depending on EnvironmentSettings.isProd(). It
     * needs appResources to have been injected, or the !! throws.
     */
    private val sipMboxName: String
        get() {
            val mboxName: Int = if (EnvironmentSettings.isProd()) {
                R.string.sip_mbox_name
            } else {
                R.string.sip_mbox_name_test
            }

            return appResources!!.getString(mboxName)
        }

    init {
        if (AllyBankApplication.getComponent() != null) {
            val component: AppComponent? = AllyBankApplication.getComponent()
            component?.inject(this)
        }
    }

    /**
     * Does nothing when no banner interactor was injected. Otherwise it observes banners for
     * sipMboxName, keeps the banner item, switches threads and either shows a non-null item or
     * disables the chart and logs the error. The disposable goes into disposables so disposeAll
     * can cancel it.
     */
    private fun loadAdobeBanner() {
        val interactor = adobeBannerInteractor
        if (interactor != null) {
            val disposable =
                interactor
                    .observeBanners(sipMboxName)
                    .map { wrapper -> wrapper.adobeBanner }
                    .compose(rxSchedulers?.getIoToMainTransformerSingle<BannerItem?>())
                    .subscribe(
                        { bannerItem -> bannerItem?.let {
                            // Showing a banner also starts the SIP account request through
                            // showAdobeBanner, so that request runs only after a banner arrives.
                            showAdobeBanner(it)
                        }
                        },
                        { throwable ->
                            throwable?.let {
                                showBannerError(it)
                            }
                        })

            disposables.add(disposable)
        }
    }

    /**
     * Turns the request kind into the boolean argument of fetchQuotes: false for streaming and
     * true for recent quotes. Any other QuoteRequest value sends nothing.
     */
    private fun requestQuotes(list: List<String>, v: QuoteRequest) {
        when {
            v === QuoteRequest.GetStreamingQuotes -> quoteSubscription.fetchQuotes(list, false)
            v === QuoteRequest.GetRecentQuotes -> quoteSubscription.fetchQuotes(list, true)
        }
    }

    /**
     * Fetches the SIP account list for the options data code, and PortfolioObserver uses the
     * result to set whether the chart is enabled.
     */
    private fun subscribeToPortfolio() {
        val code = InvestState.getInstance().optionsData.code
        portfolioInteractor.fetchWatchlist(code, PortfolioObserver())
    }

    /**
     * Returns true only when accountTypeCode equals one of the nine codes listed. Any other value,
     * null included, gives false.
     */
    private fun isTradingEligible(account: InvestmentAccountInfo): Boolean {

        return (
                (account.accountTypeCode == "01") ||
                (account.accountTypeCode == "02") ||
                (account.accountTypeCode == "I1") ||
                (account.accountTypeCode == "I2") ||
                (account.accountTypeCode == "I3") ||
                (account.accountTypeCode == "I5") ||
                (account.accountTypeCode == "I6") ||
                (account.accountTypeCode == "76") ||
                (account.accountTypeCode == "B1"))
    }

    /**
     * Runs when the banner request fails: it disables the chart and logs the message.
     */
    private fun showBannerError(error: Throwable) {
        view?.setChartEnabled(false)
        Logger.b(this, error.message)
    }

    /**
     * Copies three banner fields into the view and then chains into the SIP account request.
     */
    private fun showAdobeBanner(banner: BannerItem) {
        view?.showSymbol(banner.label)
        view?.showCurrency(banner.caption)
        view?.showMessage(banner.note)

        subscribeToPortfolio()
    }

    /**
     * Receives the SIP account list. A list that contains any null entry is ignored completely,
     * which leaves the chart state unchanged, and a failure disables the chart.
     */
    inner class PortfolioObserver : DisposableSingleObserver<List<SipAccount>>() {
        override fun onSuccess(result: List<SipAccount>) {
            if (!result.contains<SipAccount?>(null)) {
                updateSipStatus(result)
            }
        }

        override fun onError(throwable: Throwable) {
            showHoldingsError(throwable)
        }

    }

    private fun showHoldingsError(error: Throwable) {
        view?.setChartEnabled(false)
        Logger.b(this, error.message)
    }

    /**
     * Enables the chart when at least one SIP account maps to an open, non-robo, trading-eligible
     * invest account whose optIn parses to 0, and the loop stops at the first such account. For
     * example, two qualifying accounts with optIn "1" and "0" give true, while "1" and "1" give
     * false. A null optIn on a qualifying account throws at the !!, and a non-numeric optIn throws
     * from toInt.
     */
    private fun updateSipStatus(list: List<SipAccount>) {
        var status = false

        for (sipAccount in list) {
            val acctNbr = sipAccount.acctNo
            val optInValue = sipAccount.optIn

            val invest = InvestState.getInstance().optionsData.findAccount(acctNbr)
            if (invest != null &&
                !invest.isClosed &&
                !isRoboAccount(acctNbr)) {

                if (isTradingEligible(invest)) {
                    if (optInValue!!.toInt() == 0) {
                        status = true
                        break
                    }
                }

            }
        }
        view?.setChartEnabled(status)
    }

    /**
     * Passes the arguments unchanged to the inherited dispatchOrderResult.
     */
    fun onAccountChanged(
        accountNumber: String?,
        accountName: String?,
        responseCode: ResponseCode?
    ) {
        dispatchOrderResult(accountNumber, accountName, responseCode)
    }

    /**
     * Refills quoteCache from the list, then rewrites the quote-derived fields of every cached
     * position and recomputes the four totals before showPortfolio redraws the screen. Positions
     * without a cached quote are marked quoteMissing, and if their price is missing they take
     * marketPrice. A null list keeps the previous cache contents. Keys in quoteCache are
     * upper-case, so a match depends on each position's symbol being upper-case too.
     */
    override fun onQuotesUpdated(list: List<Quote>?) {
        // The refresh indicator is turned off here only when the view reports isEditable.
        if (view!!.isEditable) {
            view?.setRefreshing(false)
        }

        if (list != null) {
            cacheQuotes(list)
        }

        val cachedHoldings = CacheStore.getInstance().holdings

        if ((cachedHoldings != null) && (cachedHoldings.positions != null)) {
            for (item in cachedHoldings.positions!!) {
                val quote = quoteCache!![item.symbol]

                if (quote != null) {
                    item.adjustedOption = quote.isAdjustedOption
                    item.groupType = quote.groupType

                    if ((item.displayName == null) ||
                        (item.displayName != "")) {
                        item.displayName = quote.name
                    }

                    val lastRounded: Double = NumberFormatter.roundTo(quote.last, 4)
                    val change = quote.change
                    val changePct = quote.changePct

                    item.lastPrice = lastRounded
                    item.bid = quote.bid
                    item.prevClose = quote.prevClose.toString()
                    item.dayChange = change
                    item.dayChangePercent = changePct
                    // Receives the item after its price and change fields were set above.
                    item.gainLoss = GainCalculator.computeDayGain(item, quote)

                    var pctChange: Double

                    if (item.hasUnderlying) {
                        // For positions with an underlying, the percentage is the gain over the
                        // cost basis, e.g. cost 200 and market value 250 give 100 * 50 / 200 = 25;
                        // a zero cost basis divides by zero and yields Infinity or NaN as a
                        // Double.
                        pctChange = 100 * (item.marketValue - item.cost) / item.cost
                    } else {
                        // Only positions without an underlying take the quote's issue type.
                        item.instrumentType = quote.issueType

                        // Works from the item's stored cost and market value; the market value is
                        // not recomputed from the new quote on this path.
                        pctChange = HoldingsCalculator.percentChange(
                            item.cost,
                            item.marketValue
                        )
                    }

                    item.totalGainLossPercent = pctChange
                } else {
                    // The flag stays set on this object until something else clears it, because
                    // this branch never resets it.
                    item.quoteMissing = true
                    if (item.isPriceMissing) {
                        item.lastPrice = item.marketPrice
                    }
                }
            }

            // Each total feeds the next: fees goes into totalPrice and quantity goes into
            // totalMarketValue, so these calls must stay in this order. onQuotesCached and
            // onPortfolioLoaded use the same chain.
            val fees = HoldingsCalculator.totalFees(cachedHoldings.positions)
            val price = HoldingsCalculator.totalPrice(cachedHoldings.positions, fees)
            val quantity = HoldingsCalculator.totalQuantity(cachedHoldings.positions)
            val marketValue = HoldingsCalculator.totalMarketValue(cachedHoldings.positions, quantity)

            cachedHoldings.fees = fees
            cachedHoldings.price = price
            cachedHoldings.quantity = quantity
            cachedHoldings.marketValue = marketValue

            showPortfolio(cachedHoldings)
        }
    }

    /**
     * With cached holdings, it redraws at once and then asks for recent quotes, whose answer
     * arrives later through a listener callback. With no cache, it resets the controls and reloads
     * the portfolios from the service.
     */
    fun refreshHoldings() {
        val cachedHoldings = CacheStore.getInstance().holdings
        if (cachedHoldings != null) {
            showPortfolio(cachedHoldings)
            requestQuotes(collectSymbols(cachedHoldings), QuoteRequest.GetRecentQuotes)
        } else {
            view?.updateControls(false, false)
            loadPortfolios(false)
        }
    }

    /**
     * Hides the loading state, shows the content and then the message; a null error shows a null
     * message.
     */
    fun showError(error: ServiceError?) {
        view?.hideLoading()
        view?.showContent()
        view?.showError(error?.message)
    }

    /**
     * Works like onQuotesUpdated, but it computes each quoted position's value from quantity, last
     * price and multiplier. It then writes the totals straight into the view instead of calling
     * showPortfolio, so it leaves the controls and account balances alone and does not start
     * streaming. Positions without a quote keep their old values.
     */
    override fun onQuotesCached(list: List<Quote>?) {
        if (list != null) {
            cacheQuotes(list)
        }

        val cachedHoldings = CacheStore.getInstance().holdings

        if ((cachedHoldings != null) && (cachedHoldings.positions != null)) {
            for (item in cachedHoldings.positions!!) {
                val quote = quoteCache!![item.symbol]

                if (quote != null) {
                    val lastRounded: Double = NumberFormatter.roundTo(quote.last, 4)
                    val change = quote.change
                    val changePct = quote.changePct

                    item.lastPrice = lastRounded
                    item.bid = quote.bid
                    item.prevClose = quote.prevClose.toString()
                    item.dayChange = change
                    item.dayChangePercent = changePct

                    var pctChange: Double

                    if (item.isOption) {
                        // For options, an adjusted option uses the quote's lot size and any other
                        // option uses the position's own lot size.
                        val lotSize: Int = if (quote.isAdjustedOption) {
                            quote.lotSize
                        } else {
                            item.lotSize
                        }

                        pctChange = HoldingsCalculator.optionValue(
                            item.quantity,
                            quote.last,
                            item.multiplier,
                            lotSize
                        )
                    } else {
                        pctChange = HoldingsCalculator.stockValue(
                            item.quantity,
                            quote.last,
                            item.multiplier
                        )
                    }

                    // The value computed above less the cost basis is stored as the gain
                    // amount, and the gain percentage is then derived from the updated position.
                    item.gainLoss = pctChange - (item.cost ?: 0.0)
                    item.totalGainLossPercent = GainCalculator.computeTotalGain(item)
                }
            }

            val fees = HoldingsCalculator.totalFees(cachedHoldings.positions)
            val price = HoldingsCalculator.totalPrice(cachedHoldings.positions, fees)
            val quantity = HoldingsCalculator.totalQuantity(cachedHoldings.positions)
            val marketValue = HoldingsCalculator.totalMarketValue(cachedHoldings.positions, quantity)

            cachedHoldings.fees = fees
            cachedHoldings.price = price
            cachedHoldings.quantity = quantity
            cachedHoldings.marketValue = marketValue

            // Currency text for fees followed by the signed percent of price in parentheses. The
            // text colour comes from ViewStyler, based on fees.
            val amount = CurrencyFormatter.formatCurrencyNullable(fees, true) +
                " (" + NumberFormatter.formatSignedPercent(price) + ")"
            view?.showAmount(amount, ViewStyler.getChangeTextColor(context, fees))

            val quantityString = CurrencyFormatter.formatCurrencyNullable(quantity, true) +
                " (" + NumberFormatter.formatSignedPercent(marketValue) + ")"
            view?.showQuantity(quantityString, ViewStyler.getChangeTextColor(context, quantity))

            view?.showHoldings(cachedHoldings.positions)
            view?.setHoldingsAdapter(cachedHoldings)
        }
    }

    /**
     * Ignores every event and changes no state.
     */
    fun onEventReceived(event: QuoteEvent?) {
    }

    /**
     * Redraws from the cache; a null cache sends showPortfolio to its no-holdings branch.
     */
    override fun onHoldingsChanged() {
        val holdings = CacheStore.getInstance().holdings
        showPortfolio(holdings)
    }

    /**
     * With keepHidden false, it hides the loading state first. It starts the request tracker and
     * stops the quote subscription before checking for authService, so a missing service returns
     * after those two steps without making a request. A result goes to onPortfolioLoaded, and a
     * failure is mapped by ErrorMapper and passed to showError.
     */
    fun loadPortfolios(keepHidden: Boolean) {
        if (!keepHidden) {
            view?.hideLoading()
        }
        // Opens the "Portfolios" tracking entry, which onPortfolioLoaded closes through success or
        // error.
        RequestTracker.start("Portfolios")
        quoteSubscription.stop()
        val service = authService ?: return
        disposables.add(
            service.portfolios(TapiRequestUtil.getDefaultParamsJson())
                .compose(rxSchedulers?.getIoToMainTransformerSingle<PortfolioResult>())
                .subscribe({ result -> onPortfolioLoaded(result) }, { throwable -> showError(ErrorMapper.toErrorResult(throwable)) })
        )
    }

    /**
     * Only the first status decides the outcome. On success it builds a summary for the selected
     * account from the account records that match, numbers the groups and lists each group's
     * strategy legs before its plain holdings. It then computes the totals, stores everything in
     * CacheStore and shows it. A locked-out code goes to bindTransaction, other failures and empty
     * statuses show an error, and every branch ends by stopping the refresh and calling
     * showLoading.
     */
    fun onPortfolioLoaded(portfolio: PortfolioResult) {
        val statuses = portfolio.statuses
        var error: ServiceError
        if (statuses != null &&
            !statuses.isEmpty()) {
            val status = portfolio.statuses[0]

            // statusCd is parsed with toInt, so a non-numeric code throws NumberFormatException
            // here.
            val code = ResponseCode.convertToEnum(status.statusCd.toInt())
            if (code == ResponseCode.Success) {
                RequestTracker.success("Portfolios")

                val summary = HoldingsPosition()

                // Both stay empty when there is no selected account; an empty number then matches
                // only records whose number is also empty.
                var accountNumber = ""
                var accountName: String? = ""

                val options = InvestState.getInstance().optionsData
                if (options != null &&
                    options.selectedAccount != null
                ) {
                    accountNumber = options.selectedAccount!!.accountNumber
                    accountName = options.selectedAccount!!.displayName
                }

                summary.description = accountNumber
                summary.activityType = accountName

                var assets: MutableList<Holding> = ArrayList()

                // Every matching record is merged. If two records share the number, the later one
                // overwrites commission, amount and net amount, while its holdings are added after
                // the earlier ones.
                for (record in portfolio.accounts) {
                    if ((record?.accountNumber != null) &&
                        (record.accountNumber == accountNumber)) {
                        summary.setCommission(record.commission)
                        summary.amount = record.amount
                        summary.setNetAmount(record.netAmount)

                        val groups = record.groups
                        groups?.let {
                            var groupIndex = 0

                            for (group in it) {
                                // The counter is raised before it is used, so the first group gets
                                // index 1, the second gets 2, and so on.
                                groupIndex++

                                var label = group.label

                                for (strategy in group.strategyGroups) {
                                    val type = OptionStrategy.convertToEnum(strategy.strategyCode)
                                    for (option in strategy.holdings) {
                                        option.groupIndex = groupIndex
                                        option.openable = true

                                        option.strategy =
                                            if (strategy.strategyCode > 0) {
                                                OptionStrategy.convertToEnum(strategy.strategyCode)
                                            } else {
                                                OptionStrategy.UnKnown
                                            }
                                        option.issueType = IssueType.Strategy
                                        option.securityClass =
                                            AssetClass.convertToEnum(option.assetCode)
                                        option.strategy = type
                                        option.description =
                                            HoldingsCalculator.normalize(option.description)
                                        option.groupLabel = label
                                        // The display name comes from the strategy's description.
                                        // For the UnKnown strategy, " Options" is added to the end
                                        // of that text.
                                        option.displayName = option.strategy!!.description

                                        if (option.strategy === OptionStrategy.UnKnown) {
                                            option.displayName += " Options"
                                        }

                                        assets.add(option)
                                    }
                                }

                                for (holding in group.holdings) {
                                    holding.groupIndex = groupIndex
                                    holding.description = HoldingsCalculator.normalize(holding.description)

                                    holding.securityClass = AssetClass.convertToEnum(holding.assetCode)
                                    holding.groupLabel = label

                                    // Option holdings show optionName, and all other holdings show
                                    // the normalized description.
                                    if (holding.securityClass === AssetClass.Option) {
                                        holding.displayName = holding.optionName
                                    } else {
                                        holding.displayName = holding.description
                                    }

                                    assets.add(holding)
                                }
                            }
                        }
                    }
                }

                summary.positions = assets

                val fees = HoldingsCalculator.totalFees(assets)
                val price = HoldingsCalculator.totalPrice(assets, fees)
                val quantity = HoldingsCalculator.totalQuantity(assets)
                val marketValue = HoldingsCalculator.totalMarketValue(assets, quantity)

                summary.fees = fees
                summary.price = price
                summary.quantity = quantity
                summary.marketValue = marketValue

                val cache = CacheStore.getInstance()
                cache.holdings = summary
                cache.timestamp = portfolio.timestamp
                view?.showHoldings(assets)

                // When accounts exist and symbols were found, the screen is redrawn when the quote
                // callback arrives. With no symbols, an editable view only stops refreshing, while
                // any other view redraws now. With no accounts, showPortfolio(null) resets the
                // controls.
                val accounts = portfolio.accounts
                if (accounts != null && !accounts.isEmpty()) {
                    val symbols = collectSymbols(summary)

                    if (!CollectionUtils.isEmpty(symbols)) {
                        requestQuotes(symbols, QuoteRequest.GetRecentQuotes)
                    } else {
                        if (view!!.isEditable) {
                            view?.setRefreshing(false)
                        } else {
                            showPortfolio(summary)
                        }
                        view?.hideLoading()
                    }
                } else {
                    showPortfolio(null)
                }
            } else {
                Analytics.log("Portfolios Error: " + status.message)
                RequestTracker.error("Portfolios")
                view?.hideLoading()

                // The title comes from another module's R class, and a null context gives a null
                // title.
                val name = context?.resources?.getString(com.dralevan.eav.R.string.error_title)
                error =
                    ServiceError("", status.message, name)

                if (ErrorMapper.isLockedOut(code)) {
                    view?.bindTransaction(error)
                } else {
                    view?.showError(error?.message)
                }
            }
        } else {
            RequestTracker.error("Portfolios")
            view?.hideLoading()

            error = ServiceError.apologyError()
            view?.showError(error?.message)
        }

        // Runs after every branch above, including success.
        view?.setRefreshing(false)
        view?.showLoading()
    }

    /**
     * Looks up the cache directly. Keys are upper-case, so callers must pass an upper-case symbol,
     * and the result is null before any quotes have been cached.
     */
    fun getQuote(symbol: String): QuoteDetail? {

        return quoteCache?.get(symbol)
    }

    /**
     * Cancels and replaces any earlier timer, so calling this from every showPortfolio keeps only
     * one timer running. The TimerTask runs on the timer's background thread and only posts a
     * message; the Handler bound to the main Looper sends the request on the main thread.
     * Timer.schedule throws IllegalStateException when the timer or task was already cancelled or
     * scheduled, and that exception is logged here.
     */
    fun startQuoteStreaming() {
        try {
            val mainThread = Looper.getMainLooper()

            // Requests streaming quotes on the main thread each time the timer fires
            streamHandler = object : Handler(mainThread) {
                override fun handleMessage(msg: Message) {
                    val cachedHoldings = CacheStore.getInstance().holdings
                    // Symbols are read from the cache again at every tick, so reloaded holdings
                    // change the request without restarting the timer.
                    val symbols = collectSymbols(cachedHoldings)

                    if (!symbols.isEmpty()) {
                        requestQuotes(symbols, QuoteRequest.GetStreamingQuotes)
                    }

                    super.handleMessage(msg)
                }
            }

            quoteTimer?.cancel()
            quoteTimer = Timer()

            quoteTimerTask = object : TimerTask() {
                override fun run() {
                    val message = Message()
                    // handleMessage does not check what, so any message sent here triggers a
                    // request.
                    message.what = 1
                    streamHandler?.sendMessage(message)
                }
            }

            quoteTimer?.schedule(quoteTimerTask, streamInitialDelayMs, streamPeriodMs)
        } catch (e: IllegalStateException) {
            Logger.g(logTag, e)
        }
    }

    fun refreshBanner() {
        loadAdobeBanner()
    }

    /**
     * Attaches a swipe-to-trade callback to the list, built from the trade icon and the success
     * colour. It then listens to the adapter's control events, and a CLOSE, ROLL or OPEN event
     * with a non-null model at that position goes to onControlAction before the content is hidden.
     */
    fun setupHoldingList(resources: Resources, context: Context, holdingList: RecyclerView) {
        val swipeFactory = SwipeCallbackFactory("Holdings")

        val drawable = ResourceLookup.getDrawable(context, R.drawable.ic_task_trade)!!
        val successColor: Int = ResourceLookup.getColor(context, com.dralevan.R.color.success)
        val color = ColorDrawable(successColor)
        val callback = swipeFactory.createCallback(resources, drawable, color, holdingsAdapter)

        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(holdingList)

        holdingsAdapter.observeStockControl()
            .doOnError { error -> Logger.e(logTag, error.localizedMessage) }
            .subscribe { control ->

                if ((control != null) && (
                    (control.tradeType === OrderPositionEffect.CLOSE) || (
                        control.tradeType === OrderPositionEffect.ROLL) || (
                        control.tradeType === OrderPositionEffect.OPEN))) {

                    val model = holdingsAdapter.holdingsList[control.position]

                    model?.let {
                        onControlAction(control)
                        view?.hideContent()
                    }
                }
            }
    }

    /**
     * Needs a non-empty list and cached holdings. The quote is looked up by the first holding's
     * underlying; more than one holding uses CLOSE_MULTIPLE_LEGS, for example two legs, and a
     * single holding uses CLOSE. Without a cached quote nothing is sent, but the content is still
     * hidden.
     */
    fun closePositions(holdings: List<Holding?>?) {
        if (holdings != null && !holdings.isEmpty() &&
            (CacheStore.getInstance().holdings != null)) {

            val displayName = CacheStore.getInstance().holdings!!.description
            val underlying = holdings[0]?.underlying
            val quote: QuoteDetail? = if (underlying != null) quoteCache?.get(underlying) else null

            quote?.let {
                if (holdings.size > 1) {
                    PositionActionDispatcher.dispatch(
                        displayName,
                        holdings,
                        quote,
                        OrderPositionEffect.CLOSE_MULTIPLE_LEGS
                    )
                } else {
                    PositionActionDispatcher.dispatch(
                        displayName,
                        holdings,
                        quote,
                        OrderPositionEffect.CLOSE
                    )
                }
            }

            view?.hideContent()
        }
    }

    /**
     * Calls reset first, which stops the streaming timer until the next showPortfolio starts it
     * again. Swiping stays on only when the filtered adapter still has items.
     */
    fun filterHoldings(query: String) {
        reset()
        holdingsAdapter.filterHoldings(query)
        view?.setSwipeEnabled(holdingsAdapter.itemCount > 0)
    }

    @Inject
    fun injectBannerInteractor(adobeBannerInteractor: AdobeBannerInteractor?) {
        this.adobeBannerInteractor = adobeBannerInteractor
    }

    @Inject
    fun injectResources(appResources: Resources?) {
        this.appResources = appResources
    }

    @Inject
    fun injectAuthService(authService: AuthService?) {
        this.authService = authService
    }

    @Inject
    fun injectRxSchedulers(rxSchedulers: SchedulerTransformers?) {
        this.rxSchedulers = rxSchedulers
    }

    /**
     * Cancels the timer and drops the references. A cancelled Timer cannot schedule again, so
     * startQuoteStreaming always builds a new one.
     */
    fun reset() {
        stopStreamTimer()
        cancelTimerTask()
        streamHandler = null
        quoteTimerTask = null
        quoteTimer = null
    }

    /**
     * Replaces the whole cache with this list, so quotes from earlier lists are dropped. Symbols
     * are upper-cased with Locale.ROOT, for example "abc" becomes "ABC", null symbols are skipped,
     * and when a symbol appears twice the later quote wins.
     */
    private fun cacheQuotes(list: List<Quote>) {
        if (quoteCache == null) {
            quoteCache = HashMap()
        } else if (quoteCache != null) {
            quoteCache!!.clear()
        }

        for (model in list) {
            if (model.symbol != null) {
                quoteCache?.put(model.symbol!!.uppercase(Locale.ROOT), QuoteDetail(model))
            }
        }
    }

    /**
     * Cancelling a Timer that is already cancelled has no effect, so repeated calls change
     * nothing.
     */
    fun stopStreamTimer() {
        quoteTimer?.cancel()
    }

    fun cancelTimerTask() {
        quoteTimer?.cancel()
    }

    /**
     * Stores the sort for later setHoldings calls and applies it to the adapter now.
     */
    fun setScrollPosition(current: Int, expand: Boolean) {
        listPosition = current
        expanded = expand
        holdingsAdapter.sortHoldings(current, expand)
    }

    /**
     * With true, it only empties the adapter's list and redraws, keeping the view and the
     * subscriptions. With false, it drops the context and view, disposes the quote, streaming and
     * portfolio helpers and clears the quote cache. Both paths stop the timer and dispose the
     * collected subscriptions.
     */
    fun release(isTargetAccount: Boolean) {
        if (isTargetAccount) {
            holdingsAdapter.holdingsList.clear()
            holdingsAdapter.notifyDataSetChanged()
        } else {
            context = null
            view = null
            quoteSubscription.dispose()
            streamingManager.dispose5()
            portfolioInteractor.dispose()
            streamingManager.dispose5()
            quoteCache = null
        }
        reset()
        disposeAll()
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * Always pushes the data to the adapter, then applies the stored sort again unless the
     * presenter is paused or the caller says the list is empty.
     */
    fun setHoldings(holdings: List<Holding>, isEmpty: Boolean) {
        holdingsAdapter.updateData(holdings, false)

        if (!paused) {
            if (!isEmpty) {
                setScrollPosition(listPosition, expanded)
            }
        }
    }

    /**
     * The quote is found by the row's symbol, and nothing is sent when the row or its quote is
     * missing.
     */
    fun onControlAction(control: SwipeTradeEvent) {
        val model = holdingsAdapter.holdingsList[control.position]
        val quote: QuoteDetail? = if ((quoteCache != null) && (model != null)) {
            quoteCache!![model.symbol]
        } else null

        if ((model != null) && (quote != null)) {
            submitPositionAction(model, control.tradeType, quote)
        }
    }

    /**
     * Sends nothing unless there is a selected account with a display name; the single holding is
     * wrapped in a one-item list.
     */
    private fun submitPositionAction(
        holding: Holding,
        positionEffect: OrderPositionEffect,
        quote: QuoteDetail) {
        if (InvestState.getInstance().optionsData.selectedAccount != null) {
            val account = InvestState.getInstance().optionsData.selectedAccount
            val displayName = account?.displayName
            val holdings = listOf(holding)

            if (displayName != null) {
                PositionActionDispatcher.dispatch(
                    displayName,
                    holdings,
                    quote,
                    positionEffect)
            }
        }
    }

    /**
     * A set removes duplicates, so several legs on one underlying request that symbol once; each
     * position's own symbol and, when present, its underlying are requested.
     */
    private fun collectSymbols(holdings: HoldingsPosition?): MutableList<String> {

        // mutableSetOf keeps the order in which items were first added, and the underlying is
        // added before the position's own symbol. For example, an option leg on an underlying U
        // yields [U, leg symbol], and a second leg on U adds only its own symbol.
        val symbols = mutableSetOf<String>()

        if ((holdings != null) &&
            (holdings.positions != null)) {

            for (item in holdings.positions!!) {
                if (item.hasUnderlying) {
                    symbols.add(item.underlying)
                }

                symbols.add(item.symbol)
            }
        }

        return symbols.toMutableList()
    }

    /**
     * With holdings, it sets the controls, account balances, gain totals and rows, shows the
     * content and starts streaming when that preference is on. Without holdings, it only resets
     * the controls. Both paths end by hiding the loading state. positions must not be null here
     * because of the !! further down.
     */
    private fun showPortfolio(holdings: HoldingsPosition?) {
        if (holdings != null) {
            // A non-empty list gives updateControls(true, false), and an empty one gives
            // updateControls(false, true).
            if (holdings.positionCount > 0) {
                view?.updateControls(true, false)
            } else {
                view?.updateControls(false, true)
            }

            view?.showAccountName(holdings.activityType)
            view?.showWarning(
                CurrencyFormatter.formatCurrencyNullable(holdings.amount, false))

            val selectedAccount = InvestState
                .getInstance().optionsData.selectedAccount
            if ((selectedAccount != null) &&
                (selectedAccount.balanceInfo != null)) {
                view?.showSubtitle(
                    CurrencyFormatter.formatCurrencyNullable(
                        selectedAccount.balanceInfo.cashBalance, false))
                view?.showDate(
                    CurrencyFormatter.formatCurrencyNullable(
                        selectedAccount.balanceInfo.equityBalance, false))
                view?.showNote(
                    CurrencyFormatter.formatCurrencyNullable(
                        selectedAccount.balanceInfo.maintenanceAmount, false))
                // The same margin flag drives both this call and setRefreshing below, and
                // dayTraderType drives setSortEnabled.
                view?.setEmptyStateVisible(
                    selectedAccount.marginType === MarginStatus.MarginEnabled)
                view?.showLabel(
                    CurrencyFormatter.formatCurrencyNullable(
                        selectedAccount.balanceInfo.marginDebit, false))
                view?.setSortEnabled(
                    selectedAccount.dayTraderType === DayTraderStatus.DayTrader4x)
                view?.showTitle(
                    CurrencyFormatter.formatCurrencyNullable(
                        selectedAccount.balanceInfo.totalValue, false))
                view?.setRefreshing(
                    selectedAccount.marginType === MarginStatus.MarginEnabled)
            } else {
                view?.setEmptyStateVisible(false)
                view?.setSortEnabled(false)
                view?.setRefreshing(false)
            }

            val fees = holdings.fees
            val price = holdings.price
            val amount = CurrencyFormatter.formatCurrencyNullable(fees, true) +
                " (" + NumberFormatter.formatSignedPercent(price) + ")"

            view?.showAmount(amount, ViewStyler.getChangeTextColor(context, fees))

            val quantity = holdings.quantity
            val marketValue = holdings.marketValue
            val quantityString =
                CurrencyFormatter.formatCurrencyNullable(quantity, true) +
                    " (" + NumberFormatter.formatSignedPercent(marketValue) + ")"
            view?.showQuantity(quantityString, ViewStyler.getChangeTextColor(context, quantity))

            view?.showHoldings(holdings.positions!!)
            view?.setHoldingsAdapter(holdings)
            view?.showContent()

            // Runs on every redraw, and each start replaces the previous timer.
            if (InvestPreferences.getInstance().isStreamingQuotes) {
                startQuoteStreaming()
            }
        } else {
            view?.updateControls(false, true)
        }

        view?.hideLoading()
    }

    /**
     * Flips between Compact and Expanded. The menu icon shows the expanded image after switching
     * to Expanded and the compact image otherwise, tinted white, and the adapter gets the new cell
     * type.
     */
    fun toggleViewMode(menuItem: MenuItem, context: Context) {
        var mode = R.drawable.ic_compact_list_icon

        if (holdingsViewMode === HoldingsAdapter.CellType.Compact) {
            holdingsViewMode = HoldingsAdapter.CellType.Expanded
            mode = R.drawable.ic_expanded_list_icon
        } else if (holdingsViewMode === HoldingsAdapter.CellType.Expanded) {
            holdingsViewMode = HoldingsAdapter.CellType.Compact
        }

        menuItem.icon = ResourceLookup.getDrawable(context, mode)
        menuItem.icon.setTint(
                ResourceLookup.getColor(context, com.dralevan.R.color.white)
            )

        holdingsAdapter.setCellType(holdingsViewMode)
    }

    /**
     * Hides the loading state and points the quote subscription at the selected account's number;
     * with no selected account, it only hides the loading state.
     */
    fun loadHoldingsForAccount() {
        view?.hideLoading()

        val option = InvestState.getInstance().optionsData.selectedAccount
        if (option != null) {
            quoteSubscription.setAccount(option.accountNumber)
        }
    }

    /**
     * Starts the transfer screen with the direction under "SELECTED_DIRECTION" and request code
     * 98. The cast requires the stored context to be an EvlaRoBaseActivity, so a context set to
     * null by release makes the cast throw.
     */
    override fun onDirectionChanged(direction: TransferDirection) {
        val transferIntent = Intent(context, TransferActivity::class.java)

        val bundle = Bundle()
        bundle.putSerializable("SELECTED_DIRECTION", direction)
        transferIntent.putExtras(bundle)

        (context as EvlaRoBaseActivity).startActivityForResult(transferIntent, 98)
    }
}
