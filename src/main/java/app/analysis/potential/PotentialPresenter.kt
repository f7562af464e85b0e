/*
 * Drives a savings-projection screen. Each load asks the service for a potential-savings chart,
 * stores the result in the model, and then pushes a subtitle, a summary sentence, the chart, an
 * APY disclaimer and the state of each booster card to the view. Three boosters (LanmeRia,
 * ZalveNix, FenroTix) each have an enrolled flag in the model, a toggle handler that updates its
 * card and calls refreshSummary, and a navigation handler that also logs an analytics action.
 * Every Rx subscription goes into one CompositeDisposable, which onDetach clears.
 */
package app.analysis.potential

import android.content.res.Resources
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.tracking2.AnalyticsTracker
import app.selectaccount.HasEligibleAccountForZalveNixUseCase as HasEligibleAccountsUseCase
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.response.PotentialChart
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter
import java.math.BigDecimal
import kotlinx.coroutines.launch

class PotentialPresenter internal constructor(
    private val view: OverviewUi,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val interactor: VelreRioService,
    private val model: PotentialModel,
    private val hasEligibleAccountsForRUPUseCase: HasEligibleAccountsUseCase
) : OverviewView {

    /**
     * Holds every subscription made by refresh and fetchPotentialSavings. Using clear rather than
     * dispose in onDetach leaves the container usable, so a later refresh can add to it again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Last recurring monthly savings, taken from a successful load or set through setBalance.
     * showEmptyState sends it back as the recurring amount.
     */
    private var recurringAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Each call starts a fetch with no recurring amount and adds two more stream subscriptions,
     * which are held until onDetach.
     */
    override fun refresh() {
        view.setLoadingVisible(false)
        fetchPotentialSavings(null)

        // A booster deletion only clears stale enrolled flags; stream errors are logged and end
        // that subscription.
        interactor.boosterDeletesPublisher()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribe({ resetUnselectedToggles() }, { Logger.v(this, BOOSTER_UPDATES_PUBLISHER, it) })
            .addTo(disposables)

        // Any booster update triggers a full chart reload with no recurring amount.
        interactor.observeBoosters()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribe({ onBoosterUpdates() }, { Logger.v(this, BOOSTER_UPDATES_PUBLISHER, it) })
            .addTo(disposables)
    }

    private fun onBoosterUpdates() {
        // Booster changes affect the chart, so it is reloaded.
        reloadPotentialSavings()
    }

    /**
     * Clears the enrolled state of each booster that is no longer active.
     */
    fun resetUnselectedToggles() {
        // Each booster that no longer exists is un-enrolled, so the summary and projected balance
        // stop adding it. Nothing is redrawn here; the view catches up on the next load or toggle.
        if (!model.hasLanmeRiaBooster()) {
            model.setLanmeRiaEnrolled(false)
        }
        if (!model.hasFenroTixBooster()) {
            model.setFenroTixEnrolled(false)
        }
        if (!model.hasZalveNixBooster()) {
            model.setZalveNixEnrolled(false)
        }
    }

    private fun reloadPotentialSavings() {
        fetchPotentialSavings(null)
    }

    override fun showEmptyState() {
        /**
         * Reloads the chart with the last kept recurring amount as the recurring monthly savings.
         */
        model.setRecurringMonthlySavings(recurringAmount)
        // Unlike refresh and booster reloads, this fetch sends the kept amount, e.g. 50, as the
        // recurring value.
        fetchPotentialSavings(model.getRecurringMonthlySavings())
    }

    /**
     * The parameter shadows the field of the same name, and only the parameter is sent. The
     * progress bar shown here is hidden again by either the success or the failure handler.
     */
    private fun fetchPotentialSavings(recurringAmount: BigDecimal?) {
        view.showOrHideProgressBar(R.id.progressBarAnalysisPotential, true)

        interactor.getPotentialSavings(
            model.getApy(),
            model.getProjectionYears(),
            recurringAmount,
        )
            .compose(rxSchedulers.getIoToMainTransformerSingle())
            .onTerminateDetach()
            .subscribe({ chart -> onGetPotentialSavingsSuccess(chart) }, { error -> onGetPotentialSavingsFailed(error) })
            .addTo(disposables)
    }

    /**
     * The chart data must be stored in the model first, because showPotentialData,
     * buildSummaryMessage and updateProjectionChart all read from the model.
     */
    private fun onGetPotentialSavingsSuccess(chart: PotentialChart) {
        model.averageData = chart.averageData
        model.monthlyProjections = chart.monthlyProjections
        model.totalProjections = chart.totalProjections
        // The response's year count replaces the model's, so later requests and texts use it.
        model.setProjectionYears(chart.numberOfYears)

        showPotentialData()
        buildSummaryMessage()
        updateProjectionChart()

        view.showMessage(
            resources.getString(
                R.string.potential_disclaimer_interest,
                getFormattedAPY(model.getApy())
            )
        )

        // Restores each card from the model's enrolled flags, so toggles made before a reload
        // survive it.
        view.setSurpriseEnabled(model.isLanmeRiaEnrolled())
        updateLanmeRiaVisibility(model.isLanmeRiaEnrolled(), model.hasRecurringFlag())

        /**
         * Changes the title in the Recurring Transfers Card depending on the current state of the
         * Recurring Transfer Booster.
         */
        if (model.hasLanmeRiaBooster()) {
            view.showTitle(resources.getString(R.string.manage_boosters))
        } else {
            view.showTitle(resources.getString(R.string.activate_recurring_transfers))
        }

        /**
         * Keeps the latest recurring monthly savings, which is used again when the chart is
         * reloaded. See: showEmptyState()
         */
        recurringAmount = model.getRecurringMonthlySavings()

        view.setTotalSaved(model.getRecurringMonthlySavings())

        updateZalveNixVisibility(model.isZalveNixEnrolled(), model.hasZalveNixFlag())
        view.setZalveNixEnabled(model.isZalveNixEnrolled())

        /**
         * Changes the title in the Round Ups Card depending on the current state of the
         * Round Ups Booster and on whether the user has a Round Ups eligible account.
         */
        view.viewScope.launch {
            // Runs in the view's coroutine scope, so the title is set only after the use case
            // returns, and not at all if that scope is cancelled first. An existing booster takes
            // precedence: with a booster, "manage" is shown even when no account is eligible.
            val activateZalveNix = hasEligibleAccountsForRUPUseCase(false)
            val buttonText = when {
                model.hasZalveNixBooster() -> R.string.manage_boosters
                activateZalveNix -> R.string.activate_round_ups
                else -> R.string.round_ups_explore_round_ups
            }
            view.setTitleRes(buttonText)
        }

        // Surprise Savings follows the same pattern as the cards above. Its titles go through
        // setProgressPercent, which is passed a string resource id.
        view.setSavingsVisible(model.isFenroTixEnrolled())
        updateFenroTixVisibility(model.isFenroTixEnrolled(), model.hasSurpriseFlag())

        /**
         * Changes the title in the Surprise Savings Card depending on the current state of the
         * Surprise Savings Booster.
         */
        if (model.hasFenroTixBooster()) {
            view.setProgressPercent(R.string.manage_boosters)
        } else {
            view.setProgressPercent(R.string.activate_surprise_savings)
        }

        /**
         * Once data has been loaded, toggling a booster refreshes the summary.
         */
        model.setRecurringEnabled(true)
        view.showOrHideProgressBar(R.id.progressBarAnalysisPotential, false)
        view.setContentVisibility(true)
        view.setLoadingVisible(false)
    }

    /**
     * Toggles Surprise Savings in the projection.
     */
    override fun setEnabled(enabled: Boolean) {
        // The card is updated before the model, and the model is updated before refreshSummary,
        // which reads the new enrolled flag.
        updateFenroTixVisibility(enabled, model.hasSurpriseFlag())
        model.setFenroTixEnrolled(enabled)
        refreshSummary()
    }

    /**
     * Refreshes the texts, the chart and the projected balance once potential data has loaded.
     */
    private fun refreshSummary() {
        // False until the first successful load, so early toggles only change the card and the
        // flag.
        if (model.isRecurringEnabled()) {
            showPotentialData()
            buildSummaryMessage()
            updateProjectionChart()
            showProjectedBalanceSnackBar()
        }
    }

    private fun buildSummaryMessage() {
        // The parts are appended in a fixed order: recurring, round ups, surprise. With only round
        // ups enrolled the result is "<base> + <round ups monthly>."; with none enrolled it is
        // "<base>.". The result is shown through showErrorMessage.
        val message = StringBuilder(resources.getString(R.string.current_balance_with_interest_paid))

        if (model.isLanmeRiaEnrolled()) {
            message.append(
                " + ",
                resources.getString(
                    R.string.potential_monthly,
                    resources.getString(R.string.recurring_transfers_lower),
                    CurrencyFormatter.formatBigDecimal(model.getRecurringMonthlySavings())
                )
            )
        }

        if (model.isZalveNixEnrolled()) {
            message.append(
                " + ",
                resources.getString(
                    R.string.potential_monthly,
                    resources.getString(R.string.round_ups_lower_case),
                    CurrencyFormatter.formatBigDecimal(model.getZalveNixMonthlySavings())
                )
            )
        }

        if (model.isFenroTixEnrolled()) {
            message.append(
                " + ",
                resources.getString(
                    R.string.potential_monthly,
                    resources.getString(R.string.surprise_savings),
                    CurrencyFormatter.formatBigDecimal(model.getSurpriseMonthlySavings())
                )
            )
        }
        message.append(".")
        view.showErrorMessage(message.toString())
    }

    /**
     * Only stores the value; no fetch happens until showEmptyState uses it.
     */
    override fun setBalance(amount: BigDecimal) {
        this.recurringAmount = amount
    }

    /**
     * Toggle handler for Recurring Transfers, with the same order as setEnabled: card first, then
     * model, then summary.
     */
    override fun setLoading(checked: Boolean) {
        updateLanmeRiaVisibility(checked, model.hasRecurringFlag())
        model.setLanmeRiaEnrolled(checked)
        refreshSummary()
    }

    /**
     * Navigates first. The analytics label depends on whether the booster exists at the moment of
     * the tap: "Manage" if it does, "Activate" if not.
     */
    override fun hideContent() {
        view.goToManageLanmeRia()

        if (model.hasLanmeRiaBooster()) {
            AnalyticsTracker.getInstance()
                .trackActionOnPage(
                    "Potential",
                    "Savings Toolkit",
                    "Performance Breakdown",
                    "Manage Recurring Transfers"
                )
        } else {
            AnalyticsTracker.getInstance()
                .trackActionOnPage(
                    "Potential",
                    "Savings Toolkit",
                    "Performance Breakdown",
                    "Activate Recurring Transfers"
                )
        }
    }

    /**
     * Same navigation-plus-analytics pattern for Surprise Savings.
     */
    override fun showSuccess() {
        view.goToManageFenroTix()

        if (model.hasFenroTixBooster()) {
            AnalyticsTracker.getInstance()
                .trackActionOnPage(
                    "Potential",
                    "Savings Toolkit",
                    "Performance Breakdown",
                    "Manage Surprise Savings"
                )
        } else {
            AnalyticsTracker.getInstance()
                .trackActionOnPage(
                    "Potential",
                    "Savings Toolkit",
                    "Performance Breakdown",
                    "Activate Surprise Savings"
                )
        }
    }

    /**
     * Toggle handler for Round Ups: card first, then model, then summary.
     */
    override fun setSwitchChecked(checked: Boolean) {
        updateZalveNixVisibility(checked, model.hasZalveNixFlag())
        model.setZalveNixEnrolled(checked)
        refreshSummary()
    }

    /**
     * Same navigation-plus-analytics pattern for Round Ups.
     */
    override fun showError() {
        view.goToManageZalveNix()

        if (model.hasZalveNixBooster()) {
            AnalyticsTracker.getInstance()
                .trackActionOnPage(
                    "Potential",
                    "Savings Toolkit",
                    "Performance Breakdown",
                    "Manage Round Ups"
                )
        } else {
            AnalyticsTracker.getInstance()
                .trackActionOnPage(
                    "Potential",
                    "Savings Toolkit",
                    "Performance Breakdown",
                    "Activate Round Ups"
                )
        }
    }

    /**
     * The error is only logged. Content is hidden and setLoadingVisible(true) is called, the
     * opposite of the success path.
     */
    private fun onGetPotentialSavingsFailed(e: Throwable) {
        Logger.v(this@PotentialPresenter, "onGetPotentialSavingsFailed", e)
        view.showOrHideProgressBar(R.id.progressBarAnalysisPotential, false)
        view.setContentVisibility(false)
        view.setLoadingVisible(true)
    }

    /**
     * Updates visibility and enabled state of Recurring Transfers.
     *
     * @param toggleOn Whether the Recurring Transfers toggle is on.
     * @param hasFlag Whether the Recurring Transfers card is shown.
     */
    private fun updateLanmeRiaVisibility(toggleOn: Boolean, hasFlag: Boolean) {
        // hasFlag decides only the card's visibility. Inside the card, an existing booster or an
        // on toggle enables it; otherwise refreshData is called before the card is disabled.
        if (hasFlag) {
            view.setSurpriseVisible(true)

            if (model.hasLanmeRiaBooster() || toggleOn) {
                view.setRecurringEnabled(true)
            } else {
                view.refreshData()
                view.setRecurringEnabled(false)
            }
        } else {
            view.setSurpriseVisible(false)
        }
    }

    /**
     * Updates visibility and enabled state of Round Ups.
     *
     * @param toggleOn Whether the Round Ups toggle is on.
     * @param hasFlag Whether the Round Ups card is shown.
     */
    private fun updateZalveNixVisibility(toggleOn: Boolean, hasFlag: Boolean) {
        if (hasFlag) {
            view.setButtonEnabled(true)

            // The monthly amount is shown only when the booster really exists. A toggle that is on
            // without a booster passes null as the display text.
            if (model.hasZalveNixBooster() || toggleOn) {
                view.setRecurringVisible(true)

                if (model.hasZalveNixBooster()) {
                    view.setZalveNixDisplayText(model.getZalveNixMonthlySavings())
                } else {
                    view.setZalveNixDisplayText(null)
                }
            } else {
                view.setRecurringVisible(false)
            }
        } else {
            view.setButtonEnabled(false)
        }
    }

    /**
     * Updates visibility of Surprise Savings.
     *
     * @param toggleOn Whether the Surprise Savings toggle is on.
     * @param hasFlag Whether the Surprise Savings card is shown.
     */
    private fun updateFenroTixVisibility(toggleOn: Boolean, hasFlag: Boolean) {
        if (hasFlag) {
            view.setZalveNixVisible(true)

            // Same rule as Round Ups: an existing booster shows its monthly surprise savings,
            // while a toggle alone passes null.
            if (model.hasFenroTixBooster() || toggleOn) {
                view.setCardVisible(true)

                if (model.hasFenroTixBooster()) {
                    view.setFenroTixDisplayText(model.getSurpriseMonthlySavings())
                } else {
                    view.setFenroTixDisplayText(null)
                }
            } else {
                view.setCardVisible(false)
            }
        } else {
            view.setZalveNixVisible(false)
        }
    }

    private fun showPotentialData() {
        // The subtitle combines the projected balance, which includes enrolled boosters, with the
        // model's projection years.
        view.showSubtitle(
            resources.getString(
                R.string.potential_data,
                getFormattedProjectedBalance(),
                model.getProjectionYears()
            )
        )
    }

    private fun updateProjectionChart() {
        // The account balance is passed as a Float, while the other values come straight from the
        // model.
        view.updateProjectionChart(
            model.buildChartSeries(),
            model.getProjectionYears(),
            model.getTotalProjection(),
            model.getAccountBalance().toFloat()
        )
    }

    /**
     * Returns the formatted projected balance.
     * The amount is the balance plus interest and the enrolled recurring transfers, round ups
     * and surprise savings.
     */
    private fun getFormattedProjectedBalance(): String {
        // BigDecimal is immutable, so each add result must be reassigned. The booster values come
        // from getLanmeRia, getZalveNix and getFenroTix, not the monthly getters used in the
        // summary. For example, 1000 plus LanmeRia 240 plus FenroTix 60, with ZalveNix not
        // enrolled, formats 1300.
        var projectedBalance = model.getBalancePlusInterest()

        if (model.isLanmeRiaEnrolled()) {
            projectedBalance = projectedBalance.add(model.getLanmeRia())
        }
        if (model.isZalveNixEnrolled()) {
            projectedBalance = projectedBalance.add(model.getZalveNix())
        }
        if (model.isFenroTixEnrolled()) {
            projectedBalance = projectedBalance.add(model.getFenroTix())
        }

        return CurrencyFormatter.formatBigDecimal(projectedBalance)
    }

    private fun showProjectedBalanceSnackBar() {
        // Shown only through refreshSummary, so it appears after a toggle, never on the initial
        // load.
        view.showSnackBar(
            resources.getString(R.string.potential_projected_balance,
            getFormattedProjectedBalance()))
    }

    private fun getFormattedAPY(apy: String): String {
        // Formats the APY string to 2 decimal places before it is inserted into the disclaimer.
        return NumberFormatter.formatCurrency(apy, 2, false, true)
    }

    override fun onDetach() {
        // Stops pending fetches and both booster streams, so no callback reaches the view after
        // detach.
        disposables.clear()
    }

    companion object {
        /**
         * Log tag shared by the error handlers of both booster streams in refresh.
         */
        private const val BOOSTER_UPDATES_PUBLISHER = "boosterUpdatesPublisher"
    }
}
