/*
 * Builds the display model of one survey page. The internal constructor turns the visible question
 * ids into Question objects that all share one PageDataStore, so answers they write surface
 * through changedData. The public constructor builds a system page with no questions, whose title
 * and text come from setSystemResources with several fallbacks. Both constructors read the next,
 * back and OK labels from the session's script state. The show flags are derived from
 * navigationType.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.torvador.NavigationResult
import com.brabelia.mobilesdk.torvador.QuestionPageData
import com.brabelia.mobilesdk.torvador.QuestionType2
import com.brabelia.mobilesdk.ui.questions.InfoQuestion
import com.brabelia.mobilesdk.ui.questions.MultiQuestion
import com.brabelia.mobilesdk.ui.questions.NotSupportedQuestion
import com.brabelia.mobilesdk.ui.questions.NumericQuestion
import com.brabelia.mobilesdk.ui.questions.Question
import com.brabelia.mobilesdk.ui.questions.QuestionText
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion
import torvador.SurveySession
import survey.error.EngineException as SurveyEngineException
import survey.model.Question2
import survey.model.QuestionItem
import survey.model.QuestionPageItem
import survey.model.QuestionText2
import survey.model.SurveyQuestion
import survey.model.TypedElement
import survey.core.SurveyError
import app.utils.toPlainString

class SurveyPage {
    /**
     * A single store shared by every question built for this page; changedData reads the edits
     * from it.
     */
    private val surveyPageDataStore: PageDataStore = PageDataStore()
    private val questionItems: Map<String, Question2>
    /**
     * Drives showBackward, showForward and showOk.
     */
    private val navigationType: NavigationResult
    private val questionErrors: Map<String, List<SurveyError>>
    private val pageItem: TypedElement

    /**
     * A var because setSystemResources replaces the placeholder title set by the system-page
     * constructor.
     */
    var title: QuestionText
    val forwardText: String
    val backwardText: String
    val okText: String
    /**
     * Stays null on question pages; only setSystemResources assigns it.
     */
    var text: QuestionText? = null
    val questions: List<Question>

    @Throws(SurveyEngineException::class)
    internal constructor(
        engineContext: SurveySession,
        questionPageItem: QuestionPageItem,
        visibleQuestionIds: List<String>,
        questionItems: Map<String, Question2>,
        navigationType: NavigationResult,
        questionErrors: Map<String, List<SurveyError>>
    ) {
        this.questionItems = questionItems
        this.navigationType = navigationType
        this.questionErrors = questionErrors
        this.pageItem = questionPageItem

        // The title tokens are rendered as plain text against the respondent store, using
        // startPageIndex.
        val titleStringText = questionPageItem.titleTokens.toPlainString(engineContext.respondentStore, engineContext.startPageIndex
        )
        title = QuestionText(titleStringText, false)

        forwardText = engineContext.scriptState.getText("WI_NEXT")
        backwardText = engineContext.scriptState.getText("WI_BACK")
        okText = engineContext.scriptState.getText("WI_OK")

        // Ids missing from questionItems are dropped by mapNotNull, and order follows
        // visibleQuestionIds; for example ids [a, b, c] with b missing give questions for a then
        // c.
        questions = visibleQuestionIds.mapNotNull { id ->
            questionItems[id]?.let { question ->
                when (question) {
                    is QuestionText2 -> InfoQuestion(engineContext, question)
                    is SurveyQuestion -> {
                        // A question with no recorded errors gets an empty list, so every question
                        // builder receives a non-null list.
                        val questionErrors = questionErrors[id] ?: mutableListOf()
                        createQuestion(engineContext, surveyPageDataStore, question, questionErrors)
                    }
                    else -> NotSupportedQuestion(question)
                }
            }
        }.toList()
    }

    /**
     * System page: navigation is NONE, so showBackward, showForward and showOk are all false.
     */
    constructor(engineContext: SurveySession, systemPageItem: QuestionItem) {
        questionItems = emptyMap()
        navigationType = NavigationResult.NONE
        questionErrors = emptyMap()
        pageItem = systemPageItem
        questions = emptyList()

        // Placeholder that setSystemResources overwrites before the constructor returns.
        title = QuestionText("", true)
        forwardText = engineContext.scriptState.getText("WI_NEXT")
        backwardText = engineContext.scriptState.getText("WI_BACK")
        okText = engineContext.scriptState.getText("WI_OK")

        setSystemResources(engineContext, systemPageItem)
    }

    @Throws(SurveyEngineException::class)
    private fun createQuestion(
        engineContext: SurveySession,
        store: PageDataStore,
        question: SurveyQuestion,
        errors: List<SurveyError>
    ): Question {
        // Any type other than these four yields NotSupportedQuestion, which gets neither the store
        // nor the errors.
        return when (question.type) {
            QuestionType2.OPEN_TEXT -> TextQuestion(engineContext, store, question, errors)
            QuestionType2.NUMERIC -> NumericQuestion(engineContext, store, question, errors)
            QuestionType2.SINGLE -> SingleQuestion(engineContext, store, question, errors)
            QuestionType2.MULTI -> MultiQuestion(engineContext, store, question, errors)
            else -> NotSupportedQuestion(question)
        }
    }

    private fun setSystemResources(engineContext: SurveySession, systemPageItem: QuestionItem) {
        var titleString = ""
        var textString = ""

        // The id is lowercased first, so "INTERNAL_FINISHED" matches "internal_finished"; an
        // unknown id leaves both strings empty, so the fallbacks below supply them.
        when(systemPageItem.questionId.lowercase()) {
            "internal_survey_closed" -> {
                titleString = engineContext.scriptState.getText("WI_TERMINATED_TITLE")
                textString = engineContext.scriptState.getText("WI_TERMINATED_TEXT")
            }
            "internal_respondent_rejected" -> {
                titleString = engineContext.scriptState.getText("WI_REJECTED_TITLE")
                textString = engineContext.scriptState.getText("WI_REJECTED_TEXT")
            }
            "internal_internal_error" -> {
                titleString = engineContext.scriptState.getText("WI_INT_ERROR_TITLE")
                textString = engineContext.scriptState.getText("WI_INT_ERROR_TEXT")
            }
            "internal_finished" -> {
                titleString = engineContext.scriptState.getText("WI_FINISHED_TITLE")
                textString = engineContext.scriptState.getText("WI_FINISHED_TEXT")
            }
            "internal_empty" -> {
                titleString = engineContext.scriptState.getText("WI_PREVIEW_EMPTY_TITLE")
                textString = engineContext.scriptState.getText("WI_PREVIEW_EMPTY_TEXT")
            }
            "internal_in_service" -> {
                titleString = engineContext.scriptState.getText("WI_IN_SERVICE_TITLE")
                textString = engineContext.scriptState.getText("WI_IN_SERVICE_TEXT")
            }
            "internal_request_has_expired" -> {
                titleString = engineContext.scriptState.getText("WI_REQUEST_EXPIRED_TITLE")
                textString = engineContext.scriptState.getText("WI_REQUEST_EXPIRED_TEXT")
            }
        }

        // When the script text is empty or the id is unknown, the page's own title is rendered
        // with startPageIndex.
        if (titleString.isEmpty()) {
            titleString = systemPageItem.title.toPlainString(engineContext.respondentStore, engineContext.startPageIndex
            )
        }
        // Fall back to the language of the first fragment
        if (titleString.isEmpty()) {
            val firstTitle = systemPageItem.title.firstOrNull()
            // An empty title list leaves the title as the empty string.
            if (firstTitle != null) {
                titleString = systemPageItem.title.toPlainString(engineContext.respondentStore, firstTitle.lang
                )
            }
        }
        // The text follows the same chain as the title: script text, then rendering with
        // startPageIndex, then the first fragment's language.
        if (textString.isEmpty()) {
            textString = systemPageItem.text.toPlainString(engineContext.respondentStore, engineContext.startPageIndex
            )
        }
        if (textString.isEmpty()) {
            val firstText = systemPageItem.text.firstOrNull()
            // With no text fragments, the text stays empty.
            if (firstText != null) {
                textString = systemPageItem.text.toPlainString(engineContext.respondentStore, firstText.lang
                )
            }
        }

        // Both the title and the text are built with the true flag, whichever fallback supplied
        // them.
        title = QuestionText(titleString, true)
        text = QuestionText(textString, true)
    }

    /**
     * Holds only values set on loaded declarators; on a system page it is always empty, since no
     * questions use the store.
     */
    internal val changedData: Map<String, QuestionPageData>
        get() {
            return surveyPageDataStore.getChangedData()
        }

    val showBackward: Boolean
        get() = navigationType == NavigationResult.BI_DIR
    val showForward: Boolean
        get() = navigationType == NavigationResult.BI_DIR || navigationType == NavigationResult.FWD
    val showOk: Boolean
        get() = navigationType == NavigationResult.OK
}
