/*
 * Links a scenario id and its script text to a program key.
 */
package app.database.entity

data class ScenarioModel(val programKey: String, val scenarioId: Long, val script: String)
