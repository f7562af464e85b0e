/*
 * Holds the editable notification settings: an overall mode plus Status pairs of visibility and
 * value for each section. isSettingEquivalent compares two configurations by mode and looks at the
 * sections only when both are in CUSTOMIZE. deepCopy gives an independent copy to edit, leaving
 * the original for comparison.
 */
package app.notifications.model

import app.debitcard.notificationsettings.NotificationSettingsViewModel.NotificationMode
import java.math.BigDecimal

data class NotificationViewConfiguration(
    var settingValue: Status<NotificationMode>,
    var crossBorder: Status<Boolean> = Status(true, false),
    var transactionMethods: Status<MutableList<String>> = Status(false, mutableListOf()),
    var merchantCategories: Status<MutableList<String>> = Status(false, mutableListOf()),
    var amountLimit: Status<BigDecimal?> = Status(false, null)
) {

    val isCustomized: Boolean get() = settingValue.value == NotificationMode.CUSTOMIZE

    /**
     * Any other type gives false. settingValue equality is data-class equality, so both show and
     * value must match.
     */
    fun isSettingEquivalent(other: Any?): Boolean {
        if (other !is NotificationViewConfiguration) return false
        return if (other.settingValue == settingValue && settingValue.value == NotificationMode.CUSTOMIZE)
            isCustomizationEquivalent(other)
        else
            other.settingValue == settingValue
    }

    /**
     * Lists are compared element by element in order. Amounts are compared only when both are
     * shown; otherwise only the show flags must agree.
     */
    fun isCustomizationEquivalent(other: NotificationViewConfiguration): Boolean =
        other.crossBorder.value == crossBorder.value &&
                other.merchantCategories.value == merchantCategories.value &&
                other.transactionMethods.value == transactionMethods.value &&
                if (other.amountLimit.show && amountLimit.show)
                    isAmountAllowed(other.amountLimit.value)
                else other.amountLimit.show == amountLimit.show

    // Copies every status and the selection lists so edits do not touch this configuration
    fun deepCopy(): NotificationViewConfiguration = copy(
        settingValue.copy(),
        crossBorder.copy(),
        transactionMethods.copy(value = transactionMethods.value.toMutableList()),
        merchantCategories.copy(value = merchantCategories.value.toMutableList()),
        amountLimit.copy()
    )

    /**
     * Zero at two decimals and null count as equal, so (0.00, null) gives true. Any other pair
     * needs BigDecimal equality.
     */
    private fun isAmountAllowed(otherAmount: BigDecimal?): Boolean {
        val amounts = Pair(amountLimit.value, otherAmount)
        return if (amounts == Pair(BigDecimal.ZERO.setScale(2), null) || amounts == Pair(null, BigDecimal.ZERO.setScale(2)))
            true
        else
            (amountLimit.value) == otherAmount
    }

}
