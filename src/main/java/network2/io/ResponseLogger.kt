package network2.io

import app.device2.Log2
import network2.HttpApiResponse

/**
 * Logs each response HttpApiRequest returns. Only the status code is written: bodies can carry
 * access tokens and respondent data, so they are never logged.
 */
internal object ResponseLogger {

    fun log(response: HttpApiResponse) {
        Log2.logDebug("HTTP response: status=${response.statusCode}")
    }
}
