package en

import android.app.NotificationManager
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.widget.Button
import androidx.core.app.NotificationManagerCompat
import com.dralevan.debitcard.R
import debitcard.support.CardPhoneNumbers
import callus.CallUsBottomSheet
import app.assets.dialPhoneNumber
import app.assets.popBackStack
import messages.showMessage
import debitcard.base.BaseDebitCardFragment
import app.dialog2.AlertDialogHelper.Companion.showDialog

fun BaseDebitCardFragment.inflateSaveMenu(
    inflater: MenuInflater,
    menu: Menu,
    menuText: String = getString(R.string.debit_card_save),
    click: (() -> Unit)? = null,
) {
    // The menu is cleared first so that repeated calls do not stack a second save item.
    menu.clear()

    inflater.inflate(R.menu.menu_debitcard_save, menu)

    // The item uses a custom action view, so the click listener goes on the inner Button instead
    // of using a menu item click.
    val menuSaveButton =
        menu.findItem(R.id.action_save)
            .setActionView(R.layout.layout_action_view_save)
            .actionView
            .findViewById<Button>(R.id.button_action_view_save)

    menuSaveButton.text = menuText

    // With no callback, the button still shows but does nothing when tapped.
    menuSaveButton.setOnClickListener {
        click?.invoke()
    }
}

/**
 *  Checks the current state of notifications as selected by the user in the app settings.
 *
 * @note  If the user has enabled the app notifications in app settings, this function will return "true".
 *        However, the user may have disabled the app notifications channel in the operating system settings.
 *        Hence, a notification channel check is added.
 *
 * @return its status of enabled or disabled for notifications
 */
fun BaseDebitCardFragment.areNotificationsEnabled(): Boolean {
    val notificationManagerCompat = NotificationManagerCompat.from(requireContext())

    // If notifications are off for the whole app, that decides the result before any channel is
    // checked.
    if (!notificationManagerCompat.areNotificationsEnabled()) {
        return false
    }

    // Notification channels exist only from Android O, so older versions rely on the app-level
    // setting alone.
    val androidOTier = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    return if (androidOTier) {
        val channel = notificationManagerCompat.getNotificationChannel(getString(R.string.notification_channel_id))

        // A channel that does not exist yet gives null here, and that counts as enabled. Only a
        // channel set to IMPORTANCE_NONE counts as disabled.
        channel?.importance != NotificationManager.IMPORTANCE_NONE
    } else {
        true
    }
}

/**
 * Shows the [CallUsBottomSheet]
 *
 * @param[tollFreeNumber] Toll Free Phone Number
 * @param[internationalNumber] International Phone Number
 */
fun BaseDebitCardFragment.showCallDialog(
    tollFreeNumber: String? = CardPhoneNumbers.getUsNumber(),
    internationalNumber: String? = CardPhoneNumbers.getInternationalNumber(),
) {
    // A missing number is passed as an empty string, because the bottom sheet takes non-null text.
    val usNumber = tollFreeNumber ?: ""
    val intNumber = internationalNumber ?: ""

    // Both numbers use the same dial action; whichever number is chosen is handed to the dialer.
    val callUsSheet =
        CallUsBottomSheet.newInstance(usNumber, intNumber, { requireActivity().dialPhoneNumber(it) }, { requireActivity().dialPhoneNumber(it) })

    callUsSheet.show(parentFragmentManager, null)
}

/**
 *  Shows the generic error message
 */
fun BaseDebitCardFragment.showGenericError() {
    this.activity?.showMessage(
        getString(R.string.debit_card_generic_error_title),
        getString(R.string.debit_card_generic_error_message),
    )
}

/**
 * Shows an alert dialog to lock the card.
 *
 * @param[lockAction] optional action invoked when locking is confirmed.
 * @param[cancelAction] optional action invoked when the dialog is cancelled.
 * @param[trackType] trackType which tracks site catalyst.
 */
fun BaseDebitCardFragment.showLockCardAlert(
    lockAction: (() -> Unit)?,
    cancelAction: (() -> Unit)?,
    trackType: String?,
) {
    // Each button sends its tracking event before running its action. No event is sent when
    // trackType is null.
    showDialog(
        title = getString(R.string.debit_card_lock_card_alert_title),
        message = getString(R.string.debit_card_lock_card_alert_message),
        positiveButtonText = getString(R.string.debit_card_lock_card),
        negativeButtonText = getString(R.string.cancel),
        onPositiveButtonClick = {
            sendCardClickEvent(trackType, "Lock Card")
            lockAction?.invoke()
        },
        onNegativeButtonClick = {
            sendCardClickEvent(trackType, "Cancel")
            cancelAction?.invoke()
        },
    )
}

/**
 * Shows an alert dialog to display and confirm the message.
 *
 */
fun BaseDebitCardFragment.showSaveChangesAlert(
    title: String = getString(R.string.transaction_controls_alert_message_title),
    mesage: String = getString(R.string.transaction_controls_alert_message),
    siteCatalystSubChannel: String? = null,
) {
    // Only OK leaves the screen; Cancel keeps the user here with their unsaved changes.
    showDialog(
        title = title,
        message = mesage,
        positiveButtonText = getString(R.string.ok),
        negativeButtonText = getString(R.string.cancel),
        onPositiveButtonClick = {
            sendDialogClickEvent(siteCatalystSubChannel, "Ok")
            this.activity.popBackStack()
        },
        onNegativeButtonClick = {
            sendDialogClickEvent(siteCatalystSubChannel, "Cancel")
        },
    )
}

private fun BaseDebitCardFragment.sendCardClickEvent(pageName: String?, click: String) {
    pageName?.let {
        siteCatalyst.sendClickEvent(it, clickName = click)
    }
}

private fun BaseDebitCardFragment.sendDialogClickEvent(subChannel: String?, click: String) {
    // Blank or null sub-channels skip tracking completely, so the dialog still works without
    // analytics.
    subChannel?.takeIf { it.isNotBlank() }?.let {
        siteCatalyst.sendClickEvent("Are You Sure Modal", subChannel = it, clickName = click)
    }
}
