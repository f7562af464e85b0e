package webview

import com.brabelia.mobilesdk.BrabeliaSDK
import sync.api.UrlBuilder
import synchronization.SyncContext

/**
 * What the survey web view shows: the web survey of one project on one server, started from a
 * trigger program's scenario (an empty program key and scenario 0 when started directly), with
 * the custom data passed to the survey.
 */
internal class WebViewManager(
    val serverId: String,
    val programKey: String,
    val scenarioId: Double,
    val projectId: String,
    val customData: Map<String, String>
) {

    /** Address of the web survey, with program, scenario and custom data as query parameters. */
    val surveyUrl: String
        get() = UrlBuilder.websurveyUrl(serverId, projectId, programKey, scenarioId, customData)

    /**
     * Value of the Authorization header for the survey page: the host app's token when its
     * provider gives one, else the server's client-credentials authorization.
     */
    suspend fun fetchToken(): String {
        return BrabeliaSDK.accessTokenProvider?.accessToken
            ?: SyncContext.requireInstance().authSync.getAuthorization(serverId)
    }
}
