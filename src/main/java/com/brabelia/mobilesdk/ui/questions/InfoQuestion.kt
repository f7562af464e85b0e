/*
 * Read-only INFO question with no stored answer: its title, text and instruction are rendered once
 * at construction from the item's own fields, using the session's respondentStore and
 * startPageIndex, and kept in vals.
 */
package com.brabelia.mobilesdk.ui.questions

import torvador.SurveySession
import com.brabelia.mobilesdk.ui.QuestionType
import app.utils.toPlainString
import survey.model.QuestionText2

class InfoQuestion(engineContext: SurveySession, item: QuestionText2) : Question {
    override val id: String
    override val nodeType: QuestionType = QuestionType.INFO
    val title: QuestionText
    val text: QuestionText
    val instruction: QuestionText

    init {
        id = item.id
        val pageIndex = engineContext.startPageIndex

        val expressionFactory = engineContext.respondentStore
        title = QuestionText(item.title.toPlainString(expressionFactory, pageIndex))
        text = QuestionText(item.text.toPlainString(expressionFactory, pageIndex))
        instruction = QuestionText(item.instruction.toPlainString(expressionFactory, pageIndex))
    }
}
