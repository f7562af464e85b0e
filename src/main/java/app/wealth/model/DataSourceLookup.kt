/*
 * Finds the GoalCategory whose value equals the given string, defaulting to UNKNOWN.
 */
package app.wealth.model

fun fromValue(value: String?): GoalCategory {
    return GoalCategory.values().firstOrNull {
        it.value == value
    } ?: GoalCategory.UNKNOWN
}
