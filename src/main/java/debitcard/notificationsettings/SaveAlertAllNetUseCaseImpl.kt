package debitcard.notificationsettings

import app.debitcard.data.DebitCardRepository
import app.debitcard.notificationsettings.NotificationSettingsViewModel
import app.notifications.model.NotificationViewConfiguration
import com.dralevan.debitcard.network.response.notificationsettings.SaveAlertAllRequest
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationSettingsResponse
import javax.inject.Inject

class SaveAlertAllNetUseCaseImpl @Inject constructor(
    private val debitCardRepository: DebitCardRepository,
) : SaveAlertAllNetUseCase {

    override suspend fun invoke(
        cardCustId: String,
        newSettings: NotificationViewConfiguration,
        oldSettings: NotificationViewConfiguration,
    ): SaveNotificationSettingsResponse? {
        // No request is sent when the mode change does not affect the alert-all flag; null then
        // means nothing was saved.
        resolveAlertAllChange(newSettings.settingValue.value, oldSettings.settingValue.value)?.let { isOn ->
            val alertAllRequest = SaveAlertAllRequest(isOn)
            return debitCardRepository.saveAlertAll(cardCustId, alertAllRequest)
        }

        return null
    }

    fun resolveAlertAllChange(
        newSettings: NotificationSettingsViewModel.NotificationMode,
        oldSettings: NotificationSettingsViewModel.NotificationMode,
    ): Boolean? {
        return when {
            // Leaving ON for any other mode sends false; this branch is checked first, so a move
            // away from ON never yields true.
            oldSettings == NotificationSettingsViewModel.NotificationMode.ON && newSettings != oldSettings -> {
                /*
                 * In case of customization was on, therefore old top value is true turning it off
                 * will trigger an API which alertAll will be false.
                 */
                false
            }

            // Entering ON from any other mode sends true; when the mode stays the same, both
            // branches fail and null is returned.
            newSettings == NotificationSettingsViewModel.NotificationMode.ON && newSettings != oldSettings -> {
                /*
                 * We're about to turn customization on, therefore we need to set the top value to true.
                 */
                true
            }

            else -> null
        }
    }
}
