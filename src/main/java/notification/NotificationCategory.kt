/*
 * Maps notification category codes, received as strings, to enum constants that also carry a
 * numeric id, and groups the constants for debit-card and bucket-milestone handling.
 * fromCategoryCode resolves a code and falls back to NONE; the two flags then classify an
 * already-resolved category.
 */
package notification

enum class NotificationCategory(
    val categoryId: Int,
    val categoryCode: String
) {
    NONE(0, ""),
    LOGOUT(1, "logout"),
    STK_BUCKETS(10, "bucket"),
    STK_BOOSTERS(11, "booster"),
    AUTO(30, "upcoming-due-date"),
    STK_BUCKETS_25_PCT(40, "25-percent-milestone"),
    STK_BUCKETS_50_PCT(50, "50-percent-milestone"),
    STK_BUCKETS_75_PCT(60, "75-percent-milestone"),
    STK_BUCKETS_100_PCT(70, "100-percent-milestone"),
    DEBITCARD_ALERT_APPROVE_ALL(100, "alert-approve-all"),
    DEBITCARD_ALERT_CROSS_BORDER(105, "alert-cross-border"),
    DEBITCARD_ALERT_GEO_LOCATIONS(110, "alert-geo-locations"),
    DEBITCARD_ALERT_MERCHANT_CATEGORY(115, "alert-merchant-category"),
    DEBITCARD_ALERT_TRANSACTION_AMOUNT(120, "alert-transaction-amount"),
    DEBITCARD_ALERT_TRANSACTION_CHANNEL(125, "alert-transaction-channel"),
    DEBITCARD_DECLINE_ALL_CARD_DISABLED(130, "decline-all-card-disabled"),
    DEBITCARD_DECLINE_CROSS_BORDER(135, "decline-cross-border"),
    DEBITCARD_DECLINE_GEO_LOCATION(140, "decline-geo-location"),
    DEBITCARD_DECLINE_MERCHANT_CATEGORY(145, "decline-merchant-category"),
    DEBITCARD_DECLINE_TRANSACTION_AMOUNT(150, "decline-transaction-amount"),
    DEBITCARD_DECLINED_TRANSACTION_CHANNEL(155, "declined-transaction-channel");

    /**
     * Builds a new list on each read; true for all twelve DEBITCARD_ constants, alert and decline
     * alike.
     */
    val isDebitCardNotification: Boolean
        get() = listOf(
            DEBITCARD_ALERT_APPROVE_ALL,
            DEBITCARD_ALERT_CROSS_BORDER,
            DEBITCARD_ALERT_GEO_LOCATIONS,
            DEBITCARD_ALERT_MERCHANT_CATEGORY,
            DEBITCARD_ALERT_TRANSACTION_AMOUNT,
            DEBITCARD_ALERT_TRANSACTION_CHANNEL,
            DEBITCARD_DECLINE_ALL_CARD_DISABLED,
            DEBITCARD_DECLINE_CROSS_BORDER,
            DEBITCARD_DECLINE_GEO_LOCATION,
            DEBITCARD_DECLINE_MERCHANT_CATEGORY,
            DEBITCARD_DECLINE_TRANSACTION_AMOUNT,
            DEBITCARD_DECLINED_TRANSACTION_CHANNEL
        ).contains(this)

    /**
     * True only for the four percentage milestones; plain STK_BUCKETS gives false.
     */
    val isStkBucketPct: Boolean
        get() = listOf(
            STK_BUCKETS_25_PCT, STK_BUCKETS_50_PCT, STK_BUCKETS_75_PCT, STK_BUCKETS_100_PCT
        ).contains(this)

    companion object {
        // Linear scan in declaration order with an exact, case-sensitive match. "booster" returns
        // STK_BOOSTERS, while "Booster", an unknown code or null returns NONE.
        fun fromCategoryCode(categoryCode: String?): NotificationCategory {
            NotificationCategory.values().forEach {
                if (it.categoryCode == categoryCode) return it
            }
            return NONE
        }
    }
}
