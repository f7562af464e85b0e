/*
 * Holds the mutable display fields that teaser models share, each with a default for an unset
 * value.
 */
package app.insights.teaser

/**
 * The default position of Int.MAX_VALUE puts a teaser with no set position after the others when
 * teasers are sorted by position.
 */
abstract class TeaserModel(
    var instanceId: String = "",
    var title: String? = "",
    var subtitle: String? = "",
    var position: Int? = Int.MAX_VALUE,
    var amount: Double? = -999.99,
    var label: String? = "",
    var caption: String? = "",
    var note: String? = "",
    var enabled: Boolean = true,
) {
    companion object
}
