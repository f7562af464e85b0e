/*
 * Holds a feature flag's id and on/off state, and derives a spaced display label from the id.
 */
package feature.flags

data class Feature(val id: String, val isEnabled: Boolean) {
    val displayName: String
        get() {
            // Drops the first two characters, then adds spaces at case and letter-to-non-letter
            // boundaries: "xxShowHTMLPage2" gives "Show HTML Page 2". Ids under two characters
            // throw.
            val camelCaseId: String = id.substring(2)
            return CAMEL_CASE_SPLITTER.replace(camelCaseId, " ")
        }

    override fun toString(): String {
        return "Feature(id=$id, isEnabled=$isEnabled)"
    }

    companion object {
        private val CAMEL_CASE_SPLITTER: Regex = Regex(
            String.format(
                "%s|%s|%s",
                "(?<=[A-Z])(?=[A-Z][a-z])",
                "(?<=[^A-Z])(?=[A-Z])",
                "(?<=[A-Za-z])(?=[^A-Za-z])"
            )
        )
    }
}
