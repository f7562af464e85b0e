/*
 * Maps nullable network Controls to the NotificationViewConfiguration that the settings screen
 * edits. Each section reads from controls.alerts and falls back to false, an empty list or null
 * when any link in the chain is missing. The overall mode is chosen first from the all-alerts
 * flag, then from whether any custom alert is set. The object only forwards to the top-level
 * function.
 */
package app.notifications.model

import app.debitcard.notificationsettings.NotificationSettingsViewModel.NotificationMode
import limits.AmountLimits
import com.dralevan.debitcard.network.response.carddetails.Controls
import java.math.BigDecimal

/**
 * Checks for presence, not content: an alerts block with only an empty declineChannels list still
 * counts as customised.
 */
private fun hasCustomAlerts(controls: Controls?): Boolean {
    val alerts = controls?.alerts
    return if (alerts == null)
        false
    else
        alerts.isCrossBorderActive == true ||
                alerts.channels?.declineChannels != null ||
                alerts.transactionAmount != null ||
                alerts.mccs?.declineMccsNames != null
}

fun toConfiguration(controls: Controls?): NotificationViewConfiguration {
    val settingValue = Status(
        true,
        when {
            // Order matters, because an active all-alerts flag gives ON even when custom alerts
            // are also set.
            controls?.allalerts?.isAlertAllActive == true -> NotificationMode.ON
            hasCustomAlerts(controls) -> NotificationMode.CUSTOMIZE
            else -> NotificationMode.OFF
        }
    )

    val crossBorder = Status(true, controls?.alerts?.isCrossBorderActive == true)
    val transactionMethods = Status(
        false,
        controls?.alerts?.channels?.declineChannels?.toMutableList() ?: mutableListOf()
    )
    val merchantCategories = Status(
        false,
        controls?.alerts?.mccs?.declineMccsNames?.toMutableList() ?: mutableListOf()
    )
    // The amount row is shown only above AmountLimits.minAmount(). A value of 0.00 becomes null,
    // and other values are set to two decimals, so 5 becomes 5.00.
    val amountLimit: Status<BigDecimal?> = controls?.alerts?.transactionAmount?.let {
        Status(
            it > AmountLimits.minAmount(),
            if (it == BigDecimal("0.00")) null else it.setScale(2)
        )
    } ?: Status(false, null)

    return NotificationViewConfiguration(
        settingValue, crossBorder, transactionMethods, merchantCategories, amountLimit
    )
}

/** The mapper for callers that name NotificationConfigMapper. */
object NotificationConfigMapper {
    fun toConfiguration(controls: Controls?): NotificationViewConfiguration = app.notifications.model.toConfiguration(controls)
}
