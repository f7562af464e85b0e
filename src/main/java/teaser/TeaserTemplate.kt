package teaser

/** The layout that an insight's teaser is drawn with, as the insights service names it (Insight.teaserTemplate). */
enum class TeaserTemplate(val serverName: String) {
    DOUBLE_BOX("DOUBLE_BOX"),
    HORIZONTAL_BAR_CHART("HORIZONTAL_BAR_CHART"),
    IMAGE("IMAGE"),
    LINE_CHART("LINE_CHART"),
    PIE_CHART("PIE_CHART"),
    PIN_CHART("PIN_CHART"),
    SIMPLE_TEXT("TEXT"),
    SINGLE_BOX("SINGLE_BOX"),
    TEXT_AND_BUTTON("TEXT_AND_BUTTON"),
    TRANSACTION_LIST("TRANSACTION_LIST"),
    VERTICAL_BAR_CHART("VERTICAL_BAR_CHART");

    companion object {
        /** The template of that name (either form, any case), or null for one the app does not draw. */
        @JvmStatic
        fun byName(name: String?): TeaserTemplate? =
            values().firstOrNull { it.serverName.equals(name, ignoreCase = true) || it.name.equals(name, ignoreCase = true) }
    }
}
