/*
 * Maps review action names to constants; fromValue matches the exact string and falls back to
 * UNKNOWN for null or unrecognised input.
 */
package deposit2

enum class ReviewAction(val value: String) {
                REJECT("Reject"),
                RESUBMIT("Resubmit"),
                FIX("Fix"),
                CONFIRM("Confirm"),
                UNKNOWN("");

                companion object {
                    fun fromValue(value: String?): ReviewAction {
                        return values().find { it.value == value } ?: UNKNOWN
                    }
                }
            }
