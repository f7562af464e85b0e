/*
 * SDK module type that exposes a survey data provider and a script executor as read-only
 * properties.
 */
package com.brabelia.mobilesdk.torvador

import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.torvador.ScriptExecutor
import com.brabelia.mobilesdk.torvador.data.SurveyDataProvider

interface EngineModule : BrabeliaSDK.Module {
    val surveyDataProvider: SurveyDataProvider
    val scriptExecutor: ScriptExecutor
}
