package app.prospect2

/**
 * The kinds of [Action] that prospect content carries; value is the type string of the content.
 */
enum class ActionType(val value: String) {
    NAVIGATE("navigate"),
    EXPLORE("explore"),
    SUBMIT("submit")
}
