/*
 * Placeholder that carries only the item's id and the NOT_SUPPORTED type.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.ui.QuestionType
import survey.model.Question2

class NotSupportedQuestion(item: Question2) : Question {
    override val id: String
    override val nodeType: QuestionType = QuestionType.NOT_SUPPORTED

    init {
        id = item.id
    }
}
