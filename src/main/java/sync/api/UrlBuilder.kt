/*
 * Builds the endpoint addresses the sync classes call, each rooted at the stored server host plus
 * a fixed API path. Query parameters are appended as plain key=value pairs.
 */
package sync.api

import com.brabelia.mobilesdk.database.DbContext
import app.util2.ObjectWrappers
import com.brabelia.mobilesdk.TriggerSDK

internal object UrlBuilder {
    private fun baseUrl(serverId: String): String {
        // Throws when the server id is not stored. A host without an http or https scheme gets
        // https prepended.
        val server = DbContext.requireInstance().server.getServer(serverId)!!
        val url = if (!server.host.startsWith("http://") && !server.host.startsWith("https://")) {
            "https://" + server.host
        } else {
            server.host
        }
        return "$url/mobilesurveysdk/api"
    }

    private fun appendQuery(url: String, params: Map<String, Any?>): String {
        if (params.isEmpty()) return url
        val builder = StringBuilder(url)
        // A question mark already present after the first character means a query exists, so
        // parameters are joined with an ampersand instead.
        if (url.indexOf("?") > 0) {
            builder.append("&")
        } else {
            builder.append("?")
        }
        // The counter suppresses the separator after the last entry; for entries a=1 and b=2 the
        // result ends in ?a=1&b=2. Values are inserted with toString and are not percent-encoded
        // here.
        var i = 1
        for (item in params.entries) {
            builder.append("${item.key}=${item.value}")
            if (params.size != i) {
                builder.append("&")
            }
            i++
        }
        return builder.toString()
    }

    fun authCodeUrl(serverId: String): String {
        return "${baseUrl(serverId)}/auth/code"
    }

    fun countersUrl(serverId: String, programKey: String): String {
        return "${baseUrl(serverId)}/programs/$programKey/counters"
    }

    fun packageUrl(serverId: String, surveyId: String, clientVersion: Int): String {
        val url = "${baseUrl(serverId)}/packages/$surveyId"
        val params = mapOf("clientVersion" to clientVersion)
        return appendQuery(url, params)
    }

    fun programUrl(serverId: String, programKey: String, publishedVersion: Long): String {
        // In test mode the published version is ignored and no query is added.
        if (TriggerSDK.testMode) {
            return "${baseUrl(serverId)}/programs/$programKey/test"
        }

        val url = "${baseUrl(serverId)}/programs/$programKey"
        val params = mapOf("publishedVersion" to publishedVersion)
        return appendQuery(url, params)
    }

    fun websurveyUrl(
        serverId: String,
        projectId: String,
        programKey: String,
        scenarioId: Double,
        customData: Map<String, String>
    ): String {
        val url = "${baseUrl(serverId)}/websurvey/${projectId}"
        val params =
            mapOf(
                "programKey" to programKey, "scenarioId" to scenarioId,
                "customData" to ObjectWrappers.wrap(customData).toEncodedString()
            )
        return appendQuery(url, params)
    }

    fun respondentUrl(serverId: String, surveyId: String): String {
        return "${baseUrl(serverId)}/respondents/${surveyId}"
    }
}
