/*
 * Holds one failed check's validation type and message.
 */
package survey.core

import app.survey.rules.Constraint
import com.brabelia.mobilesdk.torvador.ValidationType

class SurveyError(
        val code: ValidationType,
        constraint: Constraint,
        val message: String)
