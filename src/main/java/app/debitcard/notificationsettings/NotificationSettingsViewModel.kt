/*
 * Backs a debit card notification settings screen. It fetches the card's current controls and the
 * available transaction controls in parallel, then maps the controls into an editable draft
 * configuration and a saved baseline copy. Item lists for display are published through items.
 * User actions change the draft in place and repost item lists from the display use case, while
 * updateSaveEnabled compares the draft with the baseline to drive saveEnabled. saveSettings sends
 * both configurations to two save use cases in turn and reports progress through viewState.
 * setupCard has to run first, because it stores the card id that saving reads.
 */
package app.debitcard.notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import limits.AmountLimits
import app.debitcard.usecases.DebitCardDetailsUseCase
import utils.trackClick
import en.yesNo
import app.notifications.model.NotificationConfigMapper
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationViewConfiguration
import app.notifications.model.Status
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.tracking2.AnalyticsTracker
import app.ui.recycler.ListItem2
import com.dralevan.cms.network.model.DebitCardTransactionControls
import debitcard.notificationsettings.GetDebitCardTransactionControlsNetUseCase
import debitcard.notificationsettings.NotificationSettingsDisplay
import debitcard.notificationsettings.SaveAlertAllNetUseCase
import debitcard.notificationsettings.SaveNotificationSettingsCustomizationUseCase
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import dispatchers.DispatcherProvider

class NotificationSettingsViewModel @Inject constructor(
    private val getDebitCardDetailsNetUseCase: DebitCardDetailsUseCase,
    private val getDebitCardTransactionControlsNetUseCase: GetDebitCardTransactionControlsNetUseCase,
    private val saveNotificationSettingsNetCustomizationUseCase: SaveNotificationSettingsCustomizationUseCase,
    private val notificationSettingsDisplayableItemUseCase: NotificationSettingsDisplay,
    private val saveAlertAllNetUseCase: SaveAlertAllNetUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {
    /**
     * Set only by setupCard. loadViewModel takes the id as a parameter and leaves this field
     * untouched.
     */
    private lateinit var cardCustId: String
    private val itemsMutable = MutableLiveData<Resource<List<ListItem2>>>()
    val items: LiveData<Resource<List<ListItem2>>> = itemsMutable

    private val viewStateMutable = MutableLiveData<Resource<Unit>>()
    val viewState: LiveData<Resource<Unit>> = viewStateMutable


    /**
     * Edited in place by the toggle and mode methods. These defaults (mode OFF, amount limit
     * hidden with no value) apply to both copies only until loadViewModel replaces them with the
     * mapped card controls.
     */
    var draftSettings = NotificationViewConfiguration(
        Status(
            true,
            NotificationMode.OFF
        ),
        amountLimit = Status(
            false,
            null
        )
    )
    var savedSettings = NotificationViewConfiguration(
        Status(
            true,
            NotificationMode.OFF
        ),
        amountLimit = Status(
            false,
            null
        )
    )

    /**
     * Stays null until loading finishes and is passed as is to expandGroup, so a group expanded
     * before then receives null.
     */
    private var transactionControls: DebitCardTransactionControls? = null
    private val saveEnabledMutable = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean>
        get() = saveEnabledMutable

    /**
     * Attached only to the load coroutine. saveSettings catches its own errors and reports them on
     * viewState instead.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler()

    private inner class CoroutineErrorHandler :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Runs for any uncaught exception in loadViewModel, including one from either async
        // request, and replaces the whole list with a Failure.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            itemsMutable.postValue(
                Failure(
                    throwable = exception
                )
            )
        }
    }

    enum class NotificationMode(val value: String) {
        ON("On"),
        OFF("Off"),
        CUSTOMIZE("Customize")
    }

    /**
     * Reads only the draft. The mode part uses the enum's name rather than its value text, so
     * CUSTOMIZE yields Push:customize. The list sections report only whether anything is selected,
     * not which entries.
     */
    private fun buildAnalyticsString(): String {
        val enabledString = draftSettings.settingValue.value.toString().lowercase(Locale.getDefault())
        val internationalString = draftSettings.crossBorder.value.yesNo()
        val merchantString = draftSettings.merchantCategories.value.isNotEmpty().yesNo()
        val transactionMethodsString = draftSettings.transactionMethods.value.isNotEmpty().yesNo()
        val amountLimitExistsString = draftSettings.amountLimit.show.yesNo()
        return "Push:$enabledString,international:$internationalString,merchant:$merchantString,transactionMethods:$transactionMethodsString,transactionAmountLimit:$amountLimitExistsString"
    }

    /**
     * Runs on the IO coroutine, only after both save requests have returned.
     */
    private fun sendAnalytics() {
        val data = HashMap<String, String>()
        data["analytics.NotificationPreferences"] = buildAnalyticsString()
        siteCatalyst.trackClick(
            link = "Notifications",
            data = data
        )
    }

    /**
     * Sorts the selected lists of both copies in place, so entries picked in a different order
     * line up before updateSaveEnabled compares them. Lists of zero or one entry are left alone.
     */
    private fun sortSelectedLists() {
        if (draftSettings.merchantCategories.value.size > 1)
            draftSettings.merchantCategories.value.sortBy { it }
        if (draftSettings.transactionMethods.value.size > 1)
            draftSettings.transactionMethods.value.sortBy { it }

        if (savedSettings.merchantCategories.value.size > 1)
            savedSettings.merchantCategories.value.sortBy { it }
        if (savedSettings.transactionMethods.value.size > 1)
            savedSettings.transactionMethods.value.sortBy { it }

    }

    fun loadViewModel(cardCustId: String) {
        // setValue needs the main thread, so loadViewModel must be called from it. The results
        // below come from the IO coroutine and use postValue.
        itemsMutable.setValue(
            Loading()
        )
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) {
            // Both requests start before either is awaited, so they run at the same time. Card
            // details are awaited first because the draft depends only on them.
            val deferredCardDetails =
                async { getDebitCardDetailsNetUseCase.getDebitCardDetails(cardCustId, false) }
            val deferredTransactionControls =
                async { getDebitCardTransactionControlsNetUseCase.invoke() }
            val cardDetails = deferredCardDetails.await()
            draftSettings =
                NotificationConfigMapper.toConfiguration(cardDetails.controlSettings?.controls)
            // The saved copy is the baseline for change detection and for the save calls; it holds
            // its own statuses, so the draft's edits in place do not reach it.
            savedSettings = draftSettings.deepCopy()
            transactionControls = deferredTransactionControls.await()

            itemsMutable.postValue(
                Success(
                    notificationSettingsDisplayableItemUseCase.buildInitialItems(draftSettings)
                )
            )
            // Draft and baseline are equal right after loading, so saving starts disabled.
            saveEnabledMutable.postValue(false)
        }
    }

    fun saveSettings() {
        viewStateMutable.postValue(
            Loading()
        )
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                // Runs before the customization save, and both calls get the draft and the
                // baseline. An exception here skips the second call and lands in the catch below.
                saveAlertAllNetUseCase.invoke(cardCustId, draftSettings, savedSettings)
                saveNotificationSettingsNetCustomizationUseCase.invoke(
                    cardCustId = cardCustId,
                    newSettings = draftSettings,
                    oldSettings = savedSettings
                )
                viewStateMutable.postValue(
                    Success(Unit)
                )
                // Analytics are sent only when both save calls succeed.
                sendAnalytics()
            } catch (e: Exception) {
                viewStateMutable.postValue(
                    Failure(throwable = e)
                )
            }
        }
    }

    /**
     * Flips the item's selection only. It does not call updateSaveEnabled, so a caller that wants
     * the save state refreshed has to call it.
     */
    fun toggleItem(item: NotificationItem.SwitchSelectItem) {
        item.apply {
            setSelected(isSelected().not())
        }
    }

    // Remembers the card for later saves and loads its settings
    fun setupCard(cardCustId: String) {
        this.cardCustId = cardCustId
        loadViewModel(cardCustId)
    }

    /**
     * The header's current show flag picks the action: a shown amount limit section is closed, and
     * a hidden one is opened from the draft. Either way the full list is replaced.
     */
    fun onSectionItemClicked(item: NotificationItem.AmountLimitHeaderItem) {
        itemsMutable.postValue(
            Success(
                if (item.status.show) {
                    notificationSettingsDisplayableItemUseCase.removeAmountLimitInput()
                } else {
                    notificationSettingsDisplayableItemUseCase.showAmountLimit(
                        draftSettings
                    )
                }
            )
        )
    }

    /**
     * Flips the draft's cross-border flag in place. Like toggleItem, it leaves saveEnabled
     * unchanged.
     */
    fun toggleInternational() {
        draftSettings.crossBorder.apply {
            value = value.not()
        }
    }

    /**
     * Makes the same open or close choice as onSectionItemClicked, but per group. Expanding also
     * needs the transaction controls loaded earlier.
     */
    fun onAlertItemClicked(item: NotificationItem.CategoryHeaderItem<*>) {
        itemsMutable.postValue(
            Success(
                if (item.status.show) {
                    notificationSettingsDisplayableItemUseCase.hideGroup(item.group)
                } else {
                    notificationSettingsDisplayableItemUseCase.expandGroup(
                        draftSettings,
                        transactionControls, item.group
                    )
                }
            )
        )
    }

    fun setNotificationMode(settingString: String) {
        // The string is upper-cased with the root locale, so "customize" maps to CUSTOMIZE. A
        // string matching no constant makes valueOf throw IllegalArgumentException.
        val setting = NotificationMode.valueOf(settingString.uppercase(Locale.ROOT))
        // Choosing the current mode again does nothing, not even a save-state check.
        if (setting == draftSettings.settingValue.value) return
        draftSettings.settingValue.apply {
            value = setting
        }
        // Leaving Customize hides the merchant and transaction method groups before the trimmed
        // list is posted. Entering Customize rebuilds the full list from the draft.
        if (draftSettings.settingValue.value != NotificationMode.CUSTOMIZE) {
            draftSettings.merchantCategories.show = false
            draftSettings.transactionMethods.show = false
            itemsMutable.postValue(
                Success(notificationSettingsDisplayableItemUseCase.removeIgnoredItems())
            )
        } else showCustomizeItems()

        updateSaveEnabled()
    }

    /**
     * Also reached from setNotificationMode whenever Customize is chosen.
     */
    fun showCustomizeItems() {
        itemsMutable.postValue(
            Success(
                notificationSettingsDisplayableItemUseCase.buildDisplayItems(
                    draftSettings
                )
            )
        )
    }

    fun updateSaveEnabled() {
        sortSelectedLists()
        // Checked in order. A changed mode other than Customize enables saving at once. Customize
        // with nothing else set disables it. An open amount limit is judged by its range and then
        // by difference from the baseline. With the limit closed, any difference from the baseline
        // enables saving.
        val saveEnabled =
            if ((draftSettings.settingValue.value != NotificationMode.CUSTOMIZE) &&
                (draftSettings.settingValue.value != savedSettings.settingValue.value)
            )
                true
            else if (draftSettings.isSettingEquivalent(
                    NotificationViewConfiguration(
                        Status(
                            true,
                            NotificationMode.CUSTOMIZE
                        )
                    )
                )
            ) {
                false
            } else if (draftSettings.amountLimit.show &&
                (draftSettings.amountLimit.value ?: AmountLimits.minAmount()) <= AmountLimits.maxAmount()
                && (draftSettings.amountLimit.value ?: AmountLimits.minAmount()) > AmountLimits.minAmount()
            )
                // Reached only when the limit is open and its amount, with null read as minAmount,
                // is above minAmount and at most maxAmount. A null amount therefore never gets
                // here and lands on the false branch below.
                draftSettings.isSettingEquivalent(savedSettings).not()
            else if ((draftSettings.amountLimit.show &&
                    (draftSettings.amountLimit.value ?: AmountLimits.minAmount()) > AmountLimits.maxAmount())
                || (draftSettings.amountLimit.show &&
                    (draftSettings.amountLimit.value ?: AmountLimits.minAmount()) <= AmountLimits.minAmount())
            )
                false
            else draftSettings.isSettingEquivalent(savedSettings)
                .not()
        saveEnabledMutable.setValue(saveEnabled)
    }

}
