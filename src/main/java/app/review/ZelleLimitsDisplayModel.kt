/*
 * Carries new limit rows and an error flag to the limits screen.
 */
package app.review

data class ZelleLimitsDisplayModel(
    val limitsItem: List<LimitsItem>? = null,
    val displayError: Boolean? = false
)
