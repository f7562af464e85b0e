/*
 * Base for questions whose answer is kept in a PageDataStore through the item's root declarator.
 * At construction it turns the incoming SurveyError values into ValidationQuestionError entries
 * and renders the title, text and instruction to plain text. Subclasses read and write answers
 * through dataStore and rootDeclarator, and override validate to rebuild currentErrors, which
 * errors then exposes.
 */
package com.brabelia.mobilesdk.ui.questions

import app.survey.model.QuestionState
import app.utils.toPlainString
import torvador.SurveySession
import com.brabelia.mobilesdk.torvador.ValidationType
import com.brabelia.mobilesdk.ui.PageDataStore
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import survey.core.SurveyError
import app.database.error.ExpressionMessageException
import survey.model.SurveyQuestion

abstract class DefaultQuestion @Throws(ExpressionMessageException::class) constructor(engineContext: SurveySession, internal val dataStore: PageDataStore, internal val item: SurveyQuestion, errors: List<SurveyError>):
        Question {
    final override val id: String
    val title: QuestionText
    val text: QuestionText
    val instruction: QuestionText

    // to store and update value
    internal val rootDeclarator: QuestionState

    /**
     * Starts as the converted constructor errors and is replaced by each subclass validate call;
     * errors reads it.
     */
    internal var currentErrors: List<ValidationQuestionError>

    init {
        id = item.id
        rootDeclarator = item.getRootDeclarator()
        currentErrors = createValidationExceptions(errors)
        val pageIndex = engineContext.startPageIndex

        val expressionFactory = engineContext.respondentStore
        // Title, text and instruction come from the root declarator's headers, footers and
        // options, each rendered with the session's respondentStore at startPageIndex.
        title = QuestionText(rootDeclarator.headers.toPlainString(expressionFactory, pageIndex))
        text = QuestionText(rootDeclarator.footers.toPlainString(expressionFactory, pageIndex))
        instruction = QuestionText(rootDeclarator.options.toPlainString(expressionFactory, pageIndex))
    }

    private fun createValidationException(error: SurveyError): ValidationQuestionError? {
        return when (error.code) {
            ValidationType.REQUIRED -> ValidationQuestionError(ValidationError.REQUIRED, error.message)
            // SCRIPT errors map to null, so createValidationExceptions drops them; every other
            // code keeps its message.
            ValidationType.SCRIPT -> null
            ValidationType.XSS_SAFE -> ValidationQuestionError(ValidationError.XSS_SAFE, error.message)
            ValidationType.SIZE -> ValidationQuestionError(ValidationError.SIZE, error.message)
            ValidationType.NUMBER -> ValidationQuestionError(ValidationError.NUMBER, error.message)
            ValidationType.RANGE -> ValidationQuestionError(ValidationError.RANGE, error.message)
            ValidationType.MULTI_SELECTED -> ValidationQuestionError(ValidationError.MULTI_SELECTED, error.message)
        }
    }

    /**
     * Keeps input order, and an empty list gives an empty result.
     */
    private fun createValidationExceptions(exceptions: List<SurveyError>): List<ValidationQuestionError> {
        val result = ArrayList<ValidationQuestionError>()

        for (ex in exceptions) {
            val exc = createValidationException(ex)
            if (exc != null)
                result.add(exc)
        }
        return result
    }

    val errors: List<ValidationQuestionError>
        get() {
            return currentErrors
        }

    /**
     * The default reports no errors and leaves currentErrors untouched.
     */
    open fun validate(): List<ValidationQuestionError> {
        return ArrayList()
    }

}
