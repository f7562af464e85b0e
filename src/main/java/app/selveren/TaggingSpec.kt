package app.selveren

/**
 * What a SelveRen screen reports to analytics: the page, its site section and sub-section, and
 * for a click the action's name; contextData goes along as extra values.
 */
data class TaggingSpec(
    val pageName: String,
    val siteSection: String,
    val subSection: String = "",
    val actionName: String? = null,
    val contextData: HashMap<String, Any>? = null
)
