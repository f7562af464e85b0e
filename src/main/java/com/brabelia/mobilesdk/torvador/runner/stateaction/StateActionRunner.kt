/*
 * Declares one operation that runs a state action against a session with a type holder.
 */
package com.brabelia.mobilesdk.torvador.runner.stateaction

import app.survey.state.StateContext
import torvador.SurveySession
import app.survey3.SurveyTypeHolder

interface StateActionRunner {
    fun run(context: SurveySession, stateAction: StateContext, holder: SurveyTypeHolder)
}
