/*
 * Upload-record access for respondents. Reads filter by guid and a deleted flag, and a pending
 * query takes status codes, a retry limit and a next-upload cutoff date. It also inserts, updates
 * and deletes records and lists those eligible for reset by upload status and last-upload time.
 */
package com.brabelia.mobilesdk.database.providers.room.dao

import java.util.Date

import app.database.entity.UploadRecordModel

internal interface RoomRespondentDao {

    fun getAll(deleted: Boolean): List<UploadRecordModel>

    fun get(guid: String, deleted: Boolean): UploadRecordModel?

    fun get(guid: String): UploadRecordModel?

    fun getPending(deleted: Boolean, pendingStatus: Int, errorStatus: Int, maxRetryCount: Int, nextUploadTimeFilter: Date): List<UploadRecordModel>

    fun insert(respondent: UploadRecordModel)

    fun update(respondent: UploadRecordModel)

    fun delete(respondent: UploadRecordModel)

    fun getResetInProgressEligible(uploadStatus: Int, lastUploadTimeFilter: Date): List<UploadRecordModel>
}
