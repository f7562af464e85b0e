/*
 * A single-choice question whose stored answer is one code; its label comes from the declarator
 * item with that code. Answer checks (members, inc, anyString, noneString) all compare against
 * value(), which is just answer. The label, domain codes and domain texts are kept in nullable
 * cache fields. setAnswer clears only the label cache, so the code and text lists persist for the
 * object's lifetime. domainValues and domainLabels call beginCompute first and endCompute on both
 * the cache-hit path and the computed path. In EXPR mode the question renders as its raw code,
 * otherwise as its label.
 */
package survey.question

import app.database.error.AnswerException
import app.database.error.UnsupportedFunctionException
import app.survey.model.QuestionState
import app.survey.model.TextItem
import app.utils.toPlainString
import com.brabelia.mobilesdk.torvador.AnswerType
import com.brabelia.mobilesdk.torvador.ExpressionKind
import com.brabelia.mobilesdk.torvador.ItemRole
import engine.strings.EngineTextResolver
import survey.model.Question2 as QuestionItem
import torvador.SurveySession

class CodedQuestion(
    engineContext: SurveySession,
    item: QuestionItem,
    declarator: QuestionState,
    loopQualifyArgs: List<String>
) : Question2(engineContext, item, declarator, loopQualifyArgs) {

    override fun getTypeName(): String {
        return "CODED"
    }

    override fun members(): List<String> {
        // Gives a one-element list holding the code when answered and value() is non-null, and an
        // empty list in every other case.
        return if (isAnswered()) {
            // CODED members = list of code
            value()?.let { mutableListOf(it) } ?: mutableListOf()
        } else {
            mutableListOf()
        }
    }

    /**
     * A null here means no cached label, so a label that resolves to null is recomputed on every
     * call.
     */
    private var cachedValue: String? = null

    private var cachedTexts: List<String>? = null

    /**
     * For example, a stored code "2" renders as "2" in EXPR mode and as the matching item's plain
     * text otherwise.
     */
    override fun toString2(): String? {
        return if (engineContext.respondentStore.mode == ExpressionKind.EXPR) answer
        else valueLabel()
    }

    override fun acceptsType(arg: AnswerType): Boolean {
        return arg == AnswerType.CODED
    }

    override fun value(): String? {
        return answer
    }

    @Throws(AnswerException::class, UnsupportedFunctionException::class)
    override fun <T> setAnswer(type: Class<T>, newAnswer: T?): String? {
        // The cache is cleared only after the super call returns, so a setAnswer that throws
        // leaves the old label cached.
        val answer = super.setAnswer(type, newAnswer)
        cachedValue = null
        return answer
    }

    override fun valueLabel(): String? {
        // Only the label for startPageIndex is cached; valueLabel(page) for any other page is
        // recomputed on each call.
        if (cachedValue != null) {
            return cachedValue
        }
        return valueLabel(engineContext.startPageIndex).also {
            cachedValue = it
        }
    }

    override fun valueLabel(page: Int): String? {
        // The code is read through the page controller, qualified by loopQualifyArgs, rather than
        // taken from answer.
        val currentValue = engineContext.pageController.getQualifiedValue(
            String::class.java,
            declarator,
            loopQualifyArgs
        )
        return if (currentValue != null) {
            // A stored code that no item has gives no label.
            val item = declarator.items.firstOrNull { it.code == currentValue }
            // Only a TextItem match yields text; any other item kind with that code gives null.
            when (item) {
                is TextItem -> item.text.toPlainString(
                    engineContext.respondentStore,
                    page
                )

                else -> null
            }
        } else {
            // trying to resolve more in the chain if possible
            if (engineContext.respondentStore.mode == ExpressionKind.EXPR) {
                // no value, no labels, nothing ...
                null
            } else EngineTextResolver.resolveAt(engineContext, page)
        }
    }

    /**
     * The comparison is an exact string match: with answer "3", inc("3") is true and inc("03") is
     * false.
     */
    override fun inc(value: String): Boolean {
        return isAnswered() && value == value()
    }

    override fun anyString(stringArgs: List<String>): Boolean {
        return stringArgs.any { inc(it) }
    }

    override fun noneString(stringArgs: List<String>): Boolean {
        // With an empty argument list noneString returns true, while anyString returns false.
        return stringArgs.all { !inc(it) }
    }

    private var cachedCodes: List<String>? = null

    override fun domainValues(): List<String> {
        beginCompute()
        // On a cache hit endCompute is called before returning, keeping beginCompute paired.
        if (cachedCodes != null) {
            endCompute()
            return cachedCodes!!
        }
        // GROUP_HEADER items are skipped and non-TextItems are dropped, so items [header, text
        // "1", text "2"] give ["1", "2"].
        return declarator.items.filter { item ->
            item.type != ItemRole.GROUP_HEADER
        }.mapNotNull { item ->
            (item as? TextItem)?.code
        }.also {
            endCompute()
            cachedCodes = it
        }
    }

    override fun domainLabels(): List<String> {
        beginCompute()
        if (cachedTexts != null) {
            endCompute()
            return cachedTexts!!
        }
        // Labels are rendered at startPageIndex once and then served from the cache, so later page
        // or state changes do not re-render them.
        val currentPage = engineContext.startPageIndex
        val state = engineContext.respondentStore

        return declarator.items.filter { item ->
            item.type != ItemRole.GROUP_HEADER
        }.mapNotNull { item ->
            (item as? TextItem)?.let {
                it.text.toPlainString(state, currentPage)
            }
        }.also {
            endCompute()
            cachedTexts = it
        }
    }
}
