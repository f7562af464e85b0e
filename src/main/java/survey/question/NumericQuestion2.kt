/*
 * Numeric open question: it reports type NUMERIC, accepts NUMERIC or OPEN answer types, and adds
 * range and membership tests on numericValue. numericValue is NaN for a missing or unparsable
 * answer, and every comparison with NaN is false.
 */
package survey.question

import app.database.error.UnsupportedFunctionException
import app.survey.model.QuestionState
import com.brabelia.mobilesdk.torvador.AnswerType
import survey.model.Question2 as QuestionItem
import torvador.SurveySession

class NumericQuestion2(engineContext: SurveySession, item: QuestionItem, declarator: QuestionState, loopQualifyArgs: List<String>) :
    OpenQuestion(engineContext, item, declarator, loopQualifyArgs) {

    override fun getTypeName(): String {
        return "NUMERIC"
    }

    @Throws(UnsupportedFunctionException::class)
    override fun between(min: Double, max: Double): Boolean {
        // An unanswered question yields NaN, so both bounds fail and between returns false. An
        // answer of 5 is in range for 5..10 because both ends are inclusive.
        val value = numericValue
        return value >= min && value <= max
    }

    override fun acceptsType(arg: AnswerType): Boolean {
        return arg === AnswerType.NUMERIC || arg === AnswerType.OPEN
    }

    @Throws(UnsupportedFunctionException::class)
    override fun anyDouble(doubleArgs: List<Double>): Boolean {
        val value = numericValue

        // Exact Double equality: answer "2" matches 2.0. NaN equals nothing, so anyDouble is false
        // and noneDouble true for an unanswered question.
        return doubleArgs.any { it == value }
    }

    @Throws(UnsupportedFunctionException::class)
    override fun noneDouble(doubleArgs: List<Double>): Boolean {
        val value = numericValue

        return doubleArgs.none { it == value }
    }

}
