/*
 * Builds the display model for Zelle transfer limits and publishes it through LiveData.
 * updateState checks the speed type, then buildItems assembles a header, daily and monthly
 * sections, and a footer. Each amount is looked up by speed type in transferLimits.speedOptions.
 * The header and the remaining-limit figure depend on the instantSelected flag, which
 * setInstantSelected stores before rebuilding the state.
 */
package app.review

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.limits.TransferLimits
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import javax.inject.Inject

class ReviewSendViewModel @Inject constructor(private val resources: Resources) : ViewModel() {

    /**
     * This is the private master copy; each update copies it so fields that are not touched keep
     * their previous values.
     */
    private var uiState = ZelleLimitsDisplayModel()
    private val mutableState = MutableLiveData<ZelleLimitsDisplayModel>()
    val state: LiveData<ZelleLimitsDisplayModel> = mutableState
    private var instantSelected: Boolean = false

    /**
     * Returns a title, an Instant row only when the offered speed type is "Instant", and then a
     * Standard row. The Standard row is always added, even when its amount lookup finds nothing.
     */
    fun dailyLimitItems(transferLimits: TransferLimits?): MutableList<LimitsItem> {
        val items = mutableListOf<LimitsItem>()
        val dailyLimitsTitle = resources.getString(R.string.review_and_send_view_limits_daily)
        items.add(LimitsItem.Title(dailyLimitsTitle))
        if (transferLimits?.speedType == "Instant") {
            val instantSpeed = resources.getString(R.string.review_and_send_view_limits_instant_speed)
            val instantTotalDailyLimit = totalDailyLimit(transferLimits, "Instant")
            items.add(LimitsItem.Data(instantSpeed, null, instantTotalDailyLimit))
        }
        val standardSpeed = resources.getString(R.string.review_and_send_view_limits_standard_speed)
        val standardSpeedAccessibility = resources.getString(R.string.review_and_send_view_limits_standard_speed_accessibility)
        val standardTotalDailyLimit = totalDailyLimit(transferLimits, "Standard")
        items.add(LimitsItem.Data(standardSpeed, standardSpeedAccessibility, standardTotalDailyLimit))
        return items
    }

    fun monthlyLimitItems(transferLimits: TransferLimits?): MutableList<LimitsItem> {
        val items = mutableListOf<LimitsItem>()
        val monthlyLimitsTitle = resources.getString(R.string.review_and_send_view_limits_monthly)
        items.add(LimitsItem.Title(monthlyLimitsTitle))
        if (transferLimits?.speedType == "Instant") {
            val instantSpeed = resources.getString(R.string.review_and_send_view_limits_instant_speed)
            val instantTotalMonthlyLimit = totalMonthlyLimit(transferLimits, "Instant")
            items.add(LimitsItem.Data(instantSpeed, null, instantTotalMonthlyLimit))
        }
        val standardSpeed = resources.getString(R.string.review_and_send_view_limits_standard_speed)
        val standardSpeedAccessibility = resources.getString(R.string.review_and_send_view_limits_standard_speed_accessibility)
        val standardTotalMonthlyLimit = totalMonthlyLimit(transferLimits, "Standard")
        items.add(LimitsItem.Data(standardSpeed, standardSpeedAccessibility, standardTotalMonthlyLimit))
        return items
    }

    fun updateState(transferLimits: TransferLimits?) {
        // The error applies when transferLimits is null or its speed type is anything other than
        // "Instant", "Standard" or "Next Day". In that case limitsItem keeps whatever list the
        // last valid update produced.
        uiState = if (transferLimits?.speedType != "Instant" && transferLimits?.speedType != "Standard" && transferLimits?.speedType != "Next Day") {
            uiState.copy(displayError = true)
        } else {
            uiState.copy(limitsItem = buildItems(transferLimits), displayError = false)
        }
        mutableState.value = uiState
    }

    /**
     * The list is ordered header, daily section, monthly section, footer. For "Instant" that gives
     * 8 items: Header, Title, Instant, Standard, Title, Instant, Standard, Footer. For "Standard"
     * or "Next Day" it gives 6 items, with no Instant rows.
     */
    fun buildItems(transferLimits: TransferLimits?): MutableList<LimitsItem> {
        val items = mutableListOf<LimitsItem>()
        // The instant header is used only when instant is both offered and selected. Otherwise the
        // standard header is used, with its own accessibility text.
        if (transferLimits?.speedType == "Instant" && isInstantSelected()) {
            val instantMessage = instantMessage(transferLimits)
            items.add(LimitsItem.Header(instantMessage, null))
        } else {
            val standardMessage = standardMessage(transferLimits)
            val standardAccessibilityMessage = standardAccessibilityMessage(transferLimits)
            items.add(LimitsItem.Header(standardMessage, standardAccessibilityMessage))
        }
        items.addAll(dailyLimitItems(transferLimits))
        items.addAll(monthlyLimitItems(transferLimits))
        items.add(LimitsItem.Footer())
        return items
    }

    fun standardMessage(transferLimits: TransferLimits?): String {
        // The remaining daily limit comes first, then the shared message string, then the standard
        // wording.
        return CurrencyFormatter.formatStringDollars(remainingDailyLimit(transferLimits)) + " ${resources.getString(R.string.review_and_send_view_limits_message)} ${resources.getString(R.string.review_and_send_view_limits_message_standard)}"
    }

    fun instantMessage(transferLimits: TransferLimits?): String {
        return CurrencyFormatter.formatStringDollars(remainingDailyLimit(transferLimits)) + " ${resources.getString(R.string.review_and_send_view_limits_message)} ${resources.getString(R.string.review_and_send_view_limits_message_instant)}"
    }

    fun standardAccessibilityMessage(transferLimits: TransferLimits?): String {
        return CurrencyFormatter.formatStringDollars(remainingDailyLimit(transferLimits)) + " ${resources.getString(R.string.review_and_send_view_limits_message)} ${resources.getString(R.string.review_and_send_view_limits_message_standard_accessibility)}"
    }

    fun isInstantSelected() = instantSelected

    /**
     * Takes the limits because the state is rebuilt at once; passing different limits than before
     * replaces the displayed data as well.
     */
    fun setInstantSelected(transferLimits: TransferLimits?, instantSelected: Boolean) {
        this.instantSelected = instantSelected
        updateState(transferLimits)
    }

    // The instant limit only applies when instant is both offered and selected.
    fun remainingDailyLimit(transferLimits: TransferLimits?): String? {
        // A speed type of "Next Day" also falls through to the "Standard" option here.
        val speedType = if (instantSelected && transferLimits?.speedType == "Instant") {
            "Instant"
        } else {
            "Standard"
        }
        // The first speedOptions entry with a matching speed type is used; if none matches, null
        // is passed to the formatter.
        val remainingDaily = transferLimits?.speedOptions?.find { it.speedType == speedType }?.remainingDailyLimit
        return CurrencyFormatter.formatStringDollars(remainingDaily)
    }

    /**
     * Looks up the option for the requested speed type, not for the current selection, so both
     * rows can be shown side by side.
     */
    fun totalDailyLimit(transferLimits: TransferLimits?, speedType: String): String? {
        val totalDaily = transferLimits?.speedOptions?.find { it.speedType == speedType }?.totalDailyLimit
        return CurrencyFormatter.formatStringDollars(totalDaily)
    }

    fun totalMonthlyLimit(transferLimits: TransferLimits?, speedType: String): String? {
        val totalMonthly = transferLimits?.speedOptions?.find { it.speedType == speedType }?.totalMonthlyLimit
        return CurrencyFormatter.formatStringDollars(totalMonthly)
    }
}
