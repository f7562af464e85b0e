/*
 * A yes/no question whose stored answer "0" means no; isAnswered is true only for a value that is
 * non-null, non-empty and not "0". In EXPR mode it renders as the raw answer. Otherwise it renders
 * as the declarator's header text, with "NOT " in front when the answer is "0".
 */
package survey.question

import app.survey.model.QuestionState
import app.utils.toPlainString
import com.brabelia.mobilesdk.torvador.AnswerType
import com.brabelia.mobilesdk.torvador.ExpressionKind
import engine.strings.EngineTextResolver
import survey.model.Question2 as QuestionItem
import torvador.SurveySession

class DichotomyQuestion(
    engineContext: SurveySession,
    item: QuestionItem,
    declarator: QuestionState,
    loopQualifyArgs: List<String>
) : Question2(engineContext, item, declarator, loopQualifyArgs) {

    override fun getTypeName(): String = "DICHOTOMY"

    override fun isAnswered(): Boolean {
        val currentValue = answer
        // For example, "1" is answered, while "0", "" and null are not.
        return currentValue != null && currentValue != "0" && currentValue.isNotEmpty()
    }

    override fun toString2(): String? {
        if (engineContext.respondentStore.mode == ExpressionKind.EXPR) {
            return answer
        } else {
            val currentValue = answer
            if (currentValue != null) {
                val text = declarator.headers.toPlainString(
                    engineContext.respondentStore,
                    engineContext.startPageIndex
                )

                // For example, header "Owns a car" with answer "0" renders "NOT Owns a car", and
                // any other non-null answer, "" included, gives the plain header.
                val notYet = if (currentValue == "0") "NOT " else ""

                return "$notYet$text"
            } else {
                // With no stored answer the text comes from the engine's resolver instead of the
                // header.
                return EngineTextResolver.resolve(engineContext)
            }
        }
    }

    override fun acceptsType(arg: AnswerType): Boolean {
        return arg == AnswerType.DICHOTOMY
    }
}
