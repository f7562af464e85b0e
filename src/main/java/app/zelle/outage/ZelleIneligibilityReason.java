/*
 * Reasons the transfer service may be unavailable, from outages and suspensions to restrictions,
 * holds and no payees.
 */
package app.zelle.outage;

public enum ZelleIneligibilityReason {
    UNAVAILABLE,
    INELIGIBLE,
    ZELLE_SUSPENDED,
    ZELLE_EMAIL_OUTAGE,
    ZELLE_RESTRICTED_HOLD,
    ZELLE_PROFILE_RESTRICTION,
    ZELLE_NO_PAYEES
}
