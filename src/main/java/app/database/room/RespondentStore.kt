/*
 * Keeps per-survey upload records and moves each through an upload lifecycle for the SDK's
 * respondent interface. Every operation opens a transaction scoped to a server and survey, reads
 * or writes rows through the respondent DAO, and converts rows to SurveyRespondent on the way out.
 * A record starts as INCOMPLETE with upload state NONE. It is then marked PENDING, IN_PROGRESS,
 * ERROR or SUCCESS by the uploader. Pending and errored rows are handed out in small batches, and
 * IN_PROGRESS rows older than a cutoff are returned to PENDING.
 */
package app.database.room

import app.database.RoomDatabaseProvider
import app.database.entity.UploadRecordModel
import app.util2.wrapDate
import com.brabelia.mobilesdk.database.domain.RespondentDb
import com.brabelia.mobilesdk.database.externals.SurveyRespondent
import com.brabelia.mobilesdk.torvador.ResultStatus
import com.brabelia.mobilesdk.torvador.TaskState
import java.util.Date

class RespondentStore(provider: RoomDatabaseProvider) : SurveyTransactions(provider), RespondentDb {

    /**
     * Caps how many rows getPendingRespondents returns per call, so at most 5 are handed out in
     * one batch.
     */
    private val limit = 5

    /**
     * Both code lookups use !!, so a stored status or uploadStatus that maps to no enum value
     * throws a NullPointerException here instead of returning a partial respondent.
     */
    private fun toRespondent(e: UploadRecordModel): SurveyRespondent {
        return SurveyRespondent(
            e.guid,
            e.sid,
            ResultStatus.fromValue(e.status)!!,
            TaskState.fromCode(e.uploadStatus)!!,
            e.lastUploadTime,
            e.nextUploadTime,
            e.uploadRetry,
            e.deleted
        )
    }

    /**
     * Looks the row up with the flag set to true, the same flag getDeletedRespondents passes, and
     * removes it outright, unlike deleteRespondent, which only flags it.
     */
    override fun cleanupRespondent(serverId: String, surveyId: String, guid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, true)?.let {
                database.getRespondentDao().delete(it)
            }
        }
    }

    override fun createOrUpdate(serverId: String, surveyId: String, guid: String, sid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            val existingRespondent = database.getRespondentDao().get(guid)
            // An existing row is written back with its current fields, so sid is only stored when
            // the row is first inserted.
            if (existingRespondent != null) {
                database.getRespondentDao().update(existingRespondent)
            } else {
                // New rows start with retry count 0, not deleted, and both upload times set to the
                // current wrapped date, so they are not yet in a pending state.
                database.getRespondentDao().insert(UploadRecordModel(
                    guid,
                    sid,
                    ResultStatus.INCOMPLETE.value,
                    TaskState.NONE.code,
                    Date().wrapDate().toDate(),
                    Date().wrapDate().toDate(),
                    0,
                    false))
            }
        }
    }

    override fun deleteRespondent(serverId: String, surveyId: String, guid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            val respondent = database.getRespondentDao().get(guid, false)
            respondent?.let {
                // Soft delete: the row stays in the table with deleted set and is only removed by
                // cleanupRespondent.
                database.getRespondentDao().update(it.apply { deleted = true })
            }
        }
    }

    override fun getDeletedRespondents(serverId: String, surveyId: String): List<SurveyRespondent> {
        return runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().getAll(true).map { toRespondent(it) }
        }
    }

    /**
     * Asks the DAO for non-deleted rows in PENDING or ERROR state, passing the current time so
     * that nextUploadTime can be compared, limited to the batch size.
     */
    override fun getPendingRespondents(serverId: String, surveyId: String): List<SurveyRespondent> {
        return runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao()
                .getPending(false, TaskState.PENDING.code, TaskState.ERROR.code, limit, Date())
                .map { toRespondent(it) }
        }
    }

    override fun getRespondent(serverId: String, surveyId: String, guid: String): SurveyRespondent? {
        return runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, false)?.let { toRespondent(it) }
        }
    }

    override fun resetInProgressToUpload(serverId: String, surveyId: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao()
                .getResetInProgressEligible(TaskState.IN_PROGRESS.code, Date().wrapDate().shiftBy(-5))
                .forEach { respondent ->
                    database.getRespondentDao().update(respondent.apply { uploadStatus = TaskState.PENDING.code })
                }
        }
    }

    override fun setUpdateError(serverId: String, surveyId: String, guid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, false)?.let { respondent ->
                database.getRespondentDao().update(respondent.apply {
                    uploadStatus = TaskState.ERROR.code
                    // The counter is incremented before the next line reads it, so the backoff
                    // grows linearly: the first error shifts nextUploadTime by 2, the second by 4
                    // and the third by 6.
                    uploadRetry += 1
                    nextUploadTime = Date().wrapDate().shiftBy(uploadRetry * 2)
                })
            }
        }
    }

    override fun setUpdatePending(serverId: String, surveyId: String, guid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, false)?.let { respondent ->
                database.getRespondentDao().update(respondent.apply {
                    uploadStatus = TaskState.PENDING.code
                })
            }
        }
    }

    override fun setUpdateProgress(serverId: String, surveyId: String, guid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, false)?.let { respondent ->
                database.getRespondentDao().update(respondent.apply {
                    uploadStatus = TaskState.IN_PROGRESS.code
                    // Recording the start time here is what later lets resetInProgressToUpload
                    // detect rows left in progress.
                    lastUploadTime = Date()
                })
            }
        }
    }

    override fun setUpdateSuccess(serverId: String, surveyId: String, guid: String) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, false)?.let { respondent ->
                database.getRespondentDao().update(respondent.apply {
                    uploadStatus = TaskState.SUCCESS.code
                    // A successful upload also flags the row as deleted, so it leaves the pending
                    // query and shows up in getDeletedRespondents for cleanup.
                    deleted = true
                })
            }
        }
    }

    override fun updateStatus(serverId: String, surveyId: String, guid: String, status: ResultStatus) {
        runInSurveyTransaction(serverId, surveyId) { database ->
            database.getRespondentDao().get(guid, false)?.let { respondent ->
                database.getRespondentDao().update(respondent.apply {
                    // Only the survey result status changes; the upload state and retry fields are
                    // left as they are.
                    this.status = status.value
                })
            }
        }
    }
}
