/*
 * Shows a goal's portfolio recommendation and lets the user confirm it, keep their current
 * portfolio, or browse other portfolios. On attach it registers itself with the hosting activity
 * as the strategy view, and in onViewCreated it reads its arguments and asks a StrategyPresenter
 * for recommendations. The presenter answers through the StrategyView callbacks:
 * showRecommendationData fills the main card and embeds a child StrategyFragment, and confirming
 * in the dialog either saves through the presenter or reports completion at once. After a save,
 * showSaveSuccess clears HistoricalDataRepository and tells the activity. The "see more" label
 * builds one card per extra portfolio, each hosting its own child StrategyFragment, and onRetry
 * counts calls against portfolioCount to decide when to stop the spinner.
 */
package com.dralevan.MobileBanking.evlaRo.managed.strategy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.usercontrol.MPSubheader
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar

import app.bank.data.ServiceError
import app.format.DimensionHelper
import history.HistoricalDataRepository
import app.invest.history.HistoryHelper
import app.portfolio.model.ActiveModelPortfolio
import app.portfolio.model.PortfolioRecommendation
import app.portfolio.tier.GoalData
import app.portfolio.tier.PortfolioTier
import app.strategy.StrategyObjects
import strategy.MainPresenterView
import strategy.StrategyPresenter
import strategy.StrategyView
import app.tracking2.AnalyticsTracker
import app.util3.ArrayUtils

import retrofit2.Response

class StrategyRecommendationFragment : EvlaRoBaseFragment(), StrategyView, StrategyFragment.OnRetryListener {
    /**
     * Source of the strategyId and modelPortfolioId used for requests and for spotting the user's
     * present portfolio; when null, no save is ever sent.
     */
    private var goal: GoalData? = null
    /**
     * Passed unchanged into both the recommendation request and the save request.
     */
    private var editedGoal: GoalData? = null

    private lateinit var mStrategyPresenter: StrategyPresenter
    private lateinit var modelPortfolio: ActiveModelPortfolio

    private lateinit var mMainPresenterView: MainPresenterView

    /**
     * True when the recommended model id equals goal's modelPortfolioId; it picks the main card's
     * labels and the dialog text, and filters the "see more" list.
     */
    private var mSamePortfolioRecommended = false
    /**
     * Set on dialog confirm, before any save, so that showSaveSuccess knows which outcome to
     * report.
     */
    private var mUserKeepingPortfolio = false

    private var mListActiveModelPortfolio: ArrayList<ActiveModelPortfolio>? = null
    private var recommendedStrategyId = 0
    /**
     * Switches onRetry from main-card mode to counting the extra cards.
     */
    private var otherPortfoliosShown = false
    /**
     * Counts onRetry calls after the extra cards are shown; compared against portfolioCount, which
     * starts at the number of tier ids and drops by one per skipped entry.
     */
    private var loadedCount = 0
    private var portfolioCount = 0

    /**
     * Read with getBoolean, so a missing key gives false.
     */
    private var fieldsAreDirty: Boolean? = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        if (activity != null) {
            // The hosting activity must implement MainPresenterView, or this cast throws.
            mMainPresenterView = activity as MainPresenterView
            mMainPresenterView.setStrategyView(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.invest_fragment_mp_strategy_recommendation, container, false)
        // A new presenter per view; it is released in onDestroyView.
        mStrategyPresenter = StrategyPresenter(this, context, null, null, null)
        activity?.setTitle(R.string.managed_strategy_recommendation_title)
        return view
    }

    override fun onDestroyView() {
        // Released before super so the presenter stops before the view is torn down.
        mStrategyPresenter.release2()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
    }

    private fun showRecommendationDialog(userChoosingSamePortfolio: Boolean, portfolioRecommendation: PortfolioRecommendation, exploreMoreOptions: Boolean) {
        // Dialog text comes from the presenter, based on whether the recommendation, the user's
        // choice and the entry point (main card or "see more") match the current portfolio.
        val newRecommendedRisk = mStrategyPresenter.describeUpdateType(mSamePortfolioRecommended, userChoosingSamePortfolio, exploreMoreOptions, resources)
        val title = getString(R.string.mp_strategy_recommendation_dlg_title)
        AnalyticsTracker.getInstance().trackState(title, "Invest", "Managed Portfolio")
        showDialog(title, newRecommendedRisk, getString(R.string.button_confirm),
                getString(R.string.cancel), DialogInterface.OnClickListener { _, _ ->
            AnalyticsTracker.getInstance().trackActionOnPage(title, "Invest", "Managed Portfolio", "Confirm")
            mUserKeepingPortfolio = userChoosingSamePortfolio
            // Three outcomes: keeping with edited fields saves with the last flag false; keeping
            // with nothing edited finishes without any request; choosing another portfolio saves
            // with the flag true.
            if (userChoosingSamePortfolio) {
                if (fieldsAreDirty == true) {
                    // Passing false shows the progress bar while the save runs.
                    setRecommendationLoading(false)
                    // With a null goal nothing is saved and no completion is reported.
                    goal?.let {
                        val path = mStrategyPresenter.accountNumber
                        val requestParameter = mStrategyPresenter.buildStrategyRequest(portfolioRecommendation, editedGoal, it.strategyId, true)
                        mStrategyPresenter.saveStrategy(path, requestParameter, false)
                    }
                } else {
                    mMainPresenterView.onRecommendationCompleted(false, true)
                }
            } else {
                goal?.let {
                    val path = mStrategyPresenter.accountNumber
                    val requestParameter = mStrategyPresenter.buildStrategyRequest(portfolioRecommendation, editedGoal, it.strategyId, true)
                    mStrategyPresenter.saveStrategy(path, requestParameter, true)
                }
            }
        }, DialogInterface.OnClickListener { dialog, _ ->
            AnalyticsTracker.getInstance().trackActionOnPage(title, "Invest", "Managed Portfolio", "Cancel")
            dialog.cancel()
        })
    }

    private fun setupSeeMoreOption() {
        val label = view!!.findViewById<TextView>(R.id.tv_see_more_portfolio_options)
        label.setOnClickListener {
            AnalyticsTracker.getInstance().trackActionOnPage("Portfolio Recommendation", "Invest", "Managed Portfolio", "See More")
            setSeeMoreLoading(true)
            // Stays empty when goal is null, which leads to the error branch below.
            var tierIds: List<Int> = ArrayList()
            goal?.let {
                tierIds = mStrategyPresenter.getIdsByType(it.strategyId, mListActiveModelPortfolio)
            }
            val listHistoricalData = HistoricalDataRepository.getHistoryData()
            // Either list being empty shows a server error and restores the label instead of
            // building cards.
            if (tierIds.isNotEmpty() && listHistoricalData.isNotEmpty()) {
                otherPortfoliosShown = true
                portfolioCount = tierIds.size
                val context = context
                if (context != null) {
                    var i = 0
                    // The index i walks listHistoricalData in step with tierIds, so the n-th tier
                    // id is paired with the n-th history entry, and i must advance on skips too.
                    for (portfolioTier in tierIds) {
                        // When the current portfolio was recommended, its entry is already on the
                        // main card and is skipped, unless it is the only one left. Example: three
                        // tier ids where the first history entry matches the goal give
                        // portfolioCount 3 to 2, and i moves to 1.
                        if (mSamePortfolioRecommended && goal?.modelPortfolioId == listHistoricalData[i].omaModelPortfolioId && portfolioCount > 1) {
                            portfolioCount--
                            i++
                            continue
                        }
                        // When a different portfolio was recommended, that recommended entry is
                        // skipped because the main card already shows it.
                        if (!mSamePortfolioRecommended && recommendedStrategyId == listHistoricalData[i].omaModelPortfolioId) {
                            portfolioCount--
                            i++
                            continue
                        }
                        // Captured as a val because the click lambda would otherwise read the
                        // shared var i after the loop has changed it.
                        val position = i
                        val container = RelativeLayout(context)
                        val button = RelativeLayout(context)

                        // Unique id per generated fragment container
                        button.id = 12161678 + i

                        val layoutInflater = layoutInflater
                        val cardviewDynamic = layoutInflater.inflate(R.layout.invest_cardview_dynamic, container, false)

                        val cardView = cardviewDynamic as CardView
                        val lparam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        // Bottom margin separates stacked cards.
                        lparam.setMargins(0, 0, 0, DimensionHelper.dpToPx(DimensionHelper.getDimensionPx(R.dimen.margin_padding_small, resources), resources).toInt())
                        cardView.layoutParams = lparam

                        val cardviewBottomButton = layoutInflater.inflate(R.layout.include_cardview_bottom_button, container, false)
                        val lparam1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        lparam1.addRule(RelativeLayout.BELOW, button.id)
                        cardviewBottomButton.layoutParams = lparam1

                        val cardviewBottomButtonTextView = cardviewBottomButton.findViewById<View>(R.id.tv_cardview_bottom_btn) as TextView
                        val userChoosingSamePortfolio: Boolean
                        // The card gets the "keep current" header and label when it is the user's
                        // present portfolio.
                        if (goal?.modelPortfolioId == listHistoricalData[i].omaModelPortfolioId) {
                            cardviewBottomButtonTextView.text = getString(R.string.mp_strategy_keep_current_portfolio)

                            val headerLayout = MPSubheader(context)
                            // A distinct id is needed because the button layout is placed BELOW
                            // this header.
                            headerLayout.id = 32154789 + i
                            headerLayout.setCurrentPortfolioVisible(true)

                            val lparammp1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lparammp1.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            headerLayout.layoutParams = lparammp1

                            val lparam2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lparam2.addRule(RelativeLayout.BELOW, headerLayout.id)
                            button.layoutParams = lparam2
                            container.addView(headerLayout)
                            userChoosingSamePortfolio = true
                        } else {
                            cardviewBottomButtonTextView.text = getString(R.string.mp_strategy_choose_other_portfolio)
                            userChoosingSamePortfolio = false
                        }

                        cardviewBottomButton.setOnClickListener {
                            AnalyticsTracker.getInstance().trackActionOnPage("Portfolio Recommendation",
                                    "Invest", "Managed Portfolio", cardviewBottomButtonTextView.text.toString())
                            // Builds a recommendation from this card's history entry with a score
                            // of 0.0 and opens the same dialog as the main card, flagged as coming
                            // from "see more".
                            val newRecommendedRisk = mStrategyPresenter.findPosition(listHistoricalData[position].omaModelPortfolioId, mListActiveModelPortfolio).portfolioDescription
                            val recommendedTier = PortfolioTier.getEnumFromId(portfolioTier)
                            val portfolioRecommendation = PortfolioRecommendation(newRecommendedRisk, recommendedTier, listHistoricalData[position].omaModelPortfolioId, 0.0)
                            showRecommendationDialog(userChoosingSamePortfolio, portfolioRecommendation, true)
                        }

                        container.addView(cardviewBottomButton)
                        container.addView(button)

                        cardView.addView(container)
                        val ll = view!!.findViewById<LinearLayout>(R.id.llayout_other_portfolio_options)
                        // Cards are appended in loop order into the shared list, which stays
                        // hidden until onRetry ends the loading state.
                        ll.addView(cardView)

                        val fragmenttransaction1 = childFragmentManager.beginTransaction()
                        // Each embedded child gets this card's tier id, its model id and whether
                        // it is the current portfolio.
                        val newFragment = StrategyFragment.newInstance(false, false, false, false,
                                true, true, true, portfolioTier, listHistoricalData[i].omaModelPortfolioId, false, userChoosingSamePortfolio)
                        // The tag carries the list index, so every added child fragment has its
                        // own tag.
                        fragmenttransaction1.add(button.id, newFragment, "EXPLORE_OTHER_OPTION_NAME_$i")
                        fragmenttransaction1.commit()
                        i++
                    }
                }
            } else {
                // Undoes setSeeMoreLoading(true) by hand: the spinner hides and the label returns,
                // so the user can try again.
                showErrorDialog(getString(R.string.server_error), getString(R.string.mp_strategy_recommendation_other_portfolios_error))
                view!!.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_see_other_progressbar).hide()
                view!!.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_see_other_progressbar).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_see_more_portfolio_options).visibility = View.VISIBLE
            }
        }
    }

    /**
     * true swaps the label for a spinner and hides the list of other options; false hides the
     * spinner and shows the list but leaves the label hidden.
     */
    private fun setSeeMoreLoading(isLoading: Boolean) {
        if (isLoading) {
            view?.findViewById<TextView>(R.id.tv_see_more_portfolio_options)?.visibility = View.GONE
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_see_other_progressbar)?.show()
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_see_other_progressbar)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.llayout_other_portfolio_options)?.visibility = View.GONE
        } else {
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_see_other_progressbar)?.hide()
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_see_other_progressbar)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.llayout_other_portfolio_options)?.visibility = View.VISIBLE
        }
    }

    /**
     * The flag reads reversed: false shows the progress bar and hides the scroll view, true hides
     * the bar and shows the content.
     */
    private fun setRecommendationLoading(isLoading: Boolean) {
        if (!isLoading) {
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_progressbar)?.show()
            view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.visibility = View.GONE
        } else {
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_progressbar)?.hide()
            view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.visibility = View.VISIBLE
        }
    }

    override fun showStrategyResult(strategyObjects: StrategyObjects?, historyHelper: HistoryHelper?) {

    }

    override fun showSaveSuccess(response: Response<*>?) {
        // Nothing happens on a null or unsuccessful response; the spinner set before the save
        // remains.
        if (response != null && response.isSuccessful) {
            HistoricalDataRepository.clear()
            if (!mUserKeepingPortfolio) {
                // Marked as updated only when the user moved to another portfolio.
                HistoricalDataRepository.setPortfolioUpdated(true)
            }
            // The first argument signals that a save took place; the second passes whether the
            // user kept the portfolio.
            mMainPresenterView.onRecommendationCompleted(true, mUserKeepingPortfolio)
        }
    }

    override fun showRecommendationData(portfolioRecommendation: PortfolioRecommendation?) {
        if (portfolioRecommendation != null) {
            recommendedStrategyId = portfolioRecommendation.modelId
            // modelPortfolio is looked up only when the active portfolio list is present.
            ArrayUtils.ifAllNonNull(recommendedStrategyId, mListActiveModelPortfolio) { argList ->
                modelPortfolio = mStrategyPresenter.findPosition(argList[0] as Int, argList[1] as List<ActiveModelPortfolio>)
            }

            // A null goal counts as a different portfolio being recommended.
            mSamePortfolioRecommended = goal?.let {
                it.modelPortfolioId == recommendedStrategyId
            } ?: false
            if (mSamePortfolioRecommended) {
                view!!.findViewById<MPSubheader>(R.id.mp_subheader).setCurrentPortfolioVisible(true)
                view!!.findViewById<TextView>(R.id.tv_cardview_bottom_btn).text = getString(R.string.mp_strategy_keep_current_portfolio)

                // Zero tier and model ids are passed when the current portfolio is recommended,
                // and the last flag marks it as the user's own.
                val newFragment = StrategyFragment.newInstance(false, false, false, false, true, false, false, 0, 0, false, true)
                childFragmentManager.beginTransaction()
                        .add(R.id.rellayout_portfolio_detail_container, newFragment, "TAG_FRAGMENT_STRATEGY_FRAGMENT")
                        .commit()
            } else {
                view!!.findViewById<MPSubheader>(R.id.mp_subheader).setCurrentPortfolioVisible(false)
                view!!.findViewById<TextView>(R.id.tv_cardview_bottom_btn).text = getString(R.string.mp_strategy_choose_other_portfolio)
                view!!.findViewById<TextView>(R.id.tv_portfolio_title).text = getString(R.string.mp_strategy_recommend_update_title)
                view!!.findViewById<TextView>(R.id.tv_portfolio_description).text = getString(R.string.mp_strategy_recommend_update_description)

                // The recommended tier and model are passed so the child shows the new portfolio.
                val newFragment = StrategyFragment.newInstance(false, false, false, false, true, true, true, portfolioRecommendation.portfolioTier.id, portfolioRecommendation.modelId, false, false)
                childFragmentManager.beginTransaction()
                        .add(R.id.rellayout_portfolio_detail_container, newFragment, "TAG_FRAGMENT_STRATEGY_FRAGMENT")
                        .commit()
            }

            view!!.findViewById<View>(R.id.cardview_bottom_button_container).setOnClickListener {
                AnalyticsTracker.getInstance().trackActionOnPage("Portfolio Recommendation", "Invest", "Managed Portfolio", view!!.findViewById<TextView>(R.id.tv_cardview_bottom_btn).text.toString())
                // Uses the recommendation captured when the data arrived, and exploreMoreOptions
                // false marks the main card as the source.
                showRecommendationDialog(mSamePortfolioRecommended, portfolioRecommendation, false)
            }
        }
    }

    /**
     * Both loading states are cleared before the dialog so no spinner stays over it.
     */
    override fun showRetryDialog(title: String?, message: String?) {
        setSeeMoreLoading(false)
        setRecommendationLoading(true)
        super.showRetryDialog(title, message)
    }

    /**
     * Shown through showErrorDialog after the same loading reset.
     */
    override fun showErrorMessage(title: String?, message: String?) {
        setSeeMoreLoading(false)
        setRecommendationLoading(true)
        super.showErrorDialog(title, message)
    }

    override fun onRetry() {
        // Before the extra options are shown, a call means the main card is ready, so its spinner
        // is hidden and the content shown.
        if (!otherPortfoliosShown) {
            view?.findViewById<InvestProgressbar>(R.id.invest_mp_recommend_progressbar)?.hide()
            activity?.setTitle(R.string.managed_strategy_recommendation_title)
            setRecommendationLoading(true)
        } else {
            loadedCount++
        }
        // Only once every non-skipped card has called in does the list appear; the scroll waits
        // 500 ms so the new cards can lay out first.
        if (otherPortfoliosShown && loadedCount == portfolioCount) {
            setSeeMoreLoading(false)
            val nestedScrollView = view!!.findViewById<NestedScrollView>(R.id.nested_scroll_view)
            // The view is looked up again inside the delayed runnable, so nothing happens if the
            // view is gone by then.
            nestedScrollView.postDelayed({ view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.smoothScrollTo(0, 200) }, 500)
        }
    }

    /**
     * Clears both loading states, then hands the error to showData.
     */
    override fun onServiceError(serviceError: ServiceError?) {
        setSeeMoreLoading(false)
        setRecommendationLoading(true)
        showData(serviceError)
    }

    /**
     * Called from onViewCreated, so the view!! calls in setupSeeMoreOption find a view.
     */
    fun readArguments() {
        arguments?.let {
            editedGoal = it.getParcelable("KEY_GOAL_EDITED")
            goal = it.getParcelable("KEY_GOAL")
            mListActiveModelPortfolio = it.getParcelableArrayList("KEY_LIST_ACTIVE_MODEL_PORTFOLIOS")
            fieldsAreDirty = it.getBoolean("KEY_FIELDS_ARE_DIRTY")

            // The spinner shows even when the fetch below is skipped because an argument is
            // missing.
            setRecommendationLoading(false)
            // Recommendations are requested only when editedGoal, goal and the portfolio list are
            // all present, using editedGoal with goal's strategyId.
            ArrayUtils.ifAllNonNull(editedGoal, goal, mListActiveModelPortfolio) { args ->
                mStrategyPresenter.fetchRecommendations(mStrategyPresenter.createGoalRequest(args[0] as GoalData, (args[1] as GoalData).strategyId))
            }
        }
        // Runs even without arguments, so the "see more" label always gets a listener.
        setupSeeMoreOption()
    }

    companion object Factory {
        /**
         * The keys written here must match the ones read in readArguments.
         */
        fun newInstance(editedGoal: GoalData?, goal: GoalData?, activePortfolios: ArrayList<ActiveModelPortfolio>?, fieldsAreDirty: Boolean): StrategyRecommendationFragment {
            val args = Bundle()
            args.putParcelable("KEY_GOAL", goal)
            args.putParcelable("KEY_GOAL_EDITED", editedGoal)
            args.putParcelableArrayList("KEY_LIST_ACTIVE_MODEL_PORTFOLIOS", activePortfolios)
            args.putBoolean("KEY_FIELDS_ARE_DIRTY", fieldsAreDirty)

            val fragment = StrategyRecommendationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
