/*
 * Declares callbacks for scenario start and error, native and web survey start, survey download
 * completion and app feedback. The nullable Exception parameters let a call be made without an
 * error.
 */
package com.brabelia.mobilesdk.trigger

import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment

interface ProgramCallback {
    fun onScenarioStart(triggerInfo: TriggerInfo, ex: Exception?)
    fun onScenarioError(triggerInfo: TriggerInfo, ex: Exception)
    fun onSurveyStart(sourceValues: SurveyFrameConfig)
    fun onWebSurveyStart(surveyUrl: SurveyWebViewFragment)
    fun onSurveyDownloadCompleted(triggerInfo: TriggerInfo, sourceId: String, status: Exception?)
    fun onAppFeedback(triggerInfo: TriggerInfo, data: Map<String, String>)
}
