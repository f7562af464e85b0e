/*
 * Maps status constants to the raw strings they match. The companion helpers sort a raw status
 * string into the ineligible, pending, available or successful group.
 */
package app.enroll.model

enum class VerificationStatus2(val value: String) {
    NOT_VERIFIED("0"),
    SUCCESS("1"),
    PHONE_INELIGIBLE("2"),
    NOT_AVAILABLE("4"),
    PENDING("Pending"),
    IN_PROGRESS("Inprogress"),
    VALIDATED("Validated"),
    VERIFIED("Verified"),
    DELETED("Deleted"),
    EMAIL_INELIGIBLE("Failed");

    companion object {
        fun isIneligible(s: String?) : Boolean {
            if (s == null) { return false }
            return (s == PHONE_INELIGIBLE.value || s == EMAIL_INELIGIBLE.value)
        }
        /**
         * Takes a non-null String, unlike the other helpers.
         */
        fun isPending(status: String): Boolean {
            return (status == PENDING.value || status == IN_PROGRESS.value || status == NOT_VERIFIED.value)
        }
        /**
         * True for any non-null string other than the NOT_AVAILABLE and DELETED values, unknown
         * values included.
         */
        fun isAvailable(s: String?): Boolean {
            if (s == null) { return false }
            return (s != NOT_AVAILABLE.value && s != DELETED.value)
        }
        fun isSuccessful(s: String?) : Boolean {
            if (s == null) { return false }
            return (s == VALIDATED.value || s == VERIFIED.value || s == SUCCESS.value)
        }
    }
}
