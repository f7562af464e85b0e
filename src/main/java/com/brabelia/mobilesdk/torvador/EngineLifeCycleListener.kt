/*
 * Callback interface through which the survey engine reports a page ready to show, or the end of a
 * run by finishing, erroring or quitting. Each ending hands over the collected answers as a string
 * map.
 */
package com.brabelia.mobilesdk.torvador

import survey.core.SurveyError
import survey.error.EngineException
import survey.model.Question2
import survey.model.QuestionItem
import survey.model.QuestionPageItem

internal interface EngineLifeCycleListener {
    /**
     * Only the page callback declares EngineException, so Java implementers must handle it there
     * alone.
     */
    @Throws(EngineException::class)
    fun onSurveyPageReady(
        item: QuestionPageItem,
        conts: List<String>,
        cachedAnswers: Map<String, Question2>,
        status: NavigationResult,
        errors: Map<String, List<SurveyError>>
    )

    fun onSurveyFinished(item: QuestionItem, answers: Map<String, String>)

    fun onSurveyErrored(item: QuestionItem, answers: Map<String, String>, err: Exception)

    fun onSurveyQuit(answers: Map<String, String>)
}
