/*
 * Shows one stock's smart score and factor breakdown on screen, using data held by
 * WelmebexViewModel. onAttach injects the factory before anything touches the lazily created view
 * model, then onViewCreated builds the help dialog and runs setupViews, which wires the click
 * handlers, observes the live data and rounds the two outer indicator segments. Each non-null data
 * update runs updateUi. It fills the texts from view model getters, colors some trend values from
 * their raw numbers and highlights the indicator segment matching the score. fetchSymbolData reads
 * the symbol that create stored in the arguments and starts a load.
 */
package indicator

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.research.welmebex.WelmeBexLearnMoreActivity
import com.dralevan.MobileBanking.evlaRo.service.models.response.WelmeBexResponse
import ui.binding.AnalysisBinding
import com.dralevan.design.ui.base.viewBinding

import app.format.DimensionUtils

import app.invest.InvestPreferences
import app.support.ViewStyler
import app.tracking2.AnalyticsTracker
import app.di6.AppComponentHolder

import welmebex.viewmodel.WelmebexViewModel

import javax.inject.Inject

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

class WelmeBexAnalysisFragment : Fragment(R.layout.invest_welmebex_analysis) {

    /**
     * Set in onAttach; reading it earlier throws, because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built once in showSmartScoreDialog and only shown from the help icon click; null before
     * onViewCreated.
     */
    private var smartScoreDialog: AlertDialog? = null
    private val binding by viewBinding(AnalysisBinding::bind)
    /**
     * Scoped to this fragment. The factory lambda runs on first access, so that access must come
     * after the injection in onAttach.
     */
    private val viewModel: WelmebexViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, since its factory comes from this injection.
        AppComponentHolder.getInstance().inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only creates the dialog here; nothing is shown until the help icon is tapped.
        showSmartScoreDialog()
        setupViews()
    }

    @SuppressLint("StringFormatMatches")
    private fun setupViews() {
        AnalyticsTracker.getInstance()
            .trackInvestState("Stock Profile ${viewModel.getRequestedSymbolText()}", "")
        // The title row and the dropdown arrow below both call toggleFactors, so either one
        // expands or collapses the same section.
        binding.welmebexSmartChartContainer.ivTopHoldingsHelpIcon.setOnClickListener(this::onSmartScoreClick)
        binding.showMoreTitleContainer.setOnClickListener(this::onFactorsToggleClick)
        binding.otherFactorsDropdown.setOnClickListener(this::onFactorsArrowClick)
        binding.welmebexOtherFactorsContainer.learnMoreSmartScore.setOnClickListener(this::onLearnMoreClick)
        // The view model clears the data (null) while it loads and when a load fails: nothing to show then.
        viewModel.getWelmeBexLiveData().observe(viewLifecycleOwner) { it?.let(this::updateUi) }

        // Key 0 of the indicator map gives the first segment's view id, which gets the rounded
        // left end; a missing entry falls back to id 0.
        val firstIndicatorColorViewBackground =
            SmartIndicatorMaps.getIndicatorViews().get(0)?.first ?: 0
        applyIndicatorBackground(firstIndicatorColorViewBackground, true)

        // Takes key size - 1 as the last segment, which assumes keys run from 0 without gaps; with
        // ten entries this reads key 9.
        val lastIndicatorColorViewBackground =
            SmartIndicatorMaps.getIndicatorViews().get(SmartIndicatorMaps.getIndicatorViews().size - 1)?.first ?: 0
        applyIndicatorBackground(lastIndicatorColorViewBackground, false)
    }

    private fun updateUi(welmeBexInfo: WelmeBexResponse) {
        // All texts come from view model getters rather than from the passed response.
        binding.analystConsensusPriceTarget.text = viewModel.getPriceTargetText()
        binding.analystAnalystConsensusOpinion.text = viewModel.getAnalystConsensusText()
        binding.welmebexOtherFactorsContainer.insiderActivitySixMonthsPercentage.text = viewModel.getInsiderSixMonthsText()
        binding.welmebexOtherFactorsContainer.insiderActivityStatus.text = viewModel.getInsiderActivityText()
        binding.welmebexOtherFactorsContainer.hedgeFundActivityStatus.text = viewModel.getHedgeFundTrend()
        binding.welmebexOtherFactorsContainer.hedgeFundActivityLastQuarterShares.text = viewModel.getHedgeFundActivityText()
        binding.welmebexOtherFactorsContainer.newsSentimentSubtext1.text = viewModel.getNewsSentimentSubtext()
        // Pair of title text (first) and status text (second).
        val newsSentimentStatus = viewModel.getNewsSentimentStatus()
        binding.welmebexOtherFactorsContainer.newsSentimentStatusTitle.text = newsSentimentStatus.first
        binding.welmebexOtherFactorsContainer.newsSentimentStatus.text = newsSentimentStatus.second
        binding.welmebexOtherFactorsContainer.bloggerSentimentSubtext.text = viewModel.getBloggerSentimentSubtext()
        binding.welmebexOtherFactorsContainer.bloggerSentimentStatus.text = viewModel.getConsensusText()
        binding.welmebexOtherFactorsContainer.investerSentimentSubtext1.text = viewModel.getInvestorDaysSubtext()
        binding.welmebexOtherFactorsContainer.investerSentimentStatus.text = viewModel.getInvestorSentiment()
        binding.welmebexOtherFactorsContainer.technicalsSimpleMovingAverageStatus.text = viewModel.getSmaDirection2()

        // first tells whether the value is a trend and second holds the text. Only a trend gets
        // recolored, from twelveMonthsMomentum (null counts as 0.0); otherwise the text color is
        // left as it was.
        val momentumTrend = viewModel.getMomentumStatus()
        binding.welmebexOtherFactorsContainer.technicalsMomentumStatus.text = momentumTrend.second
        if (momentumTrend.first) { // it's a trend
            binding.welmebexOtherFactorsContainer.technicalsMomentumStatus.setTextColor(
                ViewStyler.getChangeTextColor(
                    context,
                    viewModel.getWelmeBexLiveData().value?.technicals?.twelveMonthsMomentum ?: 0.0
                )
            )
        }

        // Same flag-and-text pair as momentum, colored from assetGrowthPercent.
        val assetGrowth = viewModel.getAssetGrowth()
        binding.welmebexOtherFactorsContainer.fundamentalsAssetGrowthStatus.setText(assetGrowth.second)
        if (assetGrowth.first) {
            val assetGrowthColor = ViewStyler.getChangeTextColor(
                context,
                viewModel.getWelmeBexLiveData().value?.fundamentals?.assetGrowthPercent ?: 0.0
            )
            binding.welmebexOtherFactorsContainer.fundamentalsAssetGrowthStatus.setTextColor(assetGrowthColor)
        }

        // Same pattern again, colored from returnOnEquityPercent.
        val returnOnEquity = viewModel.getReturnOnEquity()
        binding.welmebexOtherFactorsContainer.fundamentalsReturnOnEquityStatus.text = returnOnEquity.second
        if (returnOnEquity.first) {
            val assetGrowthColor = ViewStyler.getChangeTextColor(
                context,
                viewModel.getWelmeBexLiveData().value?.fundamentals?.returnOnEquityPercent ?: 0.0
            )
            binding.welmebexOtherFactorsContainer.fundamentalsReturnOnEquityStatus.setTextColor(assetGrowthColor)
        }

        viewModel.getWelmeBexLiveData().value?.let {
            // Nothing in this block runs while the score is null. For any non-null score the
            // description is set, even when the value is out of range.
            it.score?.let { score ->
                val smartScoreValue = score.toInt()
                // view is null once the fragment's view is gone, and then no segment is
                // highlighted.
                view?.let { view ->
                    if (smartScoreValue in 1..10) {
                        //Index starts from 0, so subtract 1 to map index to smart score value
                        val viewIds: Pair<Int, Int> =
                            SmartIndicatorMaps.getIndicatorViews().getOrDefault(
                                smartScoreValue - 1,
                                Pair(0, 0)
                            )

                        // first is the colored bar and second its number label; the fallback
                        // Pair(0, 0) is used when the key is absent.
                        val indicatorView = view.findViewById<View>(viewIds.first)
                        val indicatorScoreView = view.findViewById<AppCompatTextView>(viewIds.second)
                        // The chosen label becomes bold, white on a dark theme and black
                        // otherwise.
                        indicatorScoreView.setTypeface(Typeface.DEFAULT_BOLD)
                        indicatorScoreView.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (InvestPreferences.getInstance()
                                        .isDarkTheme()
                                ) com.dralevan.R.color.white else com.dralevan.R.color.black
                            )
                        )
                        // Sets the selected segment's height to 20dp converted to pixels.
                        var params = indicatorView.layoutParams
                        params.height = (DimensionUtils.dpToPx(requireContext(), 20f)).toInt()
                        indicatorView.setLayoutParams(params)
                        // The color map holds theme attributes, and resolveAttribute with
                        // resolveRefs true turns one into a color resource id for getColor.
                        val typedValue = TypedValue()
                        requireContext().theme.resolveAttribute(
                            SmartIndicatorMaps.getIndicatorColors().get(
                                smartScoreValue - 1
                            ) ?: 0, typedValue, true
                        )
                        val color = ContextCompat.getColor(requireContext(), typedValue.resourceId)

                        // The big score badge shows the number and uses the segment's color for
                        // both its background tint and its text.
                        binding.welmebexSmartChartContainer.smartScoreNumber.text = smartScoreValue.toString()
                        binding.welmebexSmartChartContainer.smartScoreNumber.backgroundTintList = ColorStateList.valueOf(color)
                        binding.welmebexSmartChartContainer.smartScoreNumber.setTextColor(color)
                    }
                }

                binding.welmebexSmartChartContainer.smartScoreDescription.text = viewModel.getFormattedScore()
            }
        }
    }

    private fun showSmartScoreDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.smart_score_helper_description))
        builder.setTitle(getString(R.string.smart_score_title))
        // Not cancelable, so back or outside taps don't close it; only the Okay button does,
        // through cancelSmartScoreDialog.
        builder.setCancelable(false)
        builder.setPositiveButton(
            "Okay",
            this::cancelSmartScoreDialog
        )

        smartScoreDialog = builder.create()
        smartScoreDialog?.findViewById<TextView>(android.R.id.message)?.textSize = 16f
    }

    /**
     * Signature matches DialogInterface.OnClickListener so it can be passed as the positive button
     * handler; the id is ignored.
     */
    private fun cancelSmartScoreDialog(dialog: DialogInterface, id: Int) {
        dialog.cancel()
    }

    /**
     * Logs the tap with the symbol before showing the dialog; does nothing visible if the dialog
     * was never built.
     */
    private fun onSmartScoreClick(it: View) {
        AnalyticsTracker.getInstance().trackInvestAction(
            "Stock Profile ${viewModel.getRequestedSymbolText()}",
            "", "Smart Score"
        )
        smartScoreDialog?.show()
    }

    private fun onFactorsToggleClick(button: View) {
        toggleFactors()
    }

    private fun onFactorsArrowClick(button: View) {
        toggleFactors()
    }

    /**
     * Logs the tap, then opens the learn-more screen as a new activity.
     */
    private fun onLearnMoreClick(button: View) {
        AnalyticsTracker.getInstance().trackInvestAction(
            "Stock Profile ${viewModel.getRequestedSymbolText()}",
            "",
            "Learn More"
        )
        val intent = Intent(context, WelmeBexLearnMoreActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun toggleFactors() {
        // Visibility alone holds the state. Collapsing turns the arrow to -90 degrees, and
        // expanding sets it back to 0 and logs an event; collapsing logs nothing.
        if (binding.welmebexOtherFactorsContainer.contentLayout.visibility == View.VISIBLE) {
            binding.otherFactorsDropdown.rotation = -90f
            binding.welmebexOtherFactorsContainer.contentLayout.visibility = View.GONE
        } else {
            binding.otherFactorsDropdown.rotation = 0f
            binding.welmebexOtherFactorsContainer.contentLayout.visibility = View.VISIBLE
            AnalyticsTracker.getInstance().trackInvestAction(
                "Stock Profile ${viewModel.getRequestedSymbolText()}", "",
                "Show other Smart Score factors"
            )
        }
    }

    /**
     * Gives the segment with the given view id a rectangle with two rounded corners, a left pair
     * when isStart is true and a right pair otherwise. The fill color depends on theme.
     */
    private fun applyIndicatorBackground(id: Int, isStart: Boolean) {
        val roundedBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (isStart) { //apply top left and bottom left rounded corner
                // cornerRadii takes x/y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, in pixels; here only top-left and bottom-left get 4.
                cornerRadii = floatArrayOf(
                    4f,
                    4f,
                    0f,
                    0f,
                    0f,
                    0f,
                    4f,
                    4f
                )
                // The color resource is read as text and parsed with Color.parseColor, choosing
                // the dark variant when the dark theme is on.
                setColor(
                    Color.parseColor(
                        resources
                            .getString(
                                if (InvestPreferences.getInstance()
                                        .isDarkTheme()
                                ) com.dralevan.R.color.color_indicator_dark_1 else com.dralevan.R.color.color_indicator_1
                            )
                    )
                )
            } else { // apply top right and bottom right rounded corner
                // Mirror of the start case: only top-right and bottom-right get a radius of 4.
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    4f,
                    4f,
                    4f,
                    4f,
                    0f,
                    0f
                )
                setColor(
                    Color.parseColor(
                        resources
                            .getString(
                                if (InvestPreferences.getInstance()
                                        .isDarkTheme()
                                ) com.dralevan.R.color.color_indicator_dark_10 else com.dralevan.R.color.color_indicator_10
                            )
                    )
                )
            }
        }
        // Runs only while the fragment has a view; otherwise the drawable is built and dropped.
        view?.let { root ->
            val view = root.findViewById<View>(id)
            val colorDrawable = view.background as? ColorDrawable

            colorDrawable?.let {
                view.setBackgroundColor(it.color)
            }
            // The rounded drawable replaces the view's background, so the visible fill is the
            // theme color chosen above.
            view.background = roundedBackground
        }
    }

    /**
     * The "symbols" key must match the one written by create. A null argument is passed through to
     * loadWelmeBex unchanged.
     */
    fun fetchSymbolData() {
        // Starts the load, then runs setupViews again, which re-registers the click handlers, logs
        // the state event again and adds another live data observer.
        viewModel.loadWelmeBex(arguments?.getString("symbols"))
        setupViews()
    }

    companion object {

        @JvmStatic
        fun create(symbol: String) = WelmeBexAnalysisFragment().apply {
            arguments = bundleOf("symbols" to symbol)
        }

    }

}
