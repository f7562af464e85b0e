/*
 * Stores each program's scenario scripts under a server and program key. It also keeps counters
 * for each scenario per survey, split into hour, day, week and total counts.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Scenario
import com.brabelia.mobilesdk.database.externals.ScenarioCounter

interface ScenarioDb {
    fun getScenarios(serverId: String, programKey: String): List<Scenario>
    fun createOrUpdate(serverId: String, programKey: String, scenarioId: Long, script: String)
    fun deleteScenarios(serverId: String, programKey: String)
    /**
     * Removes the stored counters of every scenario of the program; the scenarios stay.
     */
    fun deleteCounters(serverId: String, programKey: String)
    /**
     * Counters are keyed by scenario id and survey id, not by program key, and the result is
     * non-null.
     */
    fun getCounters(serverId: String, scenarioId: Long, surveyId: String): ScenarioCounter
    fun createOrUpdateCounter(serverId: String, scenarioId: Long, surveyId: String, currentHourCount: Long, currentDayCount: Long, currentWeekCount: Long, totalCount: Long)
}
