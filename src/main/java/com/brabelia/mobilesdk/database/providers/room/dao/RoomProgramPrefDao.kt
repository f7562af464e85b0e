/*
 * Per-program preference access, keyed by program key plus entry key: list, fetch one, replace or
 * delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.ProgramPrefModel

interface RoomProgramPrefDao {
    fun getAll(programKey: String): List<ProgramPrefModel>

    fun get(programKey: String, key: String): ProgramPrefModel?

    fun replace(value: ProgramPrefModel)

    fun delete(value: ProgramPrefModel)
}
