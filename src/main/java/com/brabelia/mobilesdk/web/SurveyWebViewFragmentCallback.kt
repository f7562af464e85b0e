package com.brabelia.mobilesdk.web

/**
 * @exclude
 *
 * Callback interface to give WebView statuses on whenever the survey is ended, quit or which error occurred.
 */
interface SurveyWebViewFragmentCallback {
    /**
     * Finished comes from the survey's end message, quit from the close button. Both report the
     * server and project ids.
     */
    fun onWebViewSurveyFinished(serverId: String, projectId: String)
    fun onWebViewSurveyQuit(serverId: String, projectId: String)
    /**
     * The exception carries the WebView error's text.
     */
    fun onWebViewSurveyError(serverId: String, projectId: String, exception: Exception)
}
