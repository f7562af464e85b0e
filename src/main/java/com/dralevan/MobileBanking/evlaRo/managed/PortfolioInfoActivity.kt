/*
 * Reads the tier list, the current GoalSelection and a strategy id from the intent. It fills the
 * goal target, time horizon and allocation picker from them. Typing in the time-horizon field goes
 * to the presenter, which reports back through showTimeHorizonError. That error, together with the
 * target field's range check, decides whether the submit button returns a new GoalSelection with
 * RESULT_OK.
 */
package com.dralevan.MobileBanking.evlaRo.managed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.amount.MinimumAmountPresenter
import app.amount.TextCallback
import app.amount.TextListener
import app.banking.ui.RangeInputFilter
import app.portfolio.model.PortfolioTierAsset
import util.ViewUtils
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.usercontrol.EditTextDollarFormat
import com.dralevan.MobileBanking.evlaRo.usercontrol.spinner.SpinnerAutoComplete
import com.google.android.material.textfield.TextInputLayout
import app.util3.CurrencyFormatter
import app.util3.NumberFormatter
import allocation.AllocationSpinnerAdapter

/**
 * Edits a goal's target amount, time horizon and allocation, then returns the result as an
 * GoalSelection.
 */
class PortfolioInfoActivity : EvlaRoBaseActivity(), TextListener {

    /**
     * Built in onCreate with this activity as its TextListener; the horizon watcher calls it, so
     * it must be set before setupGoalFields.
     */
    lateinit var presenter: TextCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invest_mp_portfolio_info)
        presenter = MinimumAmountPresenter(this, resources)
        setTitle(R.string.mp_portfolio_information)

        AnalyticsTracker.getInstance().trackState("Portfolio Information", "Invest", "Goal Tracker")

        val tierAssets = intent.getParcelableArrayListExtra<PortfolioTierAsset>("TIER_ASSETS")
        val portfolioAppConfig = intent.getParcelableExtra<GoalSelection>("SELECTED_PORTFOLIO_INFO")
        // A missing strategy id defaults to 5.
        val strategyId = intent.getIntExtra("STRATEGY_ID", 5)

        // If either extra is missing, no field is filled and the submit button gets no listener.
        if (tierAssets != null && portfolioAppConfig != null) {
            setupGoalFields(tierAssets, portfolioAppConfig, strategyId)
        }
    }

    /**
     * -1 means the user has not picked an allocation; submitSimulation then falls back to the
     * incoming tierIndex.
     */
    private var selectedAllocationIndex = -1

    fun setSelectedAllocation(selection: Int) {
        selectedAllocationIndex = selection
    }

    private fun setupAllocation(tierAssets: List<PortfolioTierAsset>, portfolioAppConfig: GoalSelection, strategyId: Int) {
        //show whatever from appConfig/intent
        val selectedTier = tierAssets[portfolioAppConfig.tierIndex]
        findViewById<TextView>(R.id.text_allocation_description).text = selectedTier.splitString

        //setup spinner
        val adapter = AllocationSpinnerAdapter(
            this, R.layout.invest_spinner_allocation, tierAssets, layoutInflater
        )
        findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setAdapter(adapter)

        // For strategy 6 the enabled state and arrow visibility are left as the layout defines
        // them, and the right padding is 0 dp instead of 5 dp.
        if (strategyId == 6) {
            findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setPaddingDp(0, 2, 0, 5, resources)
            findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setText(selectedTier.desc)
        }
        else {
            findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).isEnabled = true //enable
            findViewById<LinearLayout>(R.id.linlayout_allocation_arrow_img).visibility = View.VISIBLE //visible
            findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setPaddingDp(0, 2, 5, 5, resources)
            findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setText(selectedTier.desc)
        }

        // Closes any drop-down left open after the text was set, so the screen starts with the
        // picker closed.
        findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).dismissDropDown()

        findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setClickListener(object : SpinnerAutoComplete.DropDownListener {
            override fun onItemSelected(itemPosition: Int, text: String) {
                //Item selected
                if (tierAssets.isNotEmpty()){
                    setSelectedAllocation(itemPosition)

                    val selectedTier = tierAssets[itemPosition]
                    findViewById<SpinnerAutoComplete>(R.id.autocomplete_allocation).setText(selectedTier.desc)
                    findViewById<TextView>(R.id.text_allocation_description).text = selectedTier.splitString
                }
                hideKeyboard(findViewById(R.id.autocomplete_allocation))
            }

            override fun onDropDownShown() {
                // Opening the list hides the keyboard and shows an explanatory message about the
                // allocation choice.
                hideKeyboard(findViewById(R.id.autocomplete_allocation))
                showMessage(
                    getString(R.string.mp_goal_tracker_allocation_popup_dialog)
                )
            }
        })
    }

    private fun setupGoalFields(
        tierAssets: List<PortfolioTierAsset>,
        selectedPortfolioInfo: GoalSelection,
        strategyId: Int
    ) {
        //setup target
        findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).setMaximumDollarAmt(999999999)
        findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).setMinimumDollarAmount(100, getString(R.string.mp_goal_target_minimum))
        findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).setTextInputLayout(findViewById(R.id.goal_target_input_layout))
        // The stored target is shown with zero decimal places.
        findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).setText(
                NumberFormatter.formatFixed(selectedPortfolioInfo.targetAmount,0))

        //setup timehorizon
        findViewById<EditText>(R.id.edittext_time_horizon).setText(selectedPortfolioInfo.years.toString())
        // Horizon input is restricted by RangeInputFilter(1, 99).
        findViewById<EditText>(R.id.edittext_time_horizon).filters = arrayOf(RangeInputFilter(1, 99))
        // Every edit is validated by the presenter, which may set or clear the horizon error
        // through showTimeHorizonError.
        findViewById<EditText>(R.id.edittext_time_horizon).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                presenter.validateAmount(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //set listeners to set focus on editfields
        findViewById<LinearLayout>(R.id.layout_goal_target).setOnClickListener {
            findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).requestFocus()
            ViewUtils.showKeyboard(findViewById<EditTextDollarFormat>(R.id.edittext_goal_target))
        }
        findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).setOnClickListener {
            findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).requestFocus()
            ViewUtils.showKeyboard(findViewById<EditTextDollarFormat>(R.id.edittext_goal_target))
        }
        findViewById<LinearLayout>(R.id.layout_time_horizon).setOnClickListener {
            findViewById<EditText>(R.id.edittext_time_horizon).requestFocus()
            ViewUtils.showKeyboard(findViewById<EditText>(R.id.edittext_time_horizon))
        }
        findViewById<EditText>(R.id.edittext_time_horizon).setOnClickListener {
            findViewById<EditText>(R.id.edittext_time_horizon).requestFocus()
            ViewUtils.showKeyboard(findViewById<EditText>(R.id.edittext_time_horizon))
        }
        // Covers focus reached without a tap, such as moving from the previous field.
        findViewById<EditText>(R.id.edittext_time_horizon).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ViewUtils.showKeyboard(findViewById<EditText>(R.id.edittext_time_horizon))
            }

        }

        //setup allocation
        setupAllocation(tierAssets, selectedPortfolioInfo, strategyId)

        findViewById<Button>(R.id.button_see_simualation).setOnClickListener {
            submitSimulation(it, selectedPortfolioInfo)
        }
    }

    private fun submitSimulation(v: View, portfolioAppConfig: GoalSelection) {
        // Both checks must pass; otherwise the tap does nothing and the screen stays open.
        if (findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).isValueInRange &&
                findViewById<TextInputLayout>(R.id.input_layout_time_horizon).error == null) {

            AnalyticsTracker.getInstance().trackActionOnPage("Portfolio Information", "Invest", "Goal Tracker", "Simulate Changes")
            hideKeyboardView(v)

            val intent = Intent()

            // The displayed, formatted text is parsed back into numbers for the result.
            val goalTarget = CurrencyFormatter.parseDouble(
                findViewById<EditTextDollarFormat>(R.id.edittext_goal_target).text.toString())
            val timeHorizon = CurrencyFormatter.parseInt(
                findViewById<EditText>(R.id.edittext_time_horizon).text.toString())
            // For example, with tierIndex 2 and no pick the result keeps 2; after picking row 0 it
            // carries 0.
            val allocationIndex = if (selectedAllocationIndex < 0)
                        portfolioAppConfig.tierIndex
                    else
                        selectedAllocationIndex
            val appConfig = GoalSelection(goalTarget, timeHorizon, allocationIndex)

            // Uses the same key as the incoming extra, so the caller reads the result under that
            // key.
            intent.putExtra("SELECTED_PORTFOLIO_INFO", appConfig)

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * A null error clears the message, which lets submitSimulation proceed.
     */
    override fun showTimeHorizonError(error: String?) {
        findViewById<TextInputLayout>(R.id.input_layout_time_horizon).error = error
    }


    companion object Factory {
        @JvmStatic
        fun createIntent(context: Context?, tierAssets: List<PortfolioTierAsset>, selectedPortfolioInfo: GoalSelection, strategyId: Int): Intent {
            return Intent(context, PortfolioInfoActivity::class.java).apply {
                // tierAssets must be an ArrayList at runtime, or this cast throws
                // ClassCastException.
                putParcelableArrayListExtra("TIER_ASSETS", tierAssets as ArrayList<PortfolioTierAsset>)
                putExtra("SELECTED_PORTFOLIO_INFO", selectedPortfolioInfo)
                putExtra("STRATEGY_ID", strategyId)
            }
        }
    }
}
