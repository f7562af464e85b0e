package debitcard.notificationsettings

import app.notifications.model.NotificationViewConfiguration
import com.dralevan.debitcard.network.response.notificationsettings.SaveNotificationSettingsResponse

/** Saves the card's alert-all setting when it changed between the old and new settings; null when it did not. */
interface SaveAlertAllNetUseCase {
    suspend operator fun invoke(
        cardCustId: String,
        newSettings: NotificationViewConfiguration,
        oldSettings: NotificationViewConfiguration,
    ): SaveNotificationSettingsResponse?
}
