/*
 * Declares a check of one constraint against a question in a session, giving back a nullable
 * SurveyError.
 */
package com.brabelia.mobilesdk.torvador.validators

import app.survey.rules.Constraint
import torvador.SurveySession
import survey.model.SurveyQuestion
import survey.core.SurveyError

interface ResponseValidator {
    fun validate(context: SurveySession, constraint: Constraint, surveyQuestion: SurveyQuestion): SurveyError?
}
