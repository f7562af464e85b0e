/*
 * Minimal shape shared by the question classes: an id and a QuestionType tag.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.ui.QuestionType

interface Question {
    val id: String
    val nodeType: QuestionType
}
