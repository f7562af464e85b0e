/*
 * Reads and writes one respondent's stored data, found by server id, survey id and respondent
 * guid. The data sits in four string maps: the response, its control values, custom data and
 * respondent values. Every method may throw ExpressionMessageException.
 */
package com.brabelia.mobilesdk.database.domain

import app.database.error.ExpressionMessageException

interface ResponseDb {
    @Throws(ExpressionMessageException::class)
    fun getResponse(serverId: String, surveyId: String, respondentGuid: String): Map<String, String>
    @Throws(ExpressionMessageException::class)
    fun getCustomData(serverId: String, surveyId: String, respondentGuid: String): Map<String, String>
    /**
     * Single-key form of getCustomData, which returns null where the map form returns a whole map.
     */
    @Throws(ExpressionMessageException::class)
    fun getCustomData(serverId: String, surveyId: String, respondentGuid: String, key: String): String?
    @Throws(ExpressionMessageException::class)
    fun getResponseControl(serverId: String, surveyId: String, respondentGuid: String): Map<String, String>
    @Throws(ExpressionMessageException::class)
    fun getRespondentValue(serverId: String, surveyId: String, respondentGuid: String): Map<String, String>
    @Throws(ExpressionMessageException::class)
    fun updateResponse(serverId: String, surveyId: String, respondentGuid: String, response: Map<String, String?>, responseControl: Map<String, String?>)
    @Throws(ExpressionMessageException::class)
    fun updateCustomData(serverId: String, surveyId: String, respondentGuid: String, data: Map<String, String>)
    @Throws(ExpressionMessageException::class)
    fun updateRespondentValue(serverId: String, surveyId: String, respondentGuid: String, data: Map<String, String?>)
}
