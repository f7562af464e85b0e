/*
 * Stores programs under a server id and program key, each with a started flag and a published
 * version. It also keeps string preferences for each program, whose values and defaults may be
 * null. Those preferences have their own delete method, deletePrefs.
 */
package com.brabelia.mobilesdk.database.domain

import com.brabelia.mobilesdk.database.externals.Program

interface ProgramDb {
    fun getPrograms(serverId: String): List<Program>
    fun getProgram(serverId: String, programKey: String): Program?
    fun createOrUpdateProgram(serverId: String, programKey: String, started: Boolean, publishedVersion: Long)
    fun updateProgram(serverId: String, programKey: String, started: Boolean)
    fun deleteProgram(serverId: String, programKey: String)

    fun getPref(serverId: String, programKey: String, key: String, defaultValue: String?): String?
    fun createOrUpdatePref(serverId: String, programKey: String, key: String, value: String?)
    fun deletePrefs(serverId: String, programKey: String)
}
