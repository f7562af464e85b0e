/*
 * The base class reads its answer from the page controller with the loop qualifier arguments and
 * caches it until setAnswer writes a new value. numericValue parses that answer, and toDecimal and
 * toInt reject NaN. Most script functions throw by default, and each subclass overrides the ones
 * its type supports. beginCompute and endCompute push and pop this question's loop context and
 * must come in pairs.
 */
package survey.question

import app.database.error.AnswerValueException
import app.database.error.ExpressionArgumentException
import app.database.error.UnsupportedFunctionException
import app.device2.ValueConverter
import app.survey.model.QuestionState
import app.utils.toPlainString
import com.brabelia.mobilesdk.torvador.AnswerType
import com.brabelia.mobilesdk.torvador.VariableType
import com.brabelia.mobilesdk.torvador.QuestionKind
import java.util.Date
import survey.model.SurveyQuestion as InputQuestion
import survey.model.Question2 as QuestionItem
import torvador.SurveySession

/**
 * Script-facing wrapper around a survey question. Functions that a question type does not
 * support throw [UnsupportedFunctionException].
 */
open class Question2(
    val engineContext: SurveySession,
    private val questionItem: QuestionItem,
    val declarator: QuestionState,
    val loopQualifyArgs: List<String>
) {

    /**
     * The separate flag lets a null answer be cached too. The initial empty string is never
     * returned, because the flag starts false.
     */
    private var answerCached = false
    private var cachedAnswer: String? = ""

    /**
     * Each default below throws an exception carrying this question and the function name, so a
     * script that calls it on the wrong question type fails there.
     */
    @Throws(UnsupportedFunctionException::class)
    open fun inc(value: String): Boolean = throw UnsupportedFunctionException(this, "inc")
    @Throws(UnsupportedFunctionException::class)
    open fun categoriesLabels(): List<String> = throw UnsupportedFunctionException(this, "categoriesLabels")
    @Throws(UnsupportedFunctionException::class)
    open fun categories(): List<String> = throw UnsupportedFunctionException(this, "categories")
    @Throws(UnsupportedFunctionException::class)
    open fun domainValues(): List<String> = throw UnsupportedFunctionException(this, "domainValues")
    @Throws(UnsupportedFunctionException::class)
    open fun domainLabels(): List<String> = throw UnsupportedFunctionException(this, "domainLabels")

    @Throws(UnsupportedFunctionException::class)
    open fun valueLabel(): String? = throw UnsupportedFunctionException(this, "valueLabel")
    @Throws(UnsupportedFunctionException::class)
    open fun valueLabel(index: Int): String? = throw UnsupportedFunctionException(this, "valueLabel")

    @Throws(UnsupportedFunctionException::class)
    open fun value(): String? = throw UnsupportedFunctionException(this, "value")
    @Throws(UnsupportedFunctionException::class)
    open fun values(): List<Question2> = throw UnsupportedFunctionException(this, "values")

    @Throws(UnsupportedFunctionException::class)
    open fun all(stringArgs: List<String>): Boolean = throw UnsupportedFunctionException(this, "all")
    @Throws(UnsupportedFunctionException::class)
    open fun anyString(stringArgs: List<String>): Boolean = throw UnsupportedFunctionException(this, "anyString")
    @Throws(UnsupportedFunctionException::class)
    open fun noneString(stringArgs: List<String>): Boolean = throw UnsupportedFunctionException(this, "noneString")
    @Throws(UnsupportedFunctionException::class)
    open fun anyDouble(doubleArgs: List<Double>): Boolean = throw UnsupportedFunctionException(this, "anyDouble")
    @Throws(UnsupportedFunctionException::class)
    open fun noneDouble(doubleArgs: List<Double>): Boolean = throw UnsupportedFunctionException(this, "noneDouble")

    /**
     * Subclasses return true for the answer types they accept; the base accepts none.
     */
    open fun acceptsType(arg: AnswerType): Boolean = false

    open val answer: String?
        get() {
            // The first read asks the page controller and later reads reuse the result. Only
            // setAnswer clears it, so a value written by other means is not seen here.
            if (!answerCached) {
                cachedAnswer =
                    engineContext.pageController.getQualifiedValue(String::class.java, declarator, loopQualifyArgs)
                answerCached = true
            }

            return cachedAnswer
        }

    /**
     * Each read renders the declarator's options anew against the respondent store and start page;
     * nothing is cached.
     */
    val formattedAnswer: String
        get() =
            declarator.options.toPlainString(
                engineContext.respondentStore,
                engineContext.startPageIndex
            )

    val formattedAlternate: String
        get() = declarator.headers.toPlainString(
            engineContext.respondentStore,
            engineContext.startPageIndex
        )

    val formattedOther: String
        get() = declarator.footers.toPlainString(
            engineContext.respondentStore,
            engineContext.startPageIndex
        )

    open fun isAnswered(): Boolean {
        val answer = answer

        // An empty string counts as unanswered, the same as null.
        return !(answer == null || answer.isEmpty())
    }

    open fun union(): String = throw UnsupportedFunctionException(this, "union")
    open fun isect(): String = throw UnsupportedFunctionException(this, "isect")
    open fun diff(): String = throw UnsupportedFunctionException(this, "diff")

    open fun size2(): Int = throw UnsupportedFunctionException(this, "size")
    @Throws(UnsupportedFunctionException::class)
    open fun members(): List<String> = throw UnsupportedFunctionException(this, "members")

    @Throws(UnsupportedFunctionException::class)
    open fun item(code: String): Question2? = throw UnsupportedFunctionException(this, "item")

    open fun toDate(): Date = throw UnsupportedFunctionException(this, "toDate")

    open fun toString2(): String? = throw UnsupportedFunctionException(this, "toString")

    @Throws(ExpressionArgumentException::class, UnsupportedFunctionException::class)
    open fun toDecimal(): Double {
        val value = numericValue

        // Example: answer "3.5" returns 3.5, while "abc" or no answer gives NaN and throws.
        if (java.lang.Double.isNaN(value)) {
            throw ExpressionArgumentException(
                this,
                "toDecimal function cannot be called on not answered question or question with not numeric answer"
            )
        } else {
            return value
        }
    }

    @Throws(ExpressionArgumentException::class, UnsupportedFunctionException::class)
    open fun toInt(): Int {
        val value = numericValue
        if (java.lang.Double.isNaN(value)) {
            throw ExpressionArgumentException(
                this,
                "toInt function cannot be called on not answered question or question with not numeric answer"
            )
        } else {
            // Kotlin truncates toward zero and clamps to the Int range: "3.7" gives 3, "-3.7"
            // gives -3.
            return value.toInt()
        }
    }

    open fun dateString(): String = throw UnsupportedFunctionException(this, "dateString")
    open fun day(): Int = throw UnsupportedFunctionException(this, "day")
    open fun month(): Int = throw UnsupportedFunctionException(this, "month")
    open fun year(): Int = throw UnsupportedFunctionException(this, "year")

    open fun latitude(): Double = throw UnsupportedFunctionException(this, "latitude")
    open fun longitude(): Double = throw UnsupportedFunctionException(this, "longitude")
    open fun isNearBy(): Boolean = throw UnsupportedFunctionException(this, "isNearBy")

    @get:Throws(UnsupportedFunctionException::class)
    open val numericValue: Double
        get() {
            val strAnswer = this.answer
            // Example: "12" gives 12.0, while null, "" or "x" give NaN instead of throwing.
            return if (strAnswer == null || strAnswer.toDoubleOrNull() == null) {
                Double.NaN
            } else strAnswer.toDouble()
        }

    open fun getTypeName(): String {
        return "INVALID"
    }

    @Throws(UnsupportedFunctionException::class)
    open fun between(min: Double, max: Double): Boolean {
        throw UnsupportedFunctionException(this, "between")
    }

    @Throws(AnswerValueException::class, UnsupportedFunctionException::class)
    open fun <T> setAnswer(type: Class<T>, arg: T?): String? {
        // Recoded questions cannot be written from scripts.
        if (declarator.displayMode == QuestionKind.RECODED) {
            throw UnsupportedFunctionException(this, "set")
        }
        var value = ValueConverter.toText(arg)
        val inputQuestion = this.questionItem as? InputQuestion

        // Only for a SurveyQuestion item, checkResponse receives the text and returns the value
        // that is then stored and returned.
        if (inputQuestion != null) {
            value = engineContext.questionState
                .checkResponse(inputQuestion, declarator, value, loopQualifyArgs, VariableType.SCRIPT)
        }

        engineContext.pageController.setQualifiedValue(declarator, loopQualifyArgs, value)
        // Clearing the flag makes the next answer read go back to the page controller instead of
        // the stale cache.
        answerCached = false
        return value
    }

    @Throws(AnswerValueException::class, UnsupportedFunctionException::class)
    open fun set(stringList: List<String>) {
        throw UnsupportedFunctionException(this, "set")
    }

    /**
     * Pops the loop context that beginCompute pushed for this question, then recomputes qualifiers.
     */
    fun endCompute() {
        val progress = engineContext.progress
        progress.getLoopState().pop()
        progress.updateLoopQualifiers()
    }

    /**
     * Pushes this question's values with its loop arguments and recomputes qualifiers. Each call
     * needs exactly one later endCompute, or the loop stack keeps this frame.
     */
    fun beginCompute() {
        val progress = engineContext.progress
        progress.getLoopState().push(declarator.values, loopQualifyArgs)
        progress.updateLoopQualifiers()
    }
}
