/*
 * One selectable answer, or, with isHeader set, a group header whose children are appended via add
 * and read through answers.
 */
package com.brabelia.mobilesdk.ui.questions

class QuestionAnswer(val code: String, val text: QuestionText, val isHeader:Boolean = false) {
    private val currentAnswers = ArrayList<QuestionAnswer>()

    internal fun add(answer: QuestionAnswer) {
        currentAnswers.add(answer)
    }

    val answers: List<QuestionAnswer>
        get() {
            return currentAnswers
        }
}
