/*
 * Holds a scenario's value with hourly, daily, weekly and total counts, all immutable, so changed
 * counts need a new instance such as one from copy().
 */
package app.database.entity

data class ScenarioCounterModel(val scenarioId: Long, val value: String,
                                    val currentHourCount: Long,
                                    val currentDayCount: Long,
                                    val currentWeekCount: Long,
                                    val totalCount: Long)
