/*
 * Persists and reads survey responses, custom data, respondent values and respondents through the
 * database DAOs, for one server and survey at a time. load stores the server and survey ids, and
 * every later read and write passes them with the respondent GUID to the DbContext DAOs, so load
 * must run before any other call. Exceptions from the DAOs are declared as
 * ExpressionMessageException and pass through to the caller.
 */
package app.survey.provider

import com.brabelia.mobilesdk.torvador.ResultStatus
import com.brabelia.mobilesdk.torvador.data.SurveyDataProvider
import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore
import com.brabelia.mobilesdk.database.DbContext
import app.database.error.ExpressionMessageException

internal class SurveyDataRepository : SurveyDataProvider {

    /**
     * Set only by load; every DAO call below uses them.
     */
    private var serverId: String = ""
    private var surveyId: String = ""

    override fun load(serverId: String, surveyId: String) {
        this.serverId = serverId
        this.surveyId = surveyId
    }

    @Throws(ExpressionMessageException::class)
    override fun writeCustomData(respondentGuid: String, customData: Map<String, String>) {
        DbContext.requireInstance().response.updateCustomData(serverId, surveyId, respondentGuid, customData)
    }

    @Throws(ExpressionMessageException::class)
    override fun write(
        respondentGuid: String,
        resultStatus: ResultStatus,
        respondentValueStore: SurveyDataStore?,
        responseStore: SurveyDataStore?,
        responseControlStore: SurveyDataStore?
    ) {
        // The response, the respondent values and then the status are written as three separate
        // DAO calls. If one throws, the earlier writes stay, and the status is written last. A
        // store that is not given leaves its group as it is.
        DbContext.run {
            // Both maps go to one updateResponse call; when only one store is given, the missing
            // side is passed as an empty map, and the call is skipped only when both are null.
            if (responseControlStore != null || responseStore != null) {
                requireInstance().response.updateResponse(
                    serverId,
                    surveyId,
                    respondentGuid,
                    responseControlStore?.getChangeMap() ?: emptyMap(),
                    responseStore?.getChangeMap() ?: emptyMap()
                )
            }
            if (respondentValueStore != null) {
                requireInstance().response
                    .updateRespondentValue(serverId, surveyId, respondentGuid, respondentValueStore.getChangeMap())
            }
            // Runs even when no store is given, so a call with all three stores null only updates
            // the status.
            requireInstance().respondent.updateStatus(
                serverId,
                surveyId,
                respondentGuid,
                resultStatus
            )
        }
    }

    /**
     * Each read is one DAO call keyed by the ids from load and the GUID, the same keys that write
     * uses.
     */
    @Throws(ExpressionMessageException::class)
    override fun readResponse(respondentGuid: String): Map<String, String> {
        return DbContext.requireInstance().response.getResponse(
            serverId,
            surveyId,
            respondentGuid
        )
    }

    @Throws(ExpressionMessageException::class)
    override fun readCustomData(respondentGuid: String): Map<String, String> {
        return DbContext.requireInstance().response.getCustomData(
            serverId,
            surveyId,
            respondentGuid
        )
    }

    @Throws(ExpressionMessageException::class)
    override fun readRespondentValue(respondentGuid: String): Map<String, String> {
        return DbContext.requireInstance().response
            .getRespondentValue(serverId, surveyId, respondentGuid)
    }

    @Throws(ExpressionMessageException::class)
    override fun readResponseControl(respondentGuid: String): Map<String, String> {
        return DbContext.requireInstance().response.getResponseControl(
            serverId,
            surveyId,
            respondentGuid
        )
    }

    /**
     * Stores the guid and sid under the loaded ids through createOrUpdate; the surveyId inside
     * RespondentInfo is not read, since the class does not keep it.
     */
    @Throws(ExpressionMessageException::class)
    override fun createRespondent(respondent: RespondentInfo) {
        DbContext.requireInstance().respondent.createOrUpdate(
            serverId,
            surveyId,
            respondent.guid,
            respondent.sid
        )
    }

    @Throws(ExpressionMessageException::class)
    override fun readRespondent(guid: String): RespondentInfo {
        // A GUID with no stored respondent raises ExpressionMessageException instead of returning
        // null, and the result is built with this repository's surveyId.
        val surveyRespondent = DbContext.requireInstance().respondent.getRespondent(
            serverId,
            surveyId,
            guid
        ) ?: throw ExpressionMessageException("Invalid respondent GUID: $guid")

        return RespondentInfo(
            surveyId,
            surveyRespondent.guid,
            surveyRespondent.sid
        )
    }
}
