/*
 * Open-text question. Outside expression mode, toString2 falls back to text from
 * EngineTextResolver when there is no answer. It accepts only OPEN answer types; subclasses can
 * widen that.
 */
package survey.question

import app.survey.model.QuestionState
import com.brabelia.mobilesdk.torvador.AnswerType
import com.brabelia.mobilesdk.torvador.ExpressionKind
import engine.strings.EngineTextResolver
import survey.model.Question2 as QuestionItem
import torvador.SurveySession

open class OpenQuestion(
    engineContext: SurveySession,
    item: QuestionItem,
    declarator: QuestionState,
    loopQualifyArgs: List<String>
) :
    Question2(engineContext, item, declarator, loopQualifyArgs) {

    override fun toString2(): String? {
        val answer = answer

        // In expression mode the raw answer is returned, even when there is none.
        if (engineContext.respondentStore.mode == ExpressionKind.EXPR) {
            return answer
        }

        // The elvis operator only replaces null, so an empty-string answer is returned as is, not
        // replaced by resolver text.
        return answer ?: EngineTextResolver.resolve(engineContext)
    }

    override fun getTypeName(): String {
        return "OPEN"
    }

    override fun acceptsType(arg: AnswerType): Boolean {
        return arg === AnswerType.OPEN
    }
}
