/*
 * Event kinds covering the transaction lifecycle, user and system errors, clicks, login settings,
 * capture details and uploads.
 */
package analytics;

public enum AnalyticsEvent {
    START_TRANSACTION,
    TRANSACTION_AMOUNT,
    COMPLETE_TRANSACTION,
    CANCEL_TRANSACTION,
    USER_ERROR,
    SYSTEM_ERROR,
    BUTTON_CLICK,
    LOGIN_TYPE,
    FINGERPRINT_ENABLED,
    PASSCODE_ENABLED,
    CAPTURE_TYPE,
    CAPTURE_TIME,
    CAPTURE_DIMENSIONS,
    CAPTURE_RESULT,
    UPLOAD,
}
