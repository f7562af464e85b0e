/*
 * Drives a settings screen. loadSettings pushes the provider's settings into settingsInput, which
 * switchMap turns into a repository update stream. Each result from that stream feeds the error,
 * save-enabled, progress and success outputs wired in init. The formatted amount and the overdraft
 * flags are direct mappings of the constructor inputs. The navigation methods post destination
 * data to navigationEvent, and refresh turns saving off.
 */
package app.mimevan

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.format.ConsumableLiveData
import app.nav.args.NavActionData
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.util3.CurrencyUtil
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.models.selveren.SelveRenSettings
import selveren.repository.SelveRenSettingsRepository
import java.math.BigDecimal

class SelveRenSettingsViewModel(// Inputs.
    selectedCoverageAmountOptionLiveData: LiveData<BigDecimal>,
    isAccountOverDrawn: LiveData<Boolean>,
    hasUserChangeSetting: LiveData<Boolean>,
    private val selveRenSettingsProvider: () -> SelveRenSettings?,
    private val selveRenSettingsUpdateRepository: SelveRenSettingsRepository,
    private val resources: Resources
) : ViewModel() {

    // Outputs.
    val selectedCoverageAmount: LiveData<String> =
        selectedCoverageAmountOptionLiveData.map { CurrencyUtil.formatCurrencyWithoutDecimal(it) }
    val isOverDrawn = isAccountOverDrawn.map { it }
    val isNotOverDrawn = isAccountOverDrawn.map { !it }
    private val _navigationEvent = ConsumableLiveData<NavActionData>()
    val navigationEvent: LiveData<NavActionData>
        get() = _navigationEvent

    // Internal.
    private val settingsInput = ConsumableLiveData<SelveRenSettings>()
    /**
     * Each new settings value switches to a fresh repository stream, so results from an earlier
     * update no longer reach the sources below.
     */
    private val settingsResult = settingsInput.switchMap {
        selveRenSettingsUpdateRepository.updateSelveRenSettings(it).asLiveData()
    }
    /**
     * It starts out holding Unit, so once the save flag's sources are first observed, saving
     * begins disabled.
     */
    private val refreshTrigger = MutableLiveData(Unit) // Used by refresh.
    private val showError = ConsumableLiveData<Boolean>()

    private val _errorMessage = ConsumableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = _errorMessage
    private val _isSaveEnabled = ConsumableLiveData<Boolean>()
    val isSaveEnabled: LiveData<Boolean>
        get() = _isSaveEnabled
    private val _isInProgress = ConsumableLiveData<Boolean>()
    val isInProgress: LiveData<Boolean>
        get() = _isInProgress
    val isSuccess = ConsumableLiveData<Boolean>()

    init {
        // A failed update and a missing settings value both post the same localized error text.
        _errorMessage.addSource(settingsResult) { result ->
            if (result is Failure) {
                postErrorMessage()
            }
        }
        _errorMessage.addSource(showError) { show ->
            if (show) {
                postErrorMessage()
            }
        }
        _isSaveEnabled.addSource(settingsResult) { result ->
            _isSaveEnabled.value = (result is Success)
        }
        // The flag can only be turned off here, never on. For example, a Success result sets true,
        // a change to true sets false, and a later change back to false leaves it false.
        _isSaveEnabled.addSource(hasUserChangeSetting) { hasChanged ->
            if (_isSaveEnabled.value == true) {
                _isSaveEnabled.value = !hasChanged
            }
        }
        _isSaveEnabled.addSource(refreshTrigger) {
            _isSaveEnabled.value = false
        }
        // Progress is true only while the result is Loading; a Success or Failure result clears
        // it.
        _isInProgress.addSource(settingsResult) { result ->
            _isInProgress.value = result is Loading
        }
        isSuccess.addSource(settingsResult) { result ->
            isSuccess.value = result is Success
        }
    }

    fun refresh() {
        refreshTrigger.value = Unit
    }

    fun navigateToSelveRenInfo() {
        // The info graph receives both named Boolean arguments set to true.
        _navigationEvent.value = NavActionData(
            R.id.action_selveRenSettingFragment_to_selveren_info_navigation_graph,
            Pair("isEligibleForSelveRen", true),
            Pair("isPhaseThreeEnabled", true)
        )
    }

    fun navigateToAmountSelection() {
        _navigationEvent.value =
            NavActionData(R.id.action_selveRenSettingFragment_to_selveRenAmountSelectionFragment)
    }

    fun loadSettings() {
        // When the provider returns null, no update is started and the error flag is raised
        // instead.
        selveRenSettingsProvider()?.let { settings ->
            settingsInput.value = settings
        } ?: run {
            showError.value = true
        }
    }

    private fun postErrorMessage() {
        _errorMessage.value = resources.getString(R.string.selveren_update_settings_error)
    }

    /**
     * Creates instances of this class from the given inputs.
     */
    interface SelveRenSettingsViewModelFactory {
        /**
         * Only the screen-specific inputs are parameters here; the repository and resources are
         * not.
         */
        fun create(
            selectedCoverageAmountOptionLiveData: LiveData<BigDecimal>,
            isAccountOverDrawn: LiveData<Boolean>,
            hasUserChangeSetting: LiveData<Boolean>,
            selveRenSettingsProvider: () -> SelveRenSettings?,
        ): SelveRenSettingsViewModel
    }
}
