package app.enroll.model

/** Fraud review status of a Zelle payment event. */
enum class FraudStatus(val value: String) {
    NONE("None"),
    IN_PROGRESS("InProgress"),
    DELAYED("Delayed"),
    ON_HOLD("OnHold"),
    RELEASED("Released"),
    OVERRIDED("Overrided")
}
