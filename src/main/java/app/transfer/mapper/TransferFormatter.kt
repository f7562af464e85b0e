/*
 * Turns transfer data into display text and request values for the transfer screens: labels for
 * end conditions, frequencies, dates, withdrawal timing and account names, plus checks on speeds,
 * amount limits, error codes and account-selection flows. Every member is stateless and reads only
 * its arguments, the given Resources, the feature-flag manager or DateUtils2, so calls can come in
 * any order. The frequency helpers share two private label-to-code maps built fresh on each call,
 * so lookups follow the current locale's strings.
 */
package app.transfer.mapper

import android.content.res.Resources
import app.format.DateUtils2
import app.featureflags.TransferFeatureFlags
import app.transfers.viewmodel2.TransferLimits
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import transfers.model.AccountSelection
import transfers.model.Frequency2
import com.dralevan.MobileBanking.transfers.model.NDTTransferSpeed
import transfers.model.Occurrence
import com.dralevan.MobileBanking.transfers.model.TransferDetails
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import transfers.model.TransferSeriesType
import com.dralevan.lib.bank.accounts.domain.model.Account2
import featureflags2.FeatureFlagManager
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import transfer.selection.DayOfWeek

object TransferFormatter {

    /**
     * A null code gives false; the prefix test ignores case, so "usb_x" also matches.
     */
    fun isUsbErrorCode(errorCode: String?) =
        errorCode?.startsWith("USB_", ignoreCase = true) ?: false

    /**
     * A null speed becomes the text "null" after toString and so never matches; both spellings are
     * accepted without regard to case or surrounding spaces.
     */
    fun isNextDaySpeed(speed: String?) =
        speed?.trim().toString().equals("NextDay", ignoreCase = true) || speed?.trim().toString()
            .equals("Next Day", ignoreCase = true)

    /**
     * Each non-null field below overwrites the text set before it, so later checks win:
     * numberRemaining beats number, which beats finalDeliveryDate, which beats amountLimit, which
     * beats amountRemaining.
     */
    fun getEndDurationText(resources: Resources, transferDetails: TransferDetails): String {
        var endDurationString = ""
        transferDetails.amountRemaining?.let {
            endDurationString =
                resources.getString(
                    R.string.end_duration_amount_limit,
                    CurrencyFormatter.formatBigDecimal(it)
                )

        }
        transferDetails.amountLimit?.let {
            endDurationString =
                resources.getString(
                    R.string.end_duration_amount_limit,
                    CurrencyFormatter.formatBigDecimal(it)
                )
        }
        transferDetails.finalDeliveryDate?.let {
            endDurationString = resources.getString(R.string.end_duration_date, formatDateLongMonth(
                it
            ))
        }
        transferDetails.number?.let {
            endDurationString = resources.getString(R.string.end_duration_number_of_transfers, it)
        }
        transferDetails.numberRemaining?.let {
            endDurationString = resources.getString(R.string.end_duration_number_of_transfers, it)
        }
        // A non-null frequency either clears the text for one-time transfers or fills in the
        // default when no end condition was found; a null frequency keeps whatever was set above.
        transferDetails.frequency?.let {
            if (!it.equals("One time transfer", true)) {
                endDurationString =
                    if (endDurationString.isEmpty()) resources.getString(R.string.end_duration_default) else endDurationString
            } else {
                endDurationString = ""
            }
        }
        return endDurationString
    }

    fun isAboveLimit(decimal: BigDecimal?): Boolean {
        if (decimal == null) return false
        // compareTo ignores scale, so 100.00 and 100 compare equal; an amount equal to the limit
        // is not above it.
        val res = decimal.compareTo(TransferLimits.transferLimit)
        return res > 0
    }

    /**
     * Returns the first entry whose speed is "Standard" and whose frequency is "One time
     * transfer", both compared without case; a null or empty list gives null.
     */
    fun findStandardOneTimeSpeed(speedList: List<NDTTransferSpeed>?): NDTTransferSpeed? =
        if (speedList.isNullOrEmpty())
            null
        else
            speedList.find { it.transferSpeed.equals("Standard", true) && it.transferFrequency.equals("One time transfer", true) }


    fun containsNextDaySpeed(transferSpeedList: List<NDTTransferSpeed>): Boolean =
        transferSpeedList.any { isNextDaySpeed(it.transferSpeed) }

    /**
     * Declared inside the object, these extension properties need TransferFormatter as a receiver
     * in scope, for example inside with(TransferFormatter); a null flag value reads as false.
     */
    val FeatureFlagManager.isPrimaryFlagSet: Boolean
        get() = getFlagValue(
            TransferFeatureFlags.INSTANCE.bucketsInTransfers.name,
            TransferFeatureFlags.INSTANCE.bucketsInTransfers.default
        ) ?: false

    val FeatureFlagManager.isSecondaryFlagSet: Boolean
        get() = getFlagValue(
            TransferFeatureFlags.INSTANCE.newCustomerLimitOutboundTransfer.name,
            TransferFeatureFlags.INSTANCE.newCustomerLimitOutboundTransfer.default
        ) ?: false

    val FeatureFlagManager.isTertiaryFlagSet: Boolean
        get() = getFlagValue(
            TransferFeatureFlags.INSTANCE.bucketsInInvestTransfers.name,
            TransferFeatureFlags.INSTANCE.bucketsInInvestTransfers.default
        ) ?: false

    fun getDayOfWeek(date: Date?): DayOfWeek {
        // Calendar.DAY_OF_WEEK runs 1 to 7 starting at Sunday, so subtracting 1 gives an index of
        // 0 to 6, and Sunday maps to the first DayOfWeek entry; a null date uses the start of
        // today.
        return DayOfWeek.values()[
            DateUtils2.getTodayStartCalendar().apply { date?.let { time = it } }[Calendar.DAY_OF_WEEK] - 1
        ]
    }

    fun getAccountDisplayName(account: Account2?): String? {
        // For accounts with scheduled transactions the nickname is preferred and the display name
        // is the fallback; other accounts always use the display name. The masked number is
        // appended with no separator.
        return if (account != null && account.hasScheduledTransactions()) {
            if (account.accountNickname.isNullOrEmpty()) {
                account.displayName + account.maskedAccountNumber
            } else {
                account.accountNickname + account.maskedAccountNumber
            }
        } else {
            account?.displayName + account?.maskedAccountNumber
        }
    }

    fun getAccountAltDisplayName(account: Account2?): String? {
        // Mirror of getAccountDisplayName with the preference reversed: the display name comes
        // first and the nickname is used only when it is empty.
        return if (account != null && account.hasScheduledTransactions()) {
            if (account.displayName.isNullOrEmpty()) {
                account.accountNickname + account.maskedAccountNumber
            } else {
                account.displayName + account.maskedAccountNumber
            }
        } else {
            account?.displayName + account?.maskedAccountNumber
        }
    }

    /**
     * Maps the request's edit type to the occurrence value to send in the request.
     */
    fun getOccurrenceValue(transferRequest: TransferRequest): String? {
        return when (transferRequest.getEditType()) {
            // Both series types ask for all occurrences, EXTERNAL_NEXT asks for only the next one,
            // and any other edit type sends no occurrence.
            TransferSeriesType.INTERNAL_SERIES,
            TransferSeriesType.EXTERNAL_SERIES -> Occurrence.OCCURRENCE_ALL.value

            TransferSeriesType.EXTERNAL_NEXT -> Occurrence.OCCURRENCE_NEXT.value

            else -> {
                null
            }
        }
    }
    fun isFromAccountFlow(flowType: AccountSelection): Boolean {
        // BOTH_ACCOUNTS counts as a from-account flow as well, so a caller can see both this check
        // true and isToAccountFlow false for the same flow.
        return flowType == AccountSelection.BOTH_ACCOUNTS || flowType == (AccountSelection.FROM_ACCOUNT)
    }

    fun isToAccountFlow(flowType: AccountSelection): Boolean {
        return flowType == (AccountSelection.TO_ACCOUNT)
    }

    fun isIgnorableError(errorCode: String): Boolean {
        // The listed codes must match exactly, case included, while any code starting with USB_ in
        // any case is also treated as ignorable.
        return "E004" == errorCode || "BANK_E003" == errorCode || "BANK_E004" == errorCode || "INVEST_E000" == errorCode || "INVEST_E005" == errorCode || "DAPI_E004" == errorCode || isUsbErrorCode(
            errorCode
        )
    }

    fun formatDateAbbrevMonth(date: Date?): String {
        return DateUtils2.formatDate(date, "MMM dd, yyyy")
    }

    fun formatDateLongMonth(date: Date?): String {
        return DateUtils2.formatDate(date, "MMMM dd, yyyy")
    }

    fun formatDateBankApi(date: Date?): String {
        // The Z pattern letter writes the zone offset in the form -0500, with no colon.
        return DateUtils2.formatDate(date, "yyyy-MM-dd'T'HH:mm:ssZ")
    }

    fun formatDateShort(date: Date?): String {
        return DateUtils2.formatDate(date, "yyyy-MM-dd")
    }

    fun formatDateMonthDay(date: Date?): String {
        return DateUtils2.formatDate(date, "MMM d")
    }

    fun formatDateOrToday(resources: Resources, date: Date): String {
        return if (DateUtils2.isToday(date)) {
            // The today label follows the long-month date after one space, as in "March 05, 2024
            // Today".
            formatDateLongMonth(date) + " " + resources.getString(com.dralevan.R.string.calendar_today_label)
        } else {
            formatDateLongMonth(date)
        }
    }

    fun getDeliveryDateText(transferRequest: TransferRequest): String? {
        var deliveryDate: String? = null
        if (transferRequest.deliveryDate != null) {
            // No delivery date is sent for immediate one-time transfers
            if ((!transferRequest.isImmediateTransfer() || transferRequest.isInternalTransfer()
                || !transferRequest.isOneTimeTransfer()) && (!transferRequest.isImmediateTransfer()
                || !transferRequest.isInternalTransfer() || !transferRequest.isOneTimeTransfer())
            ) {
                deliveryDate = formatDateBankApi(transferRequest.deliveryDate)
            }
        }
        return deliveryDate
    }

    fun getWithdrawFundsText(resources: Resources, deliveryDate: Date?): String? {
        if (deliveryDate == null) {
            return null
        }

        // Today's start is compared with the delivery date through DateUtils2.isSameDay, so a
        // delivery later today still counts as immediate.
        val todayDate = DateUtils2.getTodayStartCalendar()
        val deliveryDateCalendar = Calendar.getInstance()
        deliveryDateCalendar.time = deliveryDate
        return if (DateUtils2.isSameDay(todayDate, deliveryDateCalendar)) {
            resources.getString(R.string.transfer_withdraw_funds_immediately)
        } else {
            resources.getString(R.string.transfer_withdraw_funds_on, formatDateMonthDay(deliveryDate))
        }
    }
    fun collapseWhitespace(value: String): String {
        // Trim removes spaces and control characters at both ends, then each newline becomes one
        // space; "  a\nb \n" becomes "a b". Carriage returns and runs of interior spaces are left
        // as they are.
        return value.trim { it <= ' ' }.replace(Regex("\\n"), " ")
    }

    fun getFrequencyLabel(
        resources: Resources,
        selectedFrequency: String?,
        useValue: Boolean
    ): String? {
        // Looks up a display label and returns the frequency code for it, either the value or the
        // data form; an unknown or null label gives null.
        return (if (useValue) getFrequencyValueMap(resources) else getFrequencyDataMap(resources))[selectedFrequency]
    }

    fun getFrequencyDisplayText(
        resources: Resources,
        occurrence: String?,
        isMmUser: Boolean,
        isUsTransfersTrxDrivenEnabled: Boolean,
        useValue: Boolean
    ): String? {
        var frequencyLabel: String? = null
        // The map values are the value or data codes, while the when below always compares against
        // the value codes, so the weekly and monthly branches fire only when the occurrence equals
        // a value code.
        val frequencyResponseMap: Map<String, String> = if (useValue) {
            getFrequencyValueMap(resources)
        } else {
            getFrequencyDataMap(resources)
        }

        val matchedFrequency: MutableMap<String, String> = LinkedHashMap()
        // Reverse lookup: collects every label whose code equals the occurrence, keeping the map's
        // insertion order.
        for ((key, value) in frequencyResponseMap) {
            if (value == occurrence) {
                matchedFrequency[key] = value
            }
        }

        when (occurrence) {
            Frequency2.EVERY_WEEK.value -> {
                // Money-movement users, or the transaction-driven flag, get the "every week"
                // wording; everyone else gets "weekly". The same rule picks between the two
                // monthly labels below.
                return if (isMmUser || isUsTransfersTrxDrivenEnabled) {
                    resources.getString(R.string.transfer_every_week)
                } else {
                    resources.getString(R.string.transfer_weekly)
                }
            }
            Frequency2.EVERY_MONTH.value -> {
                return if (isMmUser || isUsTransfersTrxDrivenEnabled) {
                    resources.getString(R.string.transfer_once_every_month)
                } else {
                    resources.getString(R.string.transfer_monthly)
                }
            }
            // A missing or empty occurrence is shown as a one-time transfer.
            null, "" -> {
                return resources.getString(R.string.transfer_frequency_one_time_transfer)
            }
            else -> {
                if (!matchedFrequency.isEmpty()) {
                    // The first label in insertion order wins. For example, the value code of
                    // EVERY_2_WEEKS with useValue true gives the every-2-weeks label, and an
                    // unmatched code leaves the result null.
                    frequencyLabel = matchedFrequency.keys.iterator().next()
                }
            }
        }

        return frequencyLabel
    }

    private fun getFrequencyDataMap(
        resources: Resources
    ): Map<String, String> {
        // LinkedHashMap keeps insertion order, which decides which label getFrequencyDisplayText
        // picks first. Weekly and monthly each have two labels pointing at the same code, and if
        // two resource strings are identical the later put replaces the earlier key's code.
        val frequencyMap: MutableMap<String, String> = LinkedHashMap()
        frequencyMap[resources.getString(R.string.transfer_every_week)] = Frequency2.EVERY_WEEK.data
        frequencyMap[resources.getString(R.string.transfer_weekly)] = Frequency2.EVERY_WEEK.data
        frequencyMap[resources.getString(R.string.transfer_every_2_weeks)] =
            Frequency2.EVERY_2_WEEKS.data
        frequencyMap[resources.getString(R.string.transfer_every_15_days)] =
            Frequency2.EVERY_15_DAYS.data
        frequencyMap[resources.getString(R.string.transfer_every_4_weeks)] =
            Frequency2.EVERY_4_WEEKS.data
        frequencyMap[resources.getString(R.string.transfer_once_every_month)] =
            Frequency2.EVERY_MONTH.data
        frequencyMap[resources.getString(R.string.transfer_monthly)] = Frequency2.EVERY_MONTH.data
        frequencyMap[resources.getString(R.string.transfer_first_business_day)] =
            Frequency2.FIRST_BUSINESS_DAY.data
        frequencyMap[resources.getString(R.string.transfer_last_business_day)] =
            Frequency2.LAST_BUSINESS_DAY.data
        frequencyMap[resources.getString(R.string.transfer_every_2_months)] =
            Frequency2.EVERY_2_MONTHS.data
        frequencyMap[resources.getString(R.string.transfer_every_3_months)] =
            Frequency2.EVERY_3_MONTHS.data
        frequencyMap[resources.getString(R.string.transfer_every_4_months)] =
            Frequency2.EVERY_4_MONTHS.data
        frequencyMap[resources.getString(R.string.transfer_every_6_months)] =
            Frequency2.EVERY_6_MONTHS.data
        frequencyMap[resources.getString(R.string.transfer_every_year)] =
            Frequency2.EVERY_YEAR.data

        return frequencyMap
    }

    private fun getFrequencyValueMap(
        resources: Resources
    ): Map<String, String> {
        // Same labels in the same order as getFrequencyDataMap, but mapped to each frequency's
        // value code instead of its data code; the two maps must be kept in step when a frequency
        // is added.
        val frequencyMap: MutableMap<String, String> = LinkedHashMap()
        frequencyMap[resources.getString(R.string.transfer_every_week)] = Frequency2.EVERY_WEEK.value
        frequencyMap[resources.getString(R.string.transfer_weekly)] = Frequency2.EVERY_WEEK.value
        frequencyMap[resources.getString(R.string.transfer_every_2_weeks)] =
            Frequency2.EVERY_2_WEEKS.value
        frequencyMap[resources.getString(R.string.transfer_every_15_days)] =
            Frequency2.EVERY_15_DAYS.value
        frequencyMap[resources.getString(R.string.transfer_every_4_weeks)] =
            Frequency2.EVERY_4_WEEKS.value
        frequencyMap[resources.getString(R.string.transfer_once_every_month)] =
            Frequency2.EVERY_MONTH.value
        frequencyMap[resources.getString(R.string.transfer_monthly)] = Frequency2.EVERY_MONTH.value
        frequencyMap[resources.getString(R.string.transfer_first_business_day)] =
            Frequency2.FIRST_BUSINESS_DAY.value
        frequencyMap[resources.getString(R.string.transfer_last_business_day)] =
            Frequency2.LAST_BUSINESS_DAY.value
        frequencyMap[resources.getString(R.string.transfer_every_2_months)] =
            Frequency2.EVERY_2_MONTHS.value
        frequencyMap[resources.getString(R.string.transfer_every_3_months)] =
            Frequency2.EVERY_3_MONTHS.value
        frequencyMap[resources.getString(R.string.transfer_every_4_months)] =
            Frequency2.EVERY_4_MONTHS.value
        frequencyMap[resources.getString(R.string.transfer_every_6_months)] =
            Frequency2.EVERY_6_MONTHS.value
        frequencyMap[resources.getString(R.string.transfer_every_year)] =
            Frequency2.EVERY_YEAR.value

        return frequencyMap
    }
}
