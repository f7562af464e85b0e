/*
 * Callbacks for a survey's lifecycle stages: page ready, error, finish and quit; only quit gets no
 * page.
 */
package com.brabelia.mobilesdk.ui

interface SurveyFrameLifecycleListener {
    fun onSurveyPageReady(page: SurveyPage)
    fun onSurveyErrored(page: SurveyPage, customData: Map<String, String>, exception: Exception)
    fun onSurveyFinished(page: SurveyPage, customData: Map<String, String>)
    fun onSurveyQuit(customData: Map<String, String>)
}
