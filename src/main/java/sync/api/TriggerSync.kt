/*
 * Keeps local programs, scenarios and scenario counters in step with a server. Counter download
 * requires the program to be stored already and upserts one counter row per returned entry.
 * Program download sends the locally known published version and stores the version the server
 * returns. Only when the server marks the program changed does it replace all scenarios and reload
 * the trigger engine. It applies the returned counters in every case.
 */
package sync.api

import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.database.DbContext
import app.trigger.TriggerContext
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import survey.data.CountersResponse
import survey.data.SurveySyncResponse

internal class TriggerSync : BaseSync() {
    private val requestProvider: ApiRequestProvider get() = syncContext.syncModule.request

    /**
     * Download counters from server.
     */
    suspend fun getCounters(serverId: String, programKey: String): SyncResponse {
        // The program row is only checked for existence; its content is not used.
        val program = DbContext.requireInstance().program.getProgram(serverId, programKey)
            ?: throw ExpressionMessageException("Failed to download counters. To download counters, program must be downloaded locally first. Please first call download programs.")
        val response = requestProvider.getCounters(serverId, programKey)
        val res = response.toJson(CountersResponse::class.java)

        for (c in res.counters) {
            DbContext.requireInstance().scenario.createOrUpdateCounter(
                serverId,
                c.scenarioId,
                c.surveyId,
                c.completesCurrentHour,
                c.completesCurrentDay,
                c.completesCurrentWeek,
                c.completesTotal
            )
        }

        return SyncResponse(response)
    }

    /**
     * Download program from server.
     */
    suspend fun getProgram(serverId: String, programKey: String): SyncResponse {
        val servicLocator = DbContext.Companion
        val program =
            servicLocator.requireInstance().program.getProgram(serverId, programKey)
        // With no stored program the request carries version 0.
        var publishedVersion: Long = 0
        if (program != null) {
            publishedVersion = program.publishedVersion
        }

        val response =
            requestProvider.getProgram(serverId, programKey, publishedVersion)
        val res = response.toJson(SurveySyncResponse::class.java)
        servicLocator.requireInstance().program.createOrUpdateProgram(
            serverId,
            programKey,
            false,
            res.publishedVersion
        )

        if (res.isChanged) {
            // Existing scenarios are deleted first so ones absent from the response do not
            // survive; reloading afterwards makes the trigger engine pick up the new set.
            servicLocator.requireInstance().scenario.deleteScenarios(serverId, programKey)
            for (s in res.scenarios) {
                DbContext.requireInstance().scenario.createOrUpdate(serverId, programKey, s.id, s.script)
            }
            TriggerContext.requireContext().trigger.reloadScenarios(serverId, programKey)
        }

        // Counters are stored even when the program is unchanged.
        for (c in res.counters) {
            DbContext.requireInstance().scenario.createOrUpdateCounter(
                serverId,
                c.scenarioId,
                c.surveyId,
                c.completesCurrentHour,
                c.completesCurrentDay,
                c.completesCurrentWeek,
                c.completesTotal
            )
        }

        return SyncResponse(response)
    }
}
