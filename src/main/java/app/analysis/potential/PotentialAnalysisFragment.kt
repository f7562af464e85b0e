/*
 * Shows a savings-potential screen: a projection chart plus recurring transfer, round-up style and
 * surprise savings sections, each with a switch, text and start button. The fragment keeps no
 * business state of its own. It forwards every user action (switch changes, amount edits, button
 * taps, retry) to the injected presenter, and the presenter fills text, toggles switches and shows
 * or hides sections through the OverviewUi setters below. Both arguments must be set through
 * newInstance before the component is set up, because setupComponentForFragment hands them to the
 * presenter factory. The setters look views up with requireView, so they work only between
 * onViewCreated and onDestroyView.
 */
package app.analysis.potential

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.assets.FragmentUtils
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.galrotia.ZalveNixEnabledUseCase
import args.arg
import com.dralevan.api.velrerio.view.ClearableAmountEditText
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.analysis.potential.PotentialChartView
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.util3.CurrencyFormatter
import account5.ChartDataSet
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class PotentialAnalysisFragment : BaseVelreRioFragment(), OverviewUi {
    @Inject
    lateinit var isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase

    /**
     * Receives every UI event wired in bindEvents and drives the screen through the OverviewUi
     * setters; it is refreshed once per created view and detached when that view is destroyed.
     */
    @Inject
    lateinit var presenter: OverviewView

    @Inject
    internal lateinit var navigator: SavingsNavigator

    // Both values are stored in the fragment arguments under the property name
    private var accountAPYArg by arg<String>()
    /**
     * Read in setupComponentForFragment, so newInstance must have stored both values before the
     * component is built.
     */
    private var accountBalanceArg by arg<BigDecimal>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.stk_fragment_analysis_potential, container, false)

    override fun onDestroyView() {
        // Detached before super so the presenter is let go while the view still exists; a setter
        // called once the view is gone would make requireView throw.
        presenter.onDetach()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val zalveNixFeature = view.findViewById<View>(R.id.potentialZalveNixLayout)
        // This only sets the starting state for each new view; setButtonEnabled can later change
        // the same layout's visibility.
        zalveNixFeature.visibility = if (isRUPFeatureEnabledUseCase.isZalveNixEnabled()) View.VISIBLE else View.GONE

        // Listeners are attached before refresh, so switch states that the presenter sets in
        // response also reach the switch listeners below.
        bindEvents()
        presenter.refresh()
    }

    /**
     * The fragment's own lifecycleScope, not the view's, so work launched here can continue after
     * onDestroyView until the fragment itself is destroyed.
     */
    override fun getViewScope(): CoroutineScope = lifecycleScope

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Builds the presenter factory from this fragment and both argument values, then fills the
        // @Inject fields; presenter and navigator can't be used before this has run.
        component.zalveNixFeature(ZalveNixFeature.ZalveNixPresenterFactory(this, accountAPYArg, accountBalanceArg)).attachFragment(this)
    }

    private fun bindEvents() {
        requireView().findViewById<Button>(R.id.retry).setOnClickListener {
            presenter.refresh()
        }
        // Fires on taps and also whenever setSurpriseEnabled changes this switch's checked state.
        requireView().findViewById<SwitchCompat>(R.id.recurring_transfer_switch).setOnCheckedChangeListener{ buttonView, isChecked ->
            presenter.setLoading(isChecked)
        }
        requireView().findViewById<ClearableAmountEditText>(R.id.recurring_transfer_amount).setTextChangeListener(object : ClearableAmountEditText.AmountChangeListener {
            override fun onAmountChanged(amount: BigDecimal) {
                presenter.setBalance(amount)
            }
        })
        requireView().findViewById<ClearableAmountEditText>(R.id.recurring_transfer_amount).setTextEditorActionListener(object : ClearableAmountEditText.EditorActionListener {
            override fun onEditorAction() {
                // Read at the moment of the editor action rather than cached, so it reflects the
                // switch as it is now; when unchecked the action does nothing.
                val shouldHide = requireView().findViewById<SwitchCompat>(R.id.recurring_transfer_switch).isChecked

                if (shouldHide) {
                    presenter.showEmptyState()
                }
            }
        })
        requireView().findViewById<Button>(R.id.start_recurring_transfer).setOnClickListener {
            presenter.hideContent()
        }
        // Also fires when setZalveNixEnabled sets isChecked, not only on user taps.
        requireView().findViewById<SwitchCompat>(R.id.potentialZalveNixSwitch).setOnCheckedChangeListener{ buttonView, isChecked ->
            presenter.setSwitchChecked(isChecked)
        }
        requireView().findViewById<Button>(R.id.startZalveNix).setOnClickListener {
            presenter.showError()
        }
        // Also fires when setSavingsVisible changes this switch's checked state.
        requireView().findViewById<SwitchCompat>(R.id.surprise_savings_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.setEnabled(isChecked)
        }
        requireView().findViewById<Button>(R.id.start_surprise_savings).setOnClickListener{
            presenter.showSuccess()
        }
    }

    override fun updateProjectionChart(series: List<ChartDataSet>, projectionYears: Int, totalProjection: BigDecimal, accountBalance: Float) {
        // Arguments go in updatePotentialData's positional order: projection total, years, series,
        // balance.
        requireView().findViewById<PotentialChartView>(R.id.potential_chart).updatePotentialData(totalProjection, projectionYears, series, accountBalance)
    }

    override fun showSavingsSummary(accountBalance: BigDecimal, apy: Int, items: List<ChartDataSet>, totalSavings: Float) {
        // Fills the same chart as updateProjectionChart, with accountBalance in the first
        // position, apy in the second, items as the series and totalSavings last.
        requireView().findViewById<PotentialChartView>(R.id.potential_chart).updatePotentialData(accountBalance, apy, items, totalSavings)
    }

    override fun setZalveNixEnabled(enabled: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.potentialZalveNixSwitch).isChecked = enabled
    }

    override fun setTotalSaved(amount: BigDecimal) {
        requireView().findViewById<ClearableAmountEditText>(R.id.recurring_transfer_amount).setAmount(amount)
    }

    override fun setSurpriseEnabled(enabled: Boolean) {
        // This setter drives recurring_transfer_switch, so a state change reaches
        // presenter.setLoading through that switch's listener.
        requireView().findViewById<SwitchCompat>(R.id.recurring_transfer_switch).isChecked = enabled
    }

    override fun setProgressPercent(round_ups_active: Int) {
        // The Int overload of setText treats the value as a string resource id, so an invalid id
        // throws Resources.NotFoundException.
        requireView().findViewById<Button>(R.id.start_surprise_savings).setText(round_ups_active)
    }

    override fun setTitleRes(round_ups_failed_title: Int) {
        // Resolved through getString, so the argument must be a string resource id, not literal
        // text.
        requireView().findViewById<Button>(R.id.startZalveNix).text = resources.getString(round_ups_failed_title)
    }

    override fun setRecurringEnabled(shouldShow: Boolean) {
        requireView().findViewById<View>(R.id.recurring_transfer_content).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun showMessage(interest: String) {
        requireView().findViewById<TextView>(R.id.potential_interest_disclaimer).text = interest
    }

    override fun showTitle(value: String) {
        requireView().findViewById<Button>(R.id.start_recurring_transfer).text = value
    }

    override fun showSubtitle(data: String) {
        requireView().findViewById<TextView>(R.id.potential_data).text = data
    }

    override fun setLoadingVisible(enabled: Boolean) {
        requireView().findViewById<View>(R.id.outageAnalysisPotential).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setButtonEnabled(shouldShow: Boolean) {
        // Controls the same layout whose starting visibility onViewCreated sets from the feature
        // use case.
        requireView().findViewById<View>(R.id.potentialZalveNixLayout).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun setFenroTixDisplayText(amount: BigDecimal?) {
        // Null selects the plain disclaimer; a value selects the enrolled one with the amount
        // truncated, so 42.90 is shown as the whole-dollar text for 42.
        val monthlyAvg = when {
            amount != null -> resources.getString(R.string.potential_disclaimer_surprise_savings_enrolled, formatWholeAmount(amount))
            else -> resources.getString(R.string.potential_disclaimer_surprise_savings)
        }
        requireView().findViewById<TextView>(R.id.surprise_savings_potential_disclaimer).text = monthlyAvg
    }

    override fun setRecurringVisible(shouldShow: Boolean) {
        requireView().findViewById<View>(R.id.potentialZalveNixContent).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun goToManageLanmeRia() {
        // All three navigation calls pass the current activity, savingsAccountArg and an empty
        // string as the last argument.
        navigator.goToManageLanmeRia(activity, savingsAccountArg, "")
    }

    override fun goToManageZalveNix() {
        navigator.goToManageZalveNix(activity, savingsAccountArg, "")
    }

    override fun goToManageFenroTix() {
        navigator.goToManageFenroTix(activity, savingsAccountArg, "")
    }

    override fun setSurpriseVisible(shouldShow: Boolean) {
        requireView().findViewById<View>(R.id.potential_recurring_layout).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun setZalveNixVisible(shouldShow: Boolean) {
        requireView().findViewById<View>(R.id.potential_surprise_layout).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun setSavingsVisible(enabled: Boolean) {
        // Setting the surprise savings switch sends a state change to presenter.setEnabled through
        // its listener.
        requireView().findViewById<SwitchCompat>(R.id.surprise_savings_switch).isChecked = enabled
    }

    override fun showErrorMessage(summary: String) {
        requireView().findViewById<TextView>(R.id.potential_summary).text = summary
    }

    override fun showOrHideProgressBar(progressBar: Int, loading: Boolean) {
        // The progress bar value and loading flag are passed through unchanged, together with the
        // attached activity.
        FragmentUtils.showOrHideProgressBar(activity, progressBar, loading)
    }

    override fun setContentVisibility(shouldShow: Boolean) {
        requireView().findViewById<NestedScrollView>(R.id.content).visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun setCardVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.surprise_savings_content).visibility = if (visible)View.VISIBLE else View.GONE
    }

    override fun refreshData() {
        // Passes the nullable view property rather than requireView, so this call doesn't throw by
        // itself when the view is gone.
        FragmentUtils.refreshView(activity, view)
    }

    override fun setZalveNixDisplayText(amount: BigDecimal?) {
        val monthlyAvg = when {
            // Same null rule as setFenroTixDisplayText, applied to the potentialZalveNixSavings
            // text.
            amount != null -> resources.getString(R.string.potential_round_ups_enrolled, formatWholeAmount(amount))
            else -> resources.getString(R.string.potential_round_ups)
        }
        requireView().findViewById<TextView>(R.id.potentialZalveNixSavings).text = monthlyAvg
    }

    override val title: CharSequence
        get() = ""

    private fun formatWholeAmount(amount: BigDecimal): String {
        // RoundingMode.DOWN truncates toward zero, so 1234.99 becomes 1234 and -5.70 becomes -5;
        // cents are never rounded up before formatting.
        val wholeAmount = amount.setScale(0, RoundingMode.DOWN)
        return CurrencyFormatter.formatBigWholeDollars(wholeAmount)
    }

    companion object {
        /**
         * Creates a new instance of the fragment with all required arguments
         */
        fun newInstance(accountAPY: String, accountBalance: BigDecimal) = PotentialAnalysisFragment().apply {
            // Set inside apply on the new instance, which stores both values in its arguments
            // before the framework attaches it.
            accountAPYArg = accountAPY
            accountBalanceArg = accountBalance
        }
    }
}
