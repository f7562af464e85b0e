package com.brabelia.mobilesdk.torvador

import app.survey.model.QuestionState

/**
 * Page data exposing a nullable updated value and a mutable question state.
 */
interface QuestionPageData {
    val updatedValue: String?
    var declarator: QuestionState
}
