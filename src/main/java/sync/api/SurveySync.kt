/*
 * Moves survey data between the local database and a server through the request provider taken
 * from the sync context. Downloading stores a received package on disk, reads its config and
 * records the survey. Uploading gathers one respondent's stored values, answers, control data and
 * optional feedback scenario into a single SurveyResponse and posts it. Both return the server
 * response wrapped in a SyncResponse.
 */
package sync.api

import app.path.CoreContext
import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.StatusCode
import survey.model2.FeedbackScenario
import survey.model2.SurveyResponse

internal class SurveySync : BaseSync() {
    private val requestProvider: ApiRequestProvider get() = syncContext.syncModule.request

    /**
     * Download package from server.
     */
    suspend fun downloadPackage(
        serverId: String,
        surveyId: String,
        clientVersion: Int
    ): SyncResponse {
        val response = requestProvider.downloadPackage(serverId, surveyId, clientVersion)
        // A not-modified reply carries no package, so the local files and survey record are left
        // as they are.
        if (response.statusCode == StatusCode.NOT_MODIFIED) {
            return SyncResponse(response)
        }

        val packageService = CoreContext.requireInstance().packageService
        val fileInfo = response.toDownloadFileInfo()
        // The second part of the parsed file name is passed unchanged to the copy, config and
        // survey steps, so all three refer to the same package.
        val p = packageService.parseFileName(fileInfo.fileName)
        packageService.copyPackage(fileInfo.file, serverId, surveyId, p.second)

        val settings = packageService.getConfig(serverId, surveyId, p.second)
        DbContext.requireInstance().survey.createOrUpdate(serverId, surveyId, p.second, settings, false)

        return SyncResponse(response)
    }

    /**
     * Upload respondent to server.
     */
    suspend fun uploadRespondent(
        serverId: String,
        surveyId: String,
        respondentId: String,
    ): SyncResponse {
        val servicLocator = DbContext.Companion
        val row =
            servicLocator.requireInstance().respondent.getRespondent(serverId, surveyId, respondentId)
        // Fails before any response data is read when the respondent row does not exist.
        if (row == null) {
            throw ExpressionMessageException("Respondent is not exist: $respondentId")
        }
        val values = servicLocator.requireInstance().response
            .getRespondentValue(serverId, surveyId, respondentId)
        val responseAnswers =
            servicLocator.requireInstance().response.getResponse(serverId, surveyId, respondentId)
        val responseControl =
            servicLocator.requireInstance().response.getResponseControl(serverId, surveyId, respondentId)

        var feedbackScenario: FeedbackScenario? = null
        val programKey =
            servicLocator.requireInstance().response
                .getCustomData(
                    serverId,
                    surveyId,
                    respondentId,
                    "programKey"
                )
        val scenarioIdStr = servicLocator.requireInstance().response
            .getCustomData(serverId, surveyId, respondentId, "scenarioId")
        // A scenario is attached only when both custom values exist and the id parses as a number;
        // for example "3.0" becomes 3, while "x" leaves the scenario null.
        if (programKey != null && scenarioIdStr != null) {
            val scenarioId = scenarioIdStr.toDoubleOrNull()
            if (scenarioId != null) {
                feedbackScenario =
                    FeedbackScenario(programKey, scenarioId.toInt())
            }
        }
        val extendedAttributes = mutableListOf<String>()
        val res = SurveyResponse(
            0,
            0,
            values,
            responseAnswers,
            responseControl,
            feedbackScenario,
            extendedAttributes,
            -1
        )

        val response =
            requestProvider.uploadRespondent(serverId, surveyId, res)
        return SyncResponse(response)
    }
}
