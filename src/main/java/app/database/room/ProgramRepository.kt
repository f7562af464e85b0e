/*
 * Keeps program records and their key/value preferences for one server, running every read and
 * write inside a transaction on the trigger database that getTriggerDatabase returns for the
 * serverId. Each method gets its DAO from the database passed to the block, so any check and write
 * in one call share a single transaction. Stored models are turned into Program values whose
 * serverId comes from the argument, not from the row.
 */
package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.ProgramModel
import app.database.entity.ProgramPrefModel
import com.brabelia.mobilesdk.database.domain.ProgramDb
import com.brabelia.mobilesdk.database.externals.Program

/**
 * Implementation of [ProgramDb] domain wrapper using [Room].
 */
class ProgramRepository(provider: RoomDatabaseProvider): TriggerTransactions(provider),
        ProgramDb {

    /**
     * replace writes the pref whether or not the programKey and key pair already exists, and a
     * null value is stored as given.
     */
    override fun createOrUpdatePref(serverId: String, programKey: String, key: String, value: String?) {
        runInTriggerTransaction(serverId) { db ->
            db.getProgramPrefDao()
                    .replace(ProgramPrefModel(
                            programKey = programKey,
                            key = key,
                            value = value))
        }
    }

    /**
     * If a row exists, only started and publishedVersion change and its other fields are kept; if
     * not, a new row is inserted.
     */
    override fun createOrUpdateProgram(serverId: String, programKey: String, started: Boolean, publishedVersion: Long) {
        runInTriggerTransaction(serverId) { db ->
            val dao = db.getProgramDao()
            dao.get(programKey)?.let {
                it.started = started
                it.publishedVersion = publishedVersion
                dao.update(it)
            }?: run {
                dao.insert(ProgramModel(programKey = programKey,
                        started = started,
                        publishedVersion = publishedVersion))
            }
        }
    }

    /**
     * Every pref row for programKey is deleted one at a time; no match leaves the database
     * unchanged.
     */
    override fun deletePrefs(serverId: String, programKey: String) {
        runInTriggerTransaction(serverId) { db ->
            val dao = db.getProgramPrefDao()
            dao.getAll(programKey = programKey).forEach {
                dao.delete(it)
            }
        }
    }

    override fun deleteProgram(serverId: String, programKey: String) {
        runInTriggerTransaction(serverId) { db ->
            val dao = db.getProgramDao()
            dao.getAll(programKey = programKey).forEach {
                dao.delete(it)
            }
        }
    }

    /**
     * A stored pref with a null value returns null, not defaultValue; unlike
     * PrefRepository.getPref, a missing pref is not written back.
     */
    override fun getPref(serverId: String, programKey: String, key: String, defaultValue: String?): String? {
        return runInTriggerTransaction(serverId) { db ->
            val pref = db.getProgramPrefDao().get(programKey = programKey, key = key)
            if (pref != null) pref.value else defaultValue
        }

    }

    /**
     * Returns null when no row matches programKey.
     */
    override fun getProgram(serverId: String, programKey: String): Program? {
        return runInTriggerTransaction(serverId) { db ->
            db.getProgramDao().get(programKey)?.let {
                Program(
                        serverId = serverId,
                        programKey = it.programKey,
                        started = it.started,
                        publishedVersion = it.publishedVersion)
            }
        }
    }

    override fun getPrograms(serverId: String): List<Program> {
        return runInTriggerTransaction(serverId) { db ->
            db.getProgramDao().getAll().map {
                Program(
                        serverId = serverId,
                        programKey = it.programKey,
                        started = it.started,
                        publishedVersion = it.publishedVersion)
            }
        }
    }

    /**
     * An unknown programKey does nothing; unlike createOrUpdateProgram, no row is inserted and
     * publishedVersion is left as stored.
     */
    override fun updateProgram(serverId: String, programKey: String, started: Boolean) {
        runInTriggerTransaction(serverId) { db ->
            val dao = db.getProgramDao()
            dao.get(programKey)?.let {
                it.started = started
                dao.update(it)
            }
        }
    }

}
