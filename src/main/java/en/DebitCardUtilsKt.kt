package en

import com.dralevan.debitcard.network.response.carddetails.CardDetail
import com.dralevan.debitcard.network.response.carddetails.Channels
import com.dralevan.debitcard.network.response.carddetails.Mccs
import com.dralevan.debitcard.network.response.cardslist.Card
import com.dralevan.debitcard.network.response.transactions.Transactions
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.debitcard.model.CardStatus
import session2.SessionStore
import app.tracking2.AnalyticsTracker

/**
 * Builds the "Bearer" authorization header value.
 */
fun bearerHeader(sessionStore: SessionStore?): String = "Bearer ${sessionStore?.deviceId.orEmpty()}"

/**
 * Convert boolean value to String ("yes" or "no")
 */
fun Boolean?.yesNo(): String = if (this == true) "yes" else "no"

/**
 * Extension function to get end date of the selected date by updating its time with 11:59 PM
 *
 * @return endDate with time as 11:59 PM.
 */
val Date.endOfDay: Date
    get() {
        // The input's date is kept and only its time fields are set to the last millisecond, e.g.
        // 9:15 AM on a day becomes 23:59:59.999 that same day.
        val endDate = Calendar.getInstance(Locale.US)
        endDate.time = this
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.SECOND, 59)
        endDate.set(Calendar.MILLISECOND, 999)
        return endDate.time
    }

private val closedStatuses =
    listOf(
        CardStatus.CLOSED_STATUS_04,
        CardStatus.CLOSED_STATUS_60,
        CardStatus.CLOSED_STATUS_70,
        CardStatus.CLOSED_STATUS_80,
    )


/**
 * Extension function to get all cards which are inactive but embossed, or active, or on hold (02, 03, 05).
 *
 * @return the filtered cards, or null when the list is null
 */

fun List<Card>?.filterActiveCards(): List<Card>? {
    // An inactive card counts only once it has been embossed. Active cards and the on-hold
    // statuses 02, 03 and 05 always count. Closed statuses never count.
    return this?.filter { card ->
        (card.statusDetails.status == CardStatus.INACTIVE.value && card.isCardEmbossed) ||
            listOf(
                CardStatus.ACTIVE.value,
                CardStatus.ON_HOLD_STATUS_02.value,
                CardStatus.ON_HOLD_STATUS_03.value,
                CardStatus.ON_HOLD_STATUS_05.value,
            ).contains(card.statusDetails.status)
    }
}

/**
 * Extension function to get the card which matches with the account number passed.
 *
 * @param accountNumber  which needs to be searched by passing the [accountNumber]
 * @return return card matches with [accountNumber].
 */
fun List<Card>?.findCardByAccountNumber(accountNumber: String): Card? {
    return this?.find { it.accountNumber == accountNumber }
}

/**
 * Extension function to get the card which is active and matches with the account number passed.
 *
 * @param accountNumber  which needs to be searched by passing the [accountNumber]
 * @return return card matches with [accountNumber].
 */
fun List<Card>?.findActiveCardByAccountNumber(accountNumber: String): Card? {
    // Only the active subset is searched, so a closed card with a matching account number gives
    // null.
    return this?.filterActiveCards()?.findCardByAccountNumber(accountNumber)
}

/**
 * Extension function to mask card last four digits with dot symbol.
 *
 * @return card last four digits prefixed with dots, or an empty string when there are no digits
 */
fun Card?.maskLastFourDigits(dotsCount: Int = 2): String {
    return maskWithDots(this?.lastFourDigits, dotsCount)
}

/**
 * Extension function to mask the card detail's account number.
 * @param dotsCount  how many dots need to be displayed
 * @param visibleDigitCount  how many digits need to be visible
 * @return return Account Number with the required display
 */
fun CardDetail?.maskAccountNumber(dotsCount: Int = 2, visibleDigitCount: Int = 4): String {
    // Only the last digits are kept, e.g. "123456789" with the defaults gives two dots followed by
    // "6789". A number shorter than visibleDigitCount is shown whole.
    return maskWithDots(this?.accountNumber?.takeLast(visibleDigitCount), dotsCount)
}

/**
 * Get the amount which is effectively applied to the account. The "cardHolderAmount" is used
 * when it is positive. Otherwise, for a domestic transaction the "txnAmount" is used. In all
 * other cases the "cardHolderAmount" is used, or zero when it is missing.
 */
fun Transactions?.effectiveAmount(): BigDecimal {
    if (this == null) return BigDecimal.ZERO
    return when {
        // A positive card holder amount always wins. A zero or negative one is replaced by the
        // transaction amount only for domestic transactions.
        cardHolderAmount != null && cardHolderAmount > BigDecimal.ZERO -> cardHolderAmount
        isDomestic == true && txnAmount != null -> txnAmount
        else -> cardHolderAmount ?: BigDecimal.ZERO
    }
}

/**
 * @return true for [CardStatus.CLOSED_STATUS_04], [CardStatus.CLOSED_STATUS_60], [CardStatus.CLOSED_STATUS_70], [CardStatus.CLOSED_STATUS_80]
 */
fun Card.isClosedStatus() = closedStatuses.map { it.value }.contains(statusDetails.status)

/**
 * Checks if the given string value is present in the list of allowed names/values.
 *
 * @param categoryCode The value to check if included in the allowed list of names/values.
 *
 * @return `true` if value is present in the allowed list of names, or `false` otherwise.
 */
fun Mccs?.isMccAllowed(categoryCode: String): Boolean = this?.allowMccsNames?.contains(categoryCode) ?: false

/**
 * Checks if the given string value is absent from the list of names/values which are not allowed.
 *
 * @param categoryCode The value to check if included in the declined list of names/values.
 *
 * @return `true` if the declined list exists and does not contain the value, or `false` otherwise.
 */
fun Mccs?.isMccNotDeclined(categoryCode: String): Boolean = this?.declineMccsNames?.let { categoryCode !in it } ?: false

/**
 * This is the same rule for inactive cards that filterActiveCards applies to a Card.
 */
fun CardDetail.isInactiveEmbossed() = statusDetails.status == CardStatus.INACTIVE.value && isCardEmbossed

fun Card.isInactiveNotEmbossed() = !isCardEmbossed && statusDetails.status == CardStatus.INACTIVE.value

fun CardDetail.isOnHold() =
        listOf(CardStatus.ON_HOLD_STATUS_02.value, CardStatus.ON_HOLD_STATUS_03.value, CardStatus.ON_HOLD_STATUS_05.value).contains(statusDetails.status)

/**
 * A null Channels or a missing allow list counts as not allowed.
 */
fun Channels?.isChannelAllowed(categoryCode: String): Boolean = this?.allowChannels?.contains(categoryCode) ?: false

/**
 * A missing decline list gives false, not true, the same way isMccNotDeclined does.
 */
fun Channels?.isChannelNotDeclined(categoryCode: String): Boolean = this?.declineChannels?.let { categoryCode !in it } ?: false

/**
 * Prefixes the value with the given number of dots; a missing value gives an empty string.
 */
private fun maskWithDots(value: String?, dotsCount: Int): String {
    // Each dot is the bullet character U+2022, so a count of 2 puts two bullets before the value.
    val dots = "\u2022".repeat(dotsCount)
    return value?.let { dots + it } ?: ""
}

/**
 *  Extension function to pass pageName which is used to track site catalyst analytics.
 *
 * @param pageName which tracks site catalyst.
 */
fun AnalyticsTracker?.sendClickEvent(pageName: String, siteSection: String = "Manage Debit Card", subChannel: String = "", clickName: String = "Save", contextData: HashMap<String, Any>? = null) {
    this?.trackActionWithExtras(
        pageName,
        siteSection,
        subChannel,
        clickName,
        contextData
    )
}

/**
 *  Extension function to pass pageName which is used to track site catalyst analytics.
 *
 * @param pageName which tracks site catalyst.
 */
fun AnalyticsTracker?.trackPageView(pageName: String, siteSection: String = "Manage Debit Card", subChannel: String = "") {
    this?.trackState(pageName, siteSection, subChannel)
}

/**
 * Joins the characters with spaces, writing '0' as "zero".
 */
fun CharSequence.toSpacedString(): String =
    asSequence()
        .map {
            // Each zero is spelled out, e.g. "102" becomes "1 zero 2".
            if (it == '0') "zero" else it
        }.joinToString(" ")

/**
 * Converts a two-letter country code into its flag emoji; other values are returned unchanged.
 */
fun String.toFlagEmoji(): String {
    // Only two-character values are converted; anything else, including blank text, comes back as
    // it is.
    if (isBlank() || length != 2) return this
    val countryCodeChar = uppercase(Locale.getDefault())
    // A letter is moved into the Unicode regional indicator range, which starts at 0x1F1E6 for
    // 'A'. For example, 'U' (0x55) gives 0x1F1E6 + 20 = 0x1F1FA.
    val firstCharCodePoint = Character.codePointAt(countryCodeChar, 0) - 'A'.code + 0x1F1E6
    val secondCharCodePoint = Character.codePointAt(countryCodeChar, 1) - 'A'.code + 0x1F1E6
    // Non-letters are checked only after the code points are computed, so digits are returned
    // unchanged instead of becoming wrong symbols.
    return if (Character.isLetter(countryCodeChar[0]) && Character.isLetter(countryCodeChar[1])) {
        String(Character.toChars(firstCharCodePoint)) + String(Character.toChars(secondCharCodePoint))
    } else {
        this
    }
}
