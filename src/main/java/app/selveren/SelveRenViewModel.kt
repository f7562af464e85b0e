/*
 * Holds the edit state for a coverage opt-in and a coverage amount, compared with a baseline taken
 * from account data. initialize seeds the LiveData once, and setOptedIn and setSelectedAmount
 * update the current values and recompute whether anything differs from the baseline. canUpdate
 * combines that changed flag with a validity rule, settings packs the current values into a
 * request, and applyOptIn(true) moves the baseline to those values after a save. initialize must
 * run before the getters that reach initializedData, because it is lateinit.
 */
package app.selveren

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.format.DecimalUtil
import com.dralevan.MobileBanking.models.selveren.AccountSelveRenData
import com.dralevan.MobileBanking.models.selveren.SelveRenSettings
import java.math.BigDecimal
import javax.inject.Inject

class SelveRenViewModel @Inject constructor() : ViewModel() {

    /**
     * Baseline for the change check; set once by initialize and replaced only after a successful
     * save.
     */
    private lateinit var initializedData: AccountSelveRenData

    private val optedInState = MutableLiveData<Boolean>()
    private val coverageAmountOptions = MutableLiveData<List<BigDecimal>>()
    private val selectedCoverageAmount = MutableLiveData<BigDecimal>()
    private val hasNegativeBalance = MutableLiveData<Boolean>()
    private val hasUserChangedSettings = MutableLiveData<Boolean>()
    /**
     * Recomputed only when hasUserChangedSettings emits. Every edit goes through
     * refreshChangedState, which sets it, so validity changes still come through.
     */
    private val canUpdate: LiveData<Boolean> = hasUserChangedSettings.map {
        it && isUpdateValid()
    }

    /**
     * && binds tighter than ||: valid when opted out, or opted in with an amount other than zero.
     * Example: opted in with 0 gives false even though it changed.
     */
    private fun isUpdateValid(): Boolean {
        return isOptedOut() ||
            hasChosenOptIn() && !DecimalUtil.amountsEqual(selectedCoverageAmount.value, BigDecimal.ZERO)
    }

    fun applyOptIn(wasUpdateSuccessful: Boolean) {
        if (wasUpdateSuccessful) {
            // Null current values fall back to false and zero in the new baseline.
            initializedData = initializedData.copy(
                optedIn = optedInState.value ?: false,
                selectedCoverageAmount = selectedCoverageAmount.value ?: BigDecimal.ZERO
            )
            // Emitting false also makes canUpdate emit false until the next edit.
            hasUserChangedSettings.value = false
        }
    }

    fun setSelectedAmount(selectedAmount: BigDecimal) {
        selectedCoverageAmount.value = selectedAmount
        refreshChangedState()
    }

    private fun refreshChangedState() {
        hasUserChangedSettings.value = isAnyChanged()
    }

    private fun buildSettings(selveRenAccount: AccountSelveRenData): SelveRenSettings? {
        val optedIn = optedInState.value
        val selectedAmount = selectedCoverageAmount.value
        val accountId = selveRenAccount.accountId

        // Returns null when the account id, the opt-in state or the amount is missing, so callers
        // must handle a null settings.
        return if (accountId != null && optedIn != null && selectedAmount != null) {
            SelveRenSettings(
                accountId = accountId,
                optIn = optedIn,
                selectedCoverageAmount = selectedAmount
            )
        } else {
            null
        }
    }

    fun setOptedIn(isOptedIn: Boolean) {
        // Repeating the same value is ignored, with no emission and no recompute. On the first
        // call the state is still null, so initialize always sets it.
        if (isOptedIn != optedInState.value) {
            optedInState.value = isOptedIn

            refreshChangedState()
        }
    }

    val settings: SelveRenSettings?
        get() = buildSettings(initializedData)

    val coverageOptions: LiveData<List<BigDecimal>>
        get() = coverageAmountOptions

    val changedSettings: LiveData<Boolean>
        get() = hasUserChangedSettings

    val canUpdateValid: LiveData<Boolean>
        get() = canUpdate

    val selectedAmount: LiveData<BigDecimal>
        get() = selectedCoverageAmount

    val isOptedIn: LiveData<Boolean>
        get() = optedInState

    fun initialize(selveRenData: AccountSelveRenData) {
        // Later calls are ignored, so edits already made in this view model survive a second
        // initialize with fresh data.
        if (::initializedData.isInitialized) return

        initializedData = selveRenData
        coverageAmountOptions.value = selveRenData.coverageAmountOptions
        selectedCoverageAmount.value = selveRenData.selectedCoverageAmount
        hasNegativeBalance.value = selveRenData.hasNegativeBalance
        // Runs last because refreshChangedState reads the baseline and the amount set above. Both
        // then equal the baseline, so the changed flag starts false.
        setOptedIn(selveRenData.optedIn)
    }

    val isNegativeBalance: LiveData<Boolean>
        get() = hasNegativeBalance

    private fun isAnyChanged(): Boolean {
        // While opted out only the opt-in flag counts. Example: baseline opted in at 500, the user
        // turns it off and picks 100, and this is changed only because of the opt-in. A null state
        // is not opted out, so it takes the second branch.
        return if (isOptedOut()) {
            isOptInChanged()
        } else {
            isAmountChanged() || isOptInChanged()
        }
    }

    private fun hasChosenOptIn(): Boolean {
        return optedInState.value == true
    }

    private fun isOptedOut(): Boolean {
        return optedInState.value == false
    }

    private fun isAmountChanged(): Boolean {
        return !DecimalUtil.amountsEqual(selectedCoverageAmount.value, initializedData.selectedCoverageAmount)
    }

    private fun isOptInChanged(): Boolean {
        return optedInState.value != initializedData.optedIn
    }
}
