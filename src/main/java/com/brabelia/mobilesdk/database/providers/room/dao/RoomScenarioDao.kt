/*
 * Scenario access: list all scenarios or those under a program key, and insert, replace, update or
 * delete a single record.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.ScenarioModel

internal interface RoomScenarioDao {

    fun getAll(): List<ScenarioModel>

    fun getAll(programKey: String): List<ScenarioModel>

    fun insert(value: ScenarioModel)

    fun replace(value: ScenarioModel)

    fun update(value: ScenarioModel)

    fun delete(value: ScenarioModel)
}
