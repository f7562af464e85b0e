/*
 * Tracks the respondents of each survey on a server, each found by guid and also carrying an sid.
 * It holds their result status, the steps of their upload and their removal. Every method may
 * throw ExpressionMessageException. The four setUpdate methods mark an upload as pending, in
 * progress, succeeded or failed. resetInProgressToUpload works on a whole survey rather than on
 * one guid.
 */
package com.brabelia.mobilesdk.database.domain

import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.database.externals.SurveyRespondent
import com.brabelia.mobilesdk.torvador.ResultStatus

interface RespondentDb {
    @Throws(ExpressionMessageException::class)
    fun getPendingRespondents(serverId: String, surveyId: String): List<SurveyRespondent>
    @Throws(ExpressionMessageException::class)
    fun getDeletedRespondents(serverId: String, surveyId: String): List<SurveyRespondent>
    @Throws(ExpressionMessageException::class)
    fun getRespondent(serverId: String, surveyId: String, guid: String): SurveyRespondent?
    @Throws(ExpressionMessageException::class)
    fun createOrUpdate(serverId: String, surveyId: String, guid: String, sid: String)
    @Throws(ExpressionMessageException::class)
    fun updateStatus(serverId: String, surveyId: String, guid: String, status: ResultStatus)
    @Throws(ExpressionMessageException::class)
    fun setUpdatePending(serverId: String, surveyId: String, guid: String)
    @Throws(ExpressionMessageException::class)
    fun setUpdateProgress(serverId: String, surveyId: String, guid: String)
    @Throws(ExpressionMessageException::class)
    fun setUpdateSuccess(serverId: String, surveyId: String, guid: String)
    @Throws(ExpressionMessageException::class)
    fun setUpdateError(serverId: String, surveyId: String, guid: String)
    @Throws(ExpressionMessageException::class)
    fun deleteRespondent(serverId: String, surveyId: String, guid: String)
    /**
     * Exists alongside deleteRespondent, and the two removal calls take the same keys.
     */
    @Throws(ExpressionMessageException::class)
    fun cleanupRespondent(serverId: String, surveyId: String, guid: String)
    @Throws(ExpressionMessageException::class)
    fun resetInProgressToUpload(serverId: String, surveyId: String)
}
