package app.debitcard.model

/**
 * Debit card status as the card service sends it in statusDetails.status: active, inactive (not yet
 * activated), the on-hold codes and the closed codes.
 */
enum class CardStatus(val value: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    ON_HOLD_STATUS_02("02"),
    ON_HOLD_STATUS_03("03"),
    ON_HOLD_STATUS_05("05"),
    CLOSED_STATUS_04("04"),
    CLOSED_STATUS_60("60"),
    CLOSED_STATUS_70("70"),
    CLOSED_STATUS_80("80")
}
