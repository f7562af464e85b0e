/*
 * Maps a raw style string to a CardStyle by exact, case-sensitive match on value; null, empty or
 * unmatched input gives UNKNOWN.
 */
package app.prospect2

enum class CardStyle(val value: String) {
    CARD_STYLE_1("cardStyle1"),
    CARD_STYLE_2("cardStyle2"),
    CARD_STYLE_3("cardStyle3"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): CardStyle {
            if (value.isNullOrEmpty()) {
                return UNKNOWN
            }

            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
