package com.brabelia.mobilesdk.torvador.runner.stateaction

import action.StateAction
import torvador.SurveySession
import app.survey3.SurveyTypeHolder

/**
 * Applies one state action to a survey session.
 */
interface StateActionRunner {
    fun run(context: SurveySession, stateAction: StateAction, holder: SurveyTypeHolder)
}
