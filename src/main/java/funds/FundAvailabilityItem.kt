package funds

/** One row of a check's fund availability: a label and its value, or (DESCRIPTION) a single line of text. */
data class FundAvailabilityItem(
    val leftText: String,
    val rightText: String,
    val type: Type,
) {
    enum class Type { DEFAULT, DESCRIPTION }
}
