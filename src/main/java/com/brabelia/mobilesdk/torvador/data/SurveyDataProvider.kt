/*
 * Declares storage of survey data per respondent. A survey source is loaded by server and source
 * id. Respondent values, responses, response control and custom data are read as string-keyed
 * maps. Respondents can be created, and the write operation stores a result status together with
 * up to three optional data stores.
 */
package com.brabelia.mobilesdk.torvador.data

import com.brabelia.mobilesdk.torvador.ResultStatus
import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore
import app.survey.provider.RespondentInfo

interface SurveyDataProvider {
    fun load(serverId: String, sourceId: String)
    fun readRespondentValue(respondentGuid: String): Map<String, String?>
    fun readResponse(respondentGuid: String): Map<String, String?>
    fun readResponseControl(respondentGuid: String): Map<String, String?>
    fun readRespondent(respondentGuid: String): RespondentInfo?
    fun createRespondent(respondent: RespondentInfo)
    fun readCustomData(respondentGuid: String): Map<String, String>?
    fun writeCustomData(respondentGuid: String, data: Map<String, String>)
    fun write(
        respondentGuid: String,
        resultStatus: ResultStatus,
        respondentValueStore: SurveyDataStore?,
        responseStore: SurveyDataStore?,
        responseControlStore: SurveyDataStore?
    )
}
