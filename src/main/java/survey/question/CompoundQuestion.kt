/*
 * A multi-part question whose parts are child declarators; a category counts as chosen when its
 * child question is answered. Children are obtained from the respondent store's getSubExpression
 * and recorded by code in questionsByCode, and item() reads that map before searching the
 * declarator. Single-value access (answer, numericValue, setAnswer) throws
 * UnsupportedFunctionException. Answers are instead written per child through set(). Chosen
 * categories and their labels are recomputed on every call, while the domain codes and labels are
 * cached once computed.
 */
package survey.question

import app.database.error.AnswerException
import app.database.error.UnsupportedFunctionException
import app.survey.model.Declarator
import app.survey.model.QuestionState
import com.brabelia.mobilesdk.torvador.AnswerType
import com.brabelia.mobilesdk.torvador.ExpressionKind
import com.brabelia.mobilesdk.torvador.ItemRole
import com.brabelia.mobilesdk.torvador.ToggleState
import survey.model.Question2 as QuestionItem
import torvador.SurveySession

class CompoundQuestion(
    engineContext: SurveySession,
    item: QuestionItem,
    declarator: QuestionState,
    loopQualifyArgs: List<String>
) : Question2(engineContext, item, declarator, loopQualifyArgs) {

    override fun getTypeName(): String = "COMPOUND"

    override fun members(): List<String> {
        return categories()
    }

    override val answer: String?
        get() {
            // CompoundQuestion has children subquestion but they should not be accessed as a single thing
            throw UnsupportedFunctionException(this, "get")
        }

    override fun toString2(): String {
        if (engineContext.respondentStore.mode == ExpressionKind.EXPR) {
            return categories().joinToString(",")
        } else {
            // Labels are joined as a spoken list: ["A","B","C"] gives "A, B AND C", ["A","B"]
            // gives "A AND B", and ["A"] gives "A".
            val reducedTexts = categoriesLabels()
            var definiteReducedText = ""
            for (index in reducedTexts.indices) {
                definiteReducedText += reducedTexts[index]
                // Index 0 of 3 is below size - 2, so it gets ", "; index 1 equals size - 2, so it
                // gets " AND "; the last index gets nothing.
                if (index < reducedTexts.size - 2) {
                    definiteReducedText += ", "
                }
                if (index == reducedTexts.size - 2) {
                    definiteReducedText += " AND "
                }
            }
            // With no answered child the result is empty and falls back to the script's
            // no-response text for startPageIndex.
            return definiteReducedText.ifEmpty {
                engineContext.scriptState.getNoResponseText(engineContext.startPageIndex)
            }
        }
    }

    override fun acceptsType(arg: AnswerType): Boolean {
        return arg == AnswerType.COMPOUND
    }

    override fun size2(): Int {
        return categories().size
    }

    /**
     * Answered means at least one child question is answered.
     */
    override fun isAnswered(): Boolean {
        return size2() > 0
    }

    @get:Throws(UnsupportedFunctionException::class)
    override val numericValue: Double
        get() {
            throw UnsupportedFunctionException(this, "toNumber")
        }

    @Throws(UnsupportedFunctionException::class)
    override fun <T : Any?> setAnswer(type: Class<T>, newAnswer: T?): String? {
        // CompoundQuestion has children subquestion but they should not be accessed as a single thing
        throw UnsupportedFunctionException(this, "set")
    }

    @Throws(AnswerException::class, UnsupportedFunctionException::class)
    override fun set(stringList: List<String>) {
        // Every domain code is cleared first, so set replaces the selection rather than adding to
        // it. Codes outside the domain are ignored, and codes whose item() is null are skipped.
        val codes = domainValues()
        codes.forEach { item(it)?.setAnswer(String::class.java, null) }
        stringList.forEach {
            if (codes.contains(it)) {
                item(it)?.setAnswer(String::class.java, ToggleState.ON.value)
            }
        }
    }

    override fun values(): List<Question2> {
        beginCompute()
        // Children come only from non-header Declarator items; a null from the store is dropped,
        // so the list can be shorter than the item list.
        val results = declarator.items.filter { item ->
            item.type != ItemRole.GROUP_HEADER
        }.map { item ->
            (item as? Declarator)?.let {
                getOrCreateChild(engineContext, it)
            }
        }.filterNotNull()
        endCompute()
        return results
    }

    override fun categories(): List<String> {
        beginCompute()
        val result = mutableListOf<String>()
        // Result order follows the declarator's item order, and categoriesLabels walks the same
        // items so its labels line up with these codes.
        declarator.items.forEach { item ->

            if (item.type != ItemRole.GROUP_HEADER) {
                (item as? Declarator)?.let { subDeclarator ->
                    getOrCreateChild(engineContext, subDeclarator)?.let {
                        if (it.isAnswered()) {
                            result.add(item.code)
                        }
                    }
                }
            }
        }
        endCompute()
        return result
    }

    override fun categoriesLabels(): List<String> {
        beginCompute()
        val result = mutableListOf<String>()
        declarator.items.forEach { item ->
            if (item.type != ItemRole.GROUP_HEADER) {
                (item as? Declarator)?.let { subDeclarator ->
                    getOrCreateChild(engineContext, subDeclarator)?.let {
                        if (it.isAnswered()) {
                            // The label is the child's formattedAlternate, the same text
                            // domainLabels uses.
                            result.add(
                                it.formattedAlternate
                            )
                        }
                    }
                }
            }
        }
        endCompute()
        return result
    }

    override fun inc(value: String): Boolean {
        // question is not necessary defined because it may have not been generated at all
        return item(value)?.isAnswered() ?: false
    }

    /**
     * An empty argument list makes all and noneString true and anyString false.
     */
    override fun all(stringArgs: List<String>): Boolean {
        return stringArgs.all {
            inc(it)
        }
    }

    override fun anyString(stringArgs: List<String>): Boolean {
        return stringArgs.any {
            inc(it)
        }
    }

    override fun noneString(stringArgs: List<String>): Boolean {
        return stringArgs.all {
            !inc(it)
        }
    }

    /**
     * Filled only with non-null children returned by getOrCreateChild and never cleared.
     */
    private val questionsByCode = mutableMapOf<String, Question2>()

    // use this method to fetch and maintain the set of Questions
    private fun getOrCreateChild(
        context: SurveySession,
        child: Declarator
    ): Question2? {
        // Each call queries the store again and overwrites the map entry for that code, so the map
        // holds the most recently returned child.
        return context.respondentStore.getSubExpression(
            declarator.declaratorId,
            child.declaratorId,
            loopQualifyArgs
        ).also { question ->
            question?.let {
                questionsByCode[child.code] = question
            }
        }
    }

    override fun item(code: String): Question2? {
        if (questionsByCode.containsKey(code)) {
            return questionsByCode[code]
        }
        // A code that is neither in the map nor among the declarator items makes first throw
        // NoSuchElementException.
        val declaratorItem = declarator.items.first { it.code == code }
        return when (declaratorItem) {
            is Declarator -> {
                getOrCreateChild(engineContext, declaratorItem)
            }
            else -> null
        }
    }

    private var cachedTexts: List<String>? = null

    override fun domainLabels(): List<String> {
        beginCompute()
        // On a cache hit the cached labels are returned without recomputing.
        if (cachedTexts != null) {
            endCompute()
            return cachedTexts!!
        }
        // Null children and children whose formattedAlternate is null are dropped from the list.
        return declarator.items.filter { item ->
            item.type != ItemRole.GROUP_HEADER
        }.map { item ->
            (item as? Declarator)?.let { subDeclarator ->
                getOrCreateChild(engineContext, subDeclarator)
            }
        }.mapNotNull {
            it?.formattedAlternate
        }.also {
            endCompute()
            cachedTexts = it
        }
    }

    private var cachedCodes: List<String>? = null

    override fun domainValues(): List<String> {
        beginCompute()
        // This reference check on null behaves the same as the != check used elsewhere.
        if (cachedCodes !== null) {
            endCompute()
            return cachedCodes!!
        }
        // Only Declarator items give codes, and this list bounds which codes set() will turn on.
        return declarator.items.filter { item ->
            item.type != ItemRole.GROUP_HEADER
        }.filterIsInstance<Declarator>().map {
            it.code
        }.also {
            endCompute()
            cachedCodes = it
        }
    }
}
