/*
 * Settings for starting a survey: required server and survey ids, plus optional language, key,
 * data maps and scenario.
 */
package com.brabelia.mobilesdk.ui

class SurveyFrameConfig(val serverId: String, val surveyId: String) {
    var languageId: Int? = null
    var programKey: String? = null
    var customData: Map<String, String> = mutableMapOf()
    var respondentValues: Map<String, String> = mutableMapOf()
    var scenarioId: Long? = null
    internal var respondentGuid: String? = null
}
