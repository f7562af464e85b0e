/*
 * Program access: fetch one by key, list all or those under a program key, and insert, update or
 * delete a record.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import app.database.entity.ProgramModel

internal interface RoomProgramDao {

    fun get(key: String): ProgramModel?

    fun getAll(): List<ProgramModel>

    fun getAll(programKey: String): List<ProgramModel>

    fun insert(model: ProgramModel)

    fun update(model: ProgramModel)

    fun delete(model: ProgramModel)
}
