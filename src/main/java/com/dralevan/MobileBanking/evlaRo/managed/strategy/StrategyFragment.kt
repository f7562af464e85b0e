/*
 * Shows the strategy screen for a managed portfolio: goal and risk details, account and goal
 * amounts, net earnings and return, historical best, worst and average years, and an allocation
 * chart hosted as a child fragment. onCreateView reads the launch arguments, makes a fresh
 * StrategyPresenter and adds the chart fragment. onPortfolioChartReady then calls loadStrategy,
 * which asks the presenter for data. The presenter's results come back through showStrategyResult,
 * the error callbacks or onAllocationChartReady. The host activity is used as a MainPresenterView
 * and is told when details and the strategy have loaded. goal and strategyItems are filled only by
 * showStrategyResult, so the edit button and the chart hand-off do nothing until a result has
 * arrived.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import app.amount.GoalView
import com.github.mikephil.charting.data.PieData
import app.invest.history.HistoryHelper
import androidx.core.content.ContextCompat
import app.portfolio.model.ActiveModelPortfolio
import app.portfolio.model.ManagedPortfolio
import app.portfolio.model.Holding
import app.portfolio.model.PortfolioRecommendation
import app.portfolio.tier.GoalData
import app.strategy.StrategyObjects
import strategy.MainPresenterView
import strategy.StrategyPresenter
import strategy.StrategyView
import app.support.ViewStyler
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.managed.PortfolioChartFragment
import com.dralevan.MobileBanking.evlaRo.usercontrol.MPSubheader
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar
import app.util3.ArrayUtils
import app.util3.CurrencyFormatter
import app.util3.PercentFormatter
import app.util3.StringUtils
import app.bank.data.ServiceError
import retrofit2.Response

class StrategyFragment : EvlaRoBaseFragment(), StrategyView,
                         PortfolioChartFragment.OnPortfolioChartFragmentListener, GoalView {

    interface OnRetryListener {
        fun onRetry()
    }

    /**
     * Set in onAttach by casting the host activity, so the host must implement MainPresenterView.
     * Any use before onAttach runs throws, because the property is lateinit.
     */
    private lateinit var mStrategyMainPresenterView: MainPresenterView
    /**
     * Readable from outside but set only here. It is null before onCreateView and after onDestroy,
     * which is why every call goes through ?. or a null check.
     */
    var presenter: StrategyPresenter? = null
        private set
    /**
     * Stored from the last successful showStrategyResult. It is needed, together with
     * strategyItems, by the edit button and by onAllocationChartReady.
     */
    private var goal: GoalData? = null
    private var strategyItems: ArrayList<ActiveModelPortfolio>? = null
    /**
     * Options in this block are copied from the arguments bundle in onCreateView. With no bundle,
     * the defaults shown here stay. With a bundle, a missing key reads as false or 0. So setTitle
     * and showInnerCircleValue then become false, not true.
     */
    private var samePortfolio = false
    private var showRecommendedView = false
    private var useCustomHistoryData = false
    private var useCustomAssetClassData = false
    private var portfolioTier = 0
    private var modelId = 0
    private var setTitle = true
    private var showInnerCircleValue = true

    /**
     * Loads the strategy through the presenter; using custom history or asset
     * class data always counts as a refresh.
     */
    private fun loadStrategy(refresh: Boolean) {
        // The account number comes from the presenter itself. If presenter is null, the whole call
        // is skipped. Example: useCustomHistoryData false, useCustomAssetClassData true and
        // refresh false gives true for the refresh argument.
        presenter?.loadStrategy(presenter?.getAccountNumber(),
                useCustomHistoryData
                        .or(useCustomAssetClassData)
                        .or(refresh),
                useCustomHistoryData,
                useCustomAssetClassData,
                portfolioTier,
                modelId)
    }

    /**
     * Looked up by tag in the child fragment manager, so a chart already added by this fragment is
     * found again after its view is recreated. The result is null when none is present.
     */
    private fun findPortfolioChartFragment(): PortfolioChartFragment? {
        return childFragmentManager.findFragmentByTag(TAG_FRAGMENT_PORTFOLIO_CHART_FRAGMENT)
                as PortfolioChartFragment?
    }

    /**
     * Returns true only when a new chart fragment was committed. It returns false when this
     * fragment is not added or a chart already exists, so repeated onCreateView calls never stack
     * a second chart into the container.
     */
    private fun addPortfolioChartFragment(): Boolean {

        if (!isAdded) {
            return false
        }

        if (findPortfolioChartFragment() == null) {
            // commit() is asynchronous, so findPortfolioChartFragment may still return null for a
            // short time after this call.
            childFragmentManager.beginTransaction()
                    .add(R.id.relayout_chart_data,
                            PortfolioChartFragment.newInstance(true, true, false, showInnerCircleValue),
                            TAG_FRAGMENT_PORTFOLIO_CHART_FRAGMENT)
                    .commit()
            return true
        }

        return false
    }

    /**
     * Fills the view in two independent parts. The strategy part runs through
     * ArrayUtils.ifAllNonNull and reads its values back from the array by index, in the same order
     * they were passed. The history part runs whenever historyHelper and the view exist, even if
     * the strategy part was skipped. Both paths then hide the progress bar, reveal the content and
     * notify the host.
     */
    override fun showStrategyResult(strategyObjects: StrategyObjects?, historyHelper: HistoryHelper?) {

        ArrayUtils.ifAllNonNull(strategyObjects, strategyObjects?.goal as GoalData?, view?.findViewById<TextView>(R.id.tv_portfolio_name)) { array ->

            val strategyObject = array[0] as StrategyObjects
            val goal = array[1] as GoalData
            val portfolioName = array[2] as TextView

            // Kept for the edit button and for onAllocationChartReady.
            this.goal = goal

            strategyItems = strategyObject.activeModelPortfolio

            portfolioName.text = strategyObject.managedPortfolio.portfolioName

            // The goal type's desc2 is inserted into the purpose resource string. A null goalType
            // passes null as the argument.
            val purposeValue = getString(R.string.mp_goal_type_investing_to_prepend, goal.goalType?.desc2)
            val purpose = String.format(purposeValue)
            view?.findViewById<TextView>(R.id.tv_invest_purpose)!!.text = purpose

            view?.findViewById<TextView>(R.id.tv_portfolio_description)!!.text = strategyObject.managedPortfolio.description

            // Each included block reuses the same child ids, txt_label, txt_value and
            // img_mp_strategy. Every lookup must therefore start from the include's own root, or
            // it would find the first match in the whole layout.
            val timeFrame = view?.findViewById<View>(R.id.include_icon_text_timeframe)!!.findViewById<TextView>(R.id.txt_label)
            timeFrame!!.text = getString(R.string.mp_strategy_time_frame)

            val risk = view?.findViewById<View>(R.id.include_icon_text_risk_tolerance)!!.findViewById<TextView>(R.id.txt_value)
            risk!!.text = goal.riskTolerance.getName()

            val riskLabel = view?.findViewById<View>(R.id.include_icon_text_risk_tolerance)!!.findViewById<TextView>(R.id.txt_label)
            riskLabel!!.text = getString(R.string.mp_strategy_risk_tolerance)

            val time = view?.findViewById<View>(R.id.include_icon_text_timeframe)!!.findViewById<TextView>(R.id.txt_value)
            time!!.text = goal.timeHorizon.getName()

            val ctx = context
            // Drawables need a Context, so the icons are set only while the fragment is attached.
            // Without one, the text is still filled in.
            if (ctx != null) {
                val riskImage = ContextCompat.getDrawable(ctx, R.drawable.ic_mp_bar_chart)
                view?.findViewById<View>(R.id.include_icon_text_risk_tolerance)!!.findViewById<ImageView>(R.id.img_mp_strategy)!!.setImageDrawable(riskImage)
                view?.findViewById<View>(R.id.include_icon_text_timeframe)!!.findViewById<ImageView>(R.id.img_mp_strategy)!!.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_mp_calendar))
            }

            val accountValueLabel = view?.findViewById<View>(R.id.include_acct_value)!!.findViewById<TextView>(R.id.txt_label)
            accountValueLabel!!.text = getString(R.string.mp_account_value)

            val accountValue = view?.findViewById<View>(R.id.include_acct_value)!!.findViewById<TextView>(R.id.txt_value)
            accountValue!!.text = CurrencyFormatter.formatCurrencyNullable(strategyObject.managedPortfolio.totalAccountValue, false)

            val amount = view?.findViewById<View>(R.id.include_goal_amount)!!.findViewById<TextView>(R.id.txt_label)
            amount!!.text = getString(R.string.mp_strategy_goal_amount)

            val goalAmount = view?.findViewById<View>(R.id.include_goal_amount)!!.findViewById<TextView>(R.id.txt_value)
            goalAmount!!.text = CurrencyFormatter.formatCurrencyNullable(goal.targetGoal, false)

            val liquidAssetsLabel = view?.findViewById<View>(R.id.include_liquid_assets)!!.findViewById<TextView>(R.id.txt_label)
            liquidAssetsLabel!!.text = getString(R.string.mp_strategy_liquid_assets)

            val liquidAssetsValue = view?.findViewById<View>(R.id.include_liquid_assets)!!.findViewById<TextView>(R.id.txt_value)
            liquidAssetsValue!!.text = CurrencyFormatter.formatCurrencyNullable(goal.liquidAssets, false)

            val alreadySavedLabel = view?.findViewById<View>(R.id.include_already_saved)!!.findViewById<TextView>(R.id.txt_label)
            alreadySavedLabel!!.text = getString(R.string.mp_strategy_already_saved)

            val alreadySavedValue = view?.findViewById<View>(R.id.include_already_saved)!!.findViewById<TextView>(R.id.txt_value)
            alreadySavedValue!!.text = CurrencyFormatter.formatCurrencyNullable(goal.alreadySaved, false)

            // The amount is the presenter's position total for balanceDetail. It is null when the
            // presenter has been released, and the null is passed on to the formatter and to the
            // colour choice.
            val netEarnings = presenter?.getPositionTotal(strategyObject.balanceDetail)
            val netEarningView = view?.findViewById<TextView>(R.id.net_earnings)
            netEarningView!!.text = CurrencyFormatter.formatCurrencyNullable(netEarnings, false)

            // The earnings content description is built from the earnings amount just set above.
            val description = netEarningView.text.toString()
            val prepend = getString(R.string.amount_minus)
            netEarningView.contentDescription = StringUtils.prependIfDash(description, prepend)
            // The colour is chosen from the raw netEarnings value, not from the formatted string.
            netEarningView.setTextColor(ViewStyler.getChangeTextColor(context, netEarnings))

            val netReturnDouble = strategyObject.performance.timeWeightedReturn

            // The time-weighted return is shown with two decimal digits. Its colour, like the
            // earnings colour, comes from the unformatted value.
            view?.findViewById<TextView>(R.id.net_return)!!.text = PercentFormatter.formatPercentDigits(netReturnDouble.toDouble(), 2)
            view?.findViewById<TextView>(R.id.net_return)!!.setTextColor(ViewStyler.getChangeTextColor(context, strategyObject.performance.timeWeightedReturn))

            // The recommended view hides the subheader, the purpose line, the five horizontal
            // sections with their divider lines and the edit card. Nothing in this class makes
            // them visible again, so the layout is fixed for this instance by its arguments.
            if (showRecommendedView) {

                view?.findViewById<MPSubheader>(R.id.mp_subheader)!!.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_invest_purpose)!!.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.llayout_horizontal_section1)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.view_horiz_line1)!!.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.llayout_horizontal_section2)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.view_horiz_line2)!!.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.llayout_horizontal_section3)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.view_horizontal_line3)!!.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.relayout_horizontal_section4)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.view_horizontal_line4)!!.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.relayout_horizontal_section5)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.view_horizontal_line5)!!.visibility = View.GONE
                view?.findViewById<CardView>(R.id.cardview_portfolio_edit)!!.visibility = View.GONE
            }
        }

        // History values are preformatted strings from HistoryHelper. Each colour uses the
        // matching numeric value instead.
        if (historyHelper != null && view != null) {
            view?.findViewById<TextView>(R.id.text_best_year_value)!!.text = historyHelper.bestYearReturn
            view?.findViewById<TextView>(R.id.text_best_year_value)!!.setTextColor(ViewStyler.getChangeTextColor(context, historyHelper.bestYearReturnValue))
            view?.findViewById<TextView>(R.id.text_worst_year_value)!!.text = historyHelper.worstYearReturn
            view?.findViewById<TextView>(R.id.text_worst_year_value)!!.setTextColor(ViewStyler.getChangeTextColor(context, historyHelper.worstYearReturnValue))
            view?.findViewById<TextView>(R.id.text_avg_annual_return)!!.text = historyHelper.averageReturn
            view?.findViewById<TextView>(R.id.text_avg_annual_return)!!.setTextColor(ViewStyler.getChangeTextColor(context, historyHelper.averageReturnValue))

            val beginYear = historyHelper.beginYear
            val endYear = historyHelper.endYear

            // If either year is null or empty, the title is hidden rather than formatted with a
            // blank.
            if (beginYear.isNullOrEmpty() || endYear.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.text_hist_perf_title_years)!!.visibility = View.GONE
            } else {
                val titleYears = getString(R.string.mp_historical_begin_end_years)
                val years = String.format(titleYears, beginYear, endYear)
                view?.findViewById<TextView>(R.id.text_hist_perf_title_years)!!.text = years
            }

            val bestYear = historyHelper.bestYear
            val worstYear = historyHelper.worstYear

            // Both labels need both years. If just one is missing, both best and worst labels are
            // hidden together.
            if (bestYear.isNullOrEmpty() || worstYear.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.text_best_year)!!.visibility = View.GONE
                view?.findViewById<TextView>(R.id.text_worst_year)!!.visibility = View.GONE
            } else {

                val bestWorstValue = getString(R.string.mp_historical_begin_or_end_year)
                view?.findViewById<TextView>(R.id.text_best_year)!!.text = String.format(bestWorstValue, bestYear)
                view?.findViewById<TextView>(R.id.text_worst_year)!!.text = String.format(bestWorstValue, worstYear)
            }
        }

        // Runs whether or not either block above ran, so the loading state always ends once a
        // result arrives.
        view?.findViewById<InvestProgressbar>(R.id.invest_progressbar_mp_strategy)?.hide()
        view?.findViewById<NestedScrollView>(R.id.scrollview)?.visibility = View.VISIBLE

        // The host is told the details loaded even when the strategy block was skipped.
        mStrategyMainPresenterView.onDetailsLoaded()
    }

    /**
     * Each error path hides the progress bar before showing its message. The content scroll view
     * stays hidden, because only showStrategyResult reveals it.
     */
    override fun showRetryDialog(title: String?, message: String?) {
        view?.findViewById<InvestProgressbar>(R.id.invest_progressbar_mp_strategy)?.hide()
        super.showRetryDialog(title, message)
    }

    override fun showErrorMessage(title: String?, message: String?) {
        view?.findViewById<InvestProgressbar>(R.id.invest_progressbar_mp_strategy)?.hide()
        showErrorDialog(title, message)
    }

    override fun onServiceError(serviceError: ServiceError?) {
        view?.findViewById<InvestProgressbar>(R.id.invest_progressbar_mp_strategy)?.hide()
        showData(serviceError)
    }

    /**
     * Always forces a reload, whatever the custom-data flags are.
     */
    override fun refreshData() {
        loadStrategy(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity != null) {
            // This cast is what makes mStrategyMainPresenterView usable. It throws if the host
            // does not implement MainPresenterView.
            mStrategyMainPresenterView = activity as MainPresenterView
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.invest_fragment_mp_strategy, container, false)

        // A new presenter is made every time the view is created, and the previous one is released
        // first. onDestroy disposes of the last one and clears it.
        presenter?.release2()
        presenter = StrategyPresenter(this, context, null, this, null)

        if (arguments != null) {

            // When set, the host activity's refreshData runs at once, before the remaining
            // arguments are read. It is the host's method, not this fragment's refreshData.
            val showToolbarAndRefreshData = arguments!!.getBoolean(KEY_SHOW_BACK_BTN_TOOLBAR)

            if (showToolbarAndRefreshData) {
                (mStrategyMainPresenterView).refreshData()
            }

            samePortfolio = arguments!!.getBoolean(KEY_SAME_PORTFOLIO)
            showRecommendedView = arguments!!.getBoolean(KEY_SHOW_RECOMMENDED_VIEW)
            useCustomHistoryData = arguments!!.getBoolean(KEY_USE_CUSTOM_HISTORY_DATA)
            useCustomAssetClassData = arguments!!.getBoolean(KEY__USE_CUSTOM_ASSET_CLASS_DATA)
            portfolioTier = arguments!!.getInt(KEY_PORTFOLIO_TIER)
            modelId = arguments!!.getInt(KEY_MODEL_ID)
            setTitle = arguments!!.getBoolean(KEY_SET_TITLE)
            showInnerCircleValue = arguments!!.getBoolean(KEY_SHOW_INNER_CIRCLE_VALUE)
        }

        if (setTitle) {
            activity?.setTitle(R.string.managed_strategy_title)
        }

        AnalyticsTracker.getInstance().trackState("Investment Profile", "Invest", "Managed Portfolio")

        // Adding the chart fragment is what later leads to onPortfolioChartReady and, from there,
        // the first loadStrategy call.
        addPortfolioChartFragment()
        return view
    }

    /**
     * Releases the current presenter and clears the reference, so later presenter?. calls become
     * no-ops.
     */
    override fun onDestroy() {
        if (presenter != null)
            presenter!!.release2()
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is the view just returned from onCreateView, so these lookups match the view
        // parameter.
        val container = this.view?.findViewById<NestedScrollView>(R.id.scrollview)

        if (container != null) {

            // Layout transitions are enabled before the content is hidden. Revealing it in
            // showStrategyResult can then animate.
            ViewStyler.enableLayoutTransitions(this.view?.findViewById<ViewGroup>(R.id.llayout_root))
            ViewStyler.enableLayoutTransitions(container)

            // Content stays hidden until showStrategyResult makes it visible.
            container.visibility = View.GONE

            val btnLayout = this.view?.findViewById<View>(R.id.include_edit_profile)

            // The click is always tracked, but the edit screen opens only after showStrategyResult
            // has stored both goal and strategyItems. Before that, tapping does nothing more.
            btnLayout!!.setOnClickListener { _ ->
                AnalyticsTracker.getInstance().trackActionOnPage("Investment Profile",
                        "Invest", "Managed Portfolio", "Make Changes")

                ArrayUtils.ifAllNonNull(goal, strategyItems) { _ ->
                    mStrategyMainPresenterView.openEditProfile(goal, strategyItems, samePortfolio, true)
                }
            }

            val btnText = this.view?.findViewById<TextView>(R.id.tv_cardview_bottom_btn)
            btnText!!.text = getString(R.string.invest_make_changes)
        }
    }

    override fun onAllocationChartReady(appConfig: PieData?, managedPortfolio: ManagedPortfolio?, stockHoldings: List<Holding>?, bondHoldings: List<Holding>?, cashHoldings: List<Holding>?) {

        // Guards against a callback that arrives after the fragment is removed, when child
        // fragments and resources can no longer be used.
        if (!isAdded) {
            return
        }

        // The chart gets data only when it exists, both arguments are non-null and a strategy
        // result has already set goal and strategyItems. If this callback comes before
        // showStrategyResult, the data is not passed on.
        ArrayUtils.ifAllNonNull(findPortfolioChartFragment(), appConfig, managedPortfolio, goal, strategyItems) { array ->
            (array[0] as PortfolioChartFragment).setPortfolioData(appConfig,
                    managedPortfolio,
                    goal,
                    strategyItems)
        }

        // The host is told the strategy loaded whenever the fragment is added, whether or not the
        // chart got its data.
        mStrategyMainPresenterView.showStrategyLoaded()
    }

    /**
     * Loads without asking for a refresh. loadStrategy still forces one when either custom-data
     * flag is set.
     */
    override fun onPortfolioChartReady() {
        loadStrategy(false)
    }

    /**
     * These StrategyView callbacks are left empty here, so these results have no effect on this
     * screen.
     */
    override fun showSaveSuccess(response: Response<*>?) {}

    override fun showRecommendationData(recommendation: PortfolioRecommendation?) {}

    override fun showGoal(goal: GoalData?, strategyItems: MutableList<ActiveModelPortfolio>?) {}

    companion object {
        /**
         * All keys live in one Bundle, so each value must be distinct, or a later put would
         * overwrite an earlier one.
         */
        private const val TAG_FRAGMENT_PORTFOLIO_CHART_FRAGMENT = "TAG_FRAGMENT_PORTFOLIO_CHART_FRAGMENT"
        private const val KEY_SETTINGS_SAVED = "KEY_SETTINGS_SAVED"
        private const val KEY_SAME_PORTFOLIO_RECOMMENDED = "KEY_SAME_PORTFOLIO_RECOMMENDED"
        private const val KEY_SHOW_BACK_BTN_TOOLBAR = "KEY_SHOW_BACK_BTN_TOOLBAR"
        private const val KEY_SAME_PORTFOLIO = "public static final String"
        private const val KEY_SHOW_RECOMMENDED_VIEW = "KEY_SHOW_RECOMMENDED_VIEW"
        private const val KEY_USE_CUSTOM_HISTORY_DATA = "KEY_USE_CUSTOM_HISTORY_DATA"
        private const val KEY__USE_CUSTOM_ASSET_CLASS_DATA = "KEY__USE_CUSTOM_ASSET_CLASS_DATA"
        private const val KEY_PORTFOLIO_TIER = "KEY_PORTFOLIO_TIER"
        private const val KEY_MODEL_ID = "KEY_MODEL_ID"
        private const val KEY_SET_TITLE = "KEY_SET_TITLE"
        private const val KEY_SHOW_INNER_CIRCLE_VALUE = "KEY_SHOW_INNER_CIRCLE_VALUE"

        /**
         * Packs every option into the arguments bundle, which Android keeps across fragment
         * recreation. onCreateView reads the options back each time the view is created.
         */
        fun newInstance(settingsSaved: Boolean, samePortfolioRecommended: Boolean,
                        showToolbarAndRefreshData: Boolean, samePortfolio: Boolean,
                        showRecommendedView: Boolean, useCustomHistoryData: Boolean,
                        useCustomAssetClassData: Boolean, portfolioTier: Int, modelId: Int,
                        setTitle: Boolean, showInnerCircleValue: Boolean): StrategyFragment {

            val bundle = Bundle()
            bundle.putBoolean(KEY_SETTINGS_SAVED, settingsSaved)
            bundle.putBoolean(KEY_SAME_PORTFOLIO_RECOMMENDED, samePortfolioRecommended)
            bundle.putBoolean(KEY_SHOW_BACK_BTN_TOOLBAR, showToolbarAndRefreshData)
            bundle.putBoolean(KEY_SAME_PORTFOLIO, samePortfolio)
            bundle.putBoolean(KEY_SHOW_RECOMMENDED_VIEW, showRecommendedView)
            bundle.putBoolean(KEY_USE_CUSTOM_HISTORY_DATA, useCustomHistoryData)
            bundle.putBoolean(KEY__USE_CUSTOM_ASSET_CLASS_DATA, useCustomAssetClassData)
            bundle.putInt(KEY_PORTFOLIO_TIER, portfolioTier)
            bundle.putInt(KEY_MODEL_ID, modelId)
            bundle.putBoolean(KEY_SET_TITLE, setTitle)
            bundle.putBoolean(KEY_SHOW_INNER_CIRCLE_VALUE, showInnerCircleValue)

            val fragment = StrategyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
