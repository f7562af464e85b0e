/*
 * Stores scenario scripts per program key and their usage counters, with every method running its
 * work through runInTriggerTransaction for the given server id. Scripts and counters are saved
 * with replace. Deleting a program key's scenarios removes each scenario's counters before the
 * scenario itself, while deleteCounters removes only the counters and keeps the scripts. Counter
 * reads fall back to all zeros when no row exists.
 */
package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.ScenarioCounterModel
import app.database.entity.ScenarioModel
import com.brabelia.mobilesdk.database.domain.ScenarioDb
import com.brabelia.mobilesdk.database.externals.Scenario
import com.brabelia.mobilesdk.database.externals.ScenarioCounter

internal class RoomScenarioDb(roomProvider: RoomDatabaseProvider) : TriggerTransactions(roomProvider),
    ScenarioDb {
    override fun createOrUpdate(serverId: String, programKey: String, scenarioId: Long, script: String) {
        runInTriggerTransaction(serverId) {
            it.getScenarioDao().replace(ScenarioModel(programKey, scenarioId, script))
        }
    }

    /**
     * getCounters later reads a row back by counterId and surveyId together.
     */
    override fun createOrUpdateCounter(
        serverId: String,
        counterId: Long,
        surveyId: String,
        currentDayCount: Long,
        currentHourCount: Long,
        currentWeekCount: Long,
        totalCount: Long
    ) {
        runInTriggerTransaction(serverId) {
            it.getScenarioCounterDao().replace(
                ScenarioCounterModel(
                    counterId,
                    surveyId,
                    currentDayCount,
                    currentHourCount,
                    currentWeekCount,
                    totalCount
                )
            )
        }
    }

    /**
     * Counters are found by passing each scenario's scenarioId to the counter DAO's get, and every
     * counter returned is deleted before its scenario row is.
     */
    override fun deleteScenarios(serverId: String, programKey: String) {
        runInTriggerTransaction(serverId) { database ->
            val scenarios = database.getScenarioDao()
            val scenarioList = scenarios.getAll(programKey)
            val scenarioCounters = database.getScenarioCounterDao()

            scenarioList.forEach { scenario ->
                scenarioCounters.get(scenario.scenarioId).forEach {
                    scenarioCounters.delete(it)
                }
                scenarios.delete(scenario)
            }
        }
    }

    /**
     * Same walk as deleteScenarios, but the scenario rows stay, which clears the counts while
     * keeping the scripts.
     */
    override fun deleteCounters(serverId: String, programKey: String) {
        runInTriggerTransaction(serverId) { database ->
            val scenarioCounters = database.getScenarioCounterDao()
            database.getScenarioDao().getAll(programKey).forEach { scenario ->
                scenarioCounters.get(scenario.scenarioId).forEach {
                    scenarioCounters.delete(it)
                }
            }
        }
    }

    override fun getCounters(serverId: String, counterId: Long, surveyId: String): ScenarioCounter {
        return runInTriggerTransaction(serverId) {
            // A missing row yields ScenarioCounter(0, 0, 0, 0), so callers always get a counter,
            // never null.
            it.getScenarioCounterDao().get(counterId, surveyId)?.let { s ->
                ScenarioCounter(
                    s.currentHourCount,
                    s.currentDayCount,
                    s.currentWeekCount,
                    s.totalCount
                )
            } ?: ScenarioCounter(0, 0, 0, 0)
        }
    }

    override fun getScenarios(serverId: String, programKey: String): List<Scenario> {
        return runInTriggerTransaction(serverId) {
            it.getScenarioDao().getAll(programKey).map { model ->
                Scenario(model.scenarioId, model.script)
            }
        }
    }
}
