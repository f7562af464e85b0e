package com.brabelia.mobilesdk.torvador

import app.survey.model.QuestionState

/**
 * Page data exposing an updated value and a nullable, mutable question state.
 */
interface QuestionPageData {
    val updatedValue: String
    var declarator: QuestionState?
}
