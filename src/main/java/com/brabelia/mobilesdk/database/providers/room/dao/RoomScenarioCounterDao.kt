/*
 * Per-scenario counter access: list a scenario's counters by id, fetch one by id and key, or
 * replace or delete one.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.ScenarioCounterModel

internal interface RoomScenarioCounterDao {

    fun get(scenarioId: Long): List<ScenarioCounterModel>

    fun get(scenarioId: Long, key: String): ScenarioCounterModel?

    fun replace(value: ScenarioCounterModel)

    fun delete(value: ScenarioCounterModel)
}
