/*
 * Implements the survey SDK's program callback by writing each lifecycle notification and its
 * arguments to the verbose log; no callback changes state or returns data.
 */
package app.survey

import app.account.support.Logger

import com.brabelia.mobilesdk.trigger.ProgramCallback
import com.brabelia.mobilesdk.trigger.TriggerInfo
import com.brabelia.mobilesdk.ui.SurveyFrameConfig
import com.brabelia.mobilesdk.web.SurveyWebViewFragment

class SurveyCallbackLogger: ProgramCallback {
  override fun onWebSurveyStart(fragment: SurveyWebViewFragment) {
    // Only the fragment's customData is logged, not the fragment itself.
    Logger.v(this, "onWebSurveyStart(fragment: SurveyWebViewFragment, customData: ${fragment.customData})")
  }

  override fun onSurveyStart(config: SurveyFrameConfig) {
    Logger.v(this, "onSurveyStart(config: $config)")
  }

  override fun onSurveyDownloadCompleted(triggerInfo: TriggerInfo, surveyId: String, exception: Exception?) {
    // A null exception prints as "null" in the template, so successful downloads and failures
    // share one log format.
    Logger.v(this, "onSurveyDownloadCompleted(triggerInfo: $triggerInfo, surveyId: $surveyId, exception: $exception)")
  }

  override fun onScenarioStart(triggerInfo: TriggerInfo, exception: Exception?) {
    Logger.v(this, "onScenarioStart(triggerInfo: $triggerInfo, exception: $exception)")
  }

  override fun onScenarioError(triggerInfo: TriggerInfo, exception: Exception) {
    Logger.v(this, "onScenarioError(triggerInfo: $triggerInfo, exception: $exception)")
  }

  override fun onAppFeedback(triggerInfo: TriggerInfo, data: Map<String, String>) {
    Logger.v(this, "onAppFeedback(triggerInfo: $triggerInfo, data: $data)")
  }
}
