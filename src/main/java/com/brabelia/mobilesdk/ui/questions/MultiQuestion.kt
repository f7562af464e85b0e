/*
 * Multi-select question that builds a tree of QuestionAnswer entries from the root declarator's
 * items, with each selectable answer backed by its own declarator holding an ON or OFF toggle
 * string in the PageDataStore. Construction loads every answer's declarator and caches its
 * selection. set writes the toggle and updates that cache, while get reads the store again.
 * validate counts the cached selections against count constraints and replaces currentErrors.
 */
package com.brabelia.mobilesdk.ui.questions

import app.device2.WeakReferenceDelegate
import app.survey.model.Declarator
import app.survey.model.BaseItem
import app.survey.model.QuestionState
import app.survey.model.TextItem
import app.survey.rules.CountConstraint
import app.utils.toPlainString
import com.brabelia.mobilesdk.torvador.ItemRole
import torvador.SurveySession
import com.brabelia.mobilesdk.torvador.ToggleState
import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.brabelia.mobilesdk.ui.MultiAppearance
import com.brabelia.mobilesdk.ui.PageDataStore
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import app.database.error.ExpressionMessageException
import app.survey.validation.MultiSelectCountValidator
import survey.core.SurveyError
import survey.model.MultiChoiceQuestion
import survey.model.SurveyQuestion

class MultiQuestion @Throws(ExpressionMessageException::class) constructor(engineContext: SurveySession, dataStore: PageDataStore, item: SurveyQuestion, errors: List<SurveyError>):
        DefaultQuestion(engineContext, dataStore, item, errors) {
    /**
     * Held through a weak reference; once it is cleared, validate returns an empty list without
     * touching currentErrors.
     */
    private var engineContext by WeakReferenceDelegate<SurveySession?>(null)
    override val nodeType: QuestionType = QuestionType.MULTI
    val appearance: MultiAppearance
    /**
     * Maps answer code to its declarator, nested group answers included; headers have no entry.
     */
    private val memberDeclaratorMap = LinkedHashMap<String, QuestionState>()
    /**
     * Keyed by declaratorId, not by code; selected() counts its true values.
     */
    private val selectedMap = LinkedHashMap<String, Boolean>()
    private val currentAnswers = ArrayList<QuestionAnswer>()

    /**
     * Must stay below the field declarations: Kotlin runs initializers in textual order, so the
     * maps and answer list would still be null when loadAnswers fills them.
     */
    init {
        // Falls back to check boxes when the item is not a MultiChoiceQuestion or has no appearance.
        appearance = (item as? MultiChoiceQuestion)?.let{ it.appearance } ?: MultiAppearance.CHECK_BOXES
        this.engineContext = engineContext
        loadAnswers(engineContext, rootDeclarator, item)
    }

    @Throws(ExpressionMessageException::class)
    private fun createQuestionAnswer(engineContext: SurveySession, member: BaseItem, item: SurveyQuestion): QuestionAnswer {
        if (member !is Declarator) {
            throw ExpressionMessageException("Cannot cast declarator member: Code=${member.code}, Type=${member.type}")
        }
        val declarator = item.getDeclarator(member.declaratorId)
        val text = QuestionText(declarator.headers.toPlainString(
                engineContext.respondentStore,
                engineContext.startPageIndex))

        val code = member.code
        memberDeclaratorMap[code] = declarator
        dataStore.loadDeclarator(engineContext, declarator)
        // Seeds the selection cache from the stored toggle, so selected() counts preselected
        // answers before any set call.
        selectedMap[declarator.declaratorId] = getValue(declarator)
        return QuestionAnswer(code, text)
    }

    @Throws(ExpressionMessageException::class)
    private fun createQuestionAnswerGroup(engineContext: SurveySession, member: BaseItem): QuestionAnswer {
        if (member !is TextItem) {
            throw ExpressionMessageException("Cannot cast declarator member: Code=${member.code}, Type=${member.type}")
        }
        val text = QuestionText(member.text.toPlainString(
                engineContext.respondentStore, engineContext.startPageIndex))

        // Headers are flagged with isHeader and get no declarator, so get and set ignore them.
        return QuestionAnswer(member.code, text, true)
    }

    /**
     * Only a value equal to ToggleState.ON's string counts as selected; OFF, null or any other
     * string gives false.
     */
    private fun getValue(declarator: QuestionState): Boolean {
        val value = dataStore.getValue(String::class.java, declarator)
        if (value != null) {
            if (value == ToggleState.ON.value)
                return true
            if (value == ToggleState.OFF.value)
                return false
        }
        return false
    }

    @Throws(ExpressionMessageException::class)
    private fun loadAnswers(engineContext: SurveySession, rootDeclarator: QuestionState, item: SurveyQuestion) {
        var currentGroup:QuestionAnswer? = null
        // Items are walked in order: a GROUP_HEADER opens a group that later GROUP_ANSWER items
        // join, even after intervening plain answers, and any other role adds a top-level answer.
        // A GROUP_ANSWER before any header is skipped and gets no declarator entry.
        rootDeclarator.items.forEach { member ->
            when (member.type) {
                ItemRole.GROUP_HEADER -> {
                    currentGroup = createQuestionAnswerGroup(engineContext, member)
                    currentGroup?.let{ currentAnswers.add(it) }
                }
                ItemRole.GROUP_ANSWER -> {
                    currentGroup?.let{
                        val answer = createQuestionAnswer(engineContext, member, item)
                        it.add(answer)
                    }
                }
                else -> {
                    val answer = createQuestionAnswer(engineContext, member, item)
                    currentAnswers.add(answer)
                }
            }
        }
    }

    /**
     * For example, with three answers cached as true, false and true, this returns 2.
     */
    private fun selected(): Int {
        return selectedMap.filter { it.value }.count()
    }

    fun get(answer: QuestionAnswer): Boolean {
        // Reads the store on each call rather than the selection cache; unknown codes and headers
        // give false.
        memberDeclaratorMap[answer.code]?.let{ declarator ->
            return getValue(declarator)
        }
        return false
    }

    fun getAnswers(): List<QuestionAnswer> {
       return currentAnswers
    }

    /**
     * Writes the ON or OFF string and keeps the selection cache in step; codes with no declarator,
     * such as headers, are ignored.
     */
    fun set(answer: QuestionAnswer, value: Boolean) {
        memberDeclaratorMap[answer.code]?.let{ declarator ->
            val toggle = if (value) ToggleState.ON else ToggleState.OFF
            dataStore.setValue(String::class.java, declarator, toggle.value)
            selectedMap[declarator.declaratorId] = value
        }
    }

    override fun validate(): List<ValidationQuestionError> {
        engineContext?.let{ context ->
            val list = ArrayList<ValidationQuestionError>()

            // Only MULTI_ITEM_SELECTED rules that are CountConstraint instances are checked; other
            // rules and mismatched classes are skipped.
            for(rule in item.constraints) {
                when(rule.type) {
                    ValidationRuleType.MULTI_ITEM_SELECTED -> {
                        (rule as? CountConstraint)?.let {
                            val errorItem = MultiSelectCountValidator.buildError(context, it, selected())
                            if (errorItem != null) {
                                list.add(ValidationQuestionError(ValidationError.MULTI_SELECTED, errorItem.message))
                            }
                        }
                    }
                    else -> {}
                }
            }
            // The new list replaces earlier errors, including those given to the constructor, and
            // errors then returns it.
            currentErrors = list
            return errors
        }
        return emptyList()
    }
}
