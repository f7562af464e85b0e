/*
 * Maps field names to constants; fromValue matches case-sensitively and returns UNKNOWN for null
 * or any unmatched string.
 */
package deposit2

enum class AffectedField(val value: String) {
                AMOUNT("Amount"),
                BACK("Back"),
                BOTH("Both"),
                FRONT("Front"),
                UNKNOWN("");

                companion object {
                    fun fromValue(value: String?): AffectedField {
                        return values().find { it.value == value } ?: UNKNOWN
                    }
                }
            }
