package app.zelle.core

/**
 * The screen that Zelle (or RTP) opens with, as the sign-on checks decide it; NOT_YET_DETERMINED
 * until they have run.
 */
enum class ZelleScreen {
    NOT_YET_DETERMINED,
    RTP,
    TWO_WAY_SMS,
    TWO_WAY_SMS_OUTAGE,
    INTERRUPT,
    PROFILE,
    WELCOME,
    INELIGIBLE,
    EMAIL_OUTAGE,
    RESTRICTED_HOLD_OUTAGE,
    SUSPENDED_OUTAGE,
    PROFILE_RESTRICTION,
    VERIFY_RESTRICTED_TOKENS,
    UNAVAILABLE
}
