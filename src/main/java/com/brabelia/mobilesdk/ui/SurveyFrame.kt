/*
 * Runs one survey for a caller. Load starts the engine with a config; after that, start, next,
 * back and quit are each checked against the frame's state before the matching engine call runs. A
 * private EngineManager owns the SurveyRunner and receives its lifecycle callbacks. It keeps the
 * current page and an ended flag, and passes each event on to the caller's listener. Refused
 * actions come back as a SurveyFrameActionResult rather than as exceptions; only load rethrows
 * engine startup failures.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.torvador.EngineLifeCycleListener
import com.brabelia.mobilesdk.torvador.NavigationResult
import com.brabelia.mobilesdk.torvador.QuestionPageData
import com.brabelia.mobilesdk.ui.SurveyFrameAction.BACK
import com.brabelia.mobilesdk.ui.SurveyFrameAction.NEXT
import com.brabelia.mobilesdk.ui.SurveyFrameAction.QUIT
import com.brabelia.mobilesdk.ui.SurveyFrameAction.START
import torvador.SurveyRunner
import app.device2.Log2
import survey.model.Question2
import survey.model.QuestionItem
import survey.model.QuestionPageItem
import survey.core.SurveyError

class SurveyFrame {
    private val engineManager = EngineManager()

    private var loaded: Boolean = false
    private var started: Boolean = false

    /**
     * The checks run in order and the first match wins. For START, an ended engine reports ENDED
     * before loaded or started is looked at; for BACK and NEXT, a null page counts as not allowed.
     * The engine call runs synchronously, and only when no message was chosen. For example, next()
     * on a page whose showForward is false makes no engine call and returns success false with the
     * NEXT_FAILED text.
     */
    private fun canPerform(action: SurveyFrameAction, engineRunner: () -> Unit): SurveyFrameActionResult {
        val validationResult = when (action) {
            START -> when {
                engineManager.ended -> ErrorMessage.ENDED
                loaded.not() -> ErrorMessage.NOT_LOADED
                started -> ErrorMessage.ALREADY_STARTED
                else -> null
            }
            BACK -> when {
                started.not() -> ErrorMessage.NOT_STARTED
                engineManager.ended -> ErrorMessage.ENDED
                page?.showBackward ?: false -> null
                else -> ErrorMessage.BACK_FAILED
            }
            NEXT -> when {
                started.not() -> ErrorMessage.NOT_STARTED
                engineManager.ended -> ErrorMessage.ENDED
                page?.showForward ?: false -> null
                else -> ErrorMessage.NEXT_FAILED
            }
            QUIT -> when {
                started.not() -> ErrorMessage.NOT_STARTED
                engineManager.ended -> ErrorMessage.ENDED
                else -> null
            }
        }
        if (null == validationResult) {
            engineRunner.invoke()
        }
        return SurveyFrameActionResult(null == validationResult, validationResult?.message ?: "")
    }

    /**
     * Takes the values of the current page's changedData map; with no page or no map it gives an
     * empty list, so the engine always receives a list.
     */
    private fun getChangeList(): List<QuestionPageData> {
        return page?.changedData?.values?.toList() ?: mutableListOf()
    }

    /**
     * Read live from EngineManager: null until the first page is ready, and null again after a
     * quit.
     */
    val page get() = engineManager.page

    internal val engineContext get() = engineManager.engineRunner.session

    /**
     * Stored on EngineManager, which calls it straight from the engine callbacks; setting it to
     * null stops forwarding.
     */
    var surveyFrameLifeCycleListener: SurveyFrameLifecycleListener?
        get() = engineManager.surveyFrameLifeCycleListener
        set(value) {
            engineManager.surveyFrameLifeCycleListener = value
        }

    /**
     * Back to previous survey page if it's possible.
     */
    fun back(): SurveyFrameActionResult {
        return canPerform(BACK) {
            engineManager.engineRunner.updatePage(getChangeList())
        }
    }

    /**
     * Load source and config SurveyFrame. Must be run before start.
     */
    fun load(config: SurveyFrameConfig) {
        engineManager.load(config)
        // Set only after engine startup returns; if startup throws, loaded stays false and start
        // reports NOT_LOADED.
        loaded = true
    }

    /**
     * Go to next survey page if it's possible.
     */
    fun next(): SurveyFrameActionResult {
        return canPerform(NEXT) {
            engineManager.engineRunner.finishSurvey(getChangeList())
        }
    }

    /**
     * Force to finish a survey
     */
    fun quit(upload: Boolean): SurveyFrameActionResult {
        return canPerform(QUIT) {
            engineManager.engineRunner.quit(upload)
        }
    }

    /**
     * Trigger moving a survey from NotStarted state to another state.
     */
    fun start(): SurveyFrameActionResult {
        return canPerform(START) {
            // Set before the engine call, so the flag stays true even if that call throws.
            started = true
            engineManager.engineRunner.forceFinish()
        }
    }

    /**
     * Engine listener that owns the runner. Each callback assigns page before notifying, so page!!
     * is non-null at that point. The finish, error and quit callbacks set ended, which canPerform
     * reads to refuse later actions.
     */
    private class EngineManager : EngineLifeCycleListener {
        var page: SurveyPage? = null
        var ended: Boolean = false
        var surveyFrameLifeCycleListener: SurveyFrameLifecycleListener? = null
        val engineRunner = SurveyRunner()

        override fun onSurveyPageReady(
            questionPageItem: QuestionPageItem,
            visibleQuestionIds: List<String>,
            questionItem: Map<String, Question2>,
            navigationType: NavigationResult,
            questionErrors: Map<String, List<SurveyError>>
        ) {
            // Notify for new page
            page = SurveyPage(
                engineRunner.session,
                questionPageItem,
                visibleQuestionIds,
                questionItem,
                navigationType,
                questionErrors
            )
            surveyFrameLifeCycleListener?.onSurveyPageReady(page!!)
        }

        override fun onSurveyFinished(systemPageItem: QuestionItem, values: Map<String, String>) {
            page = SurveyPage(engineRunner.session, systemPageItem)
            ended = true
            surveyFrameLifeCycleListener?.onSurveyFinished(page!!, values)
        }

        override fun onSurveyErrored(systemPageItem: QuestionItem, values: Map<String, String>, e: Exception) {
            page = SurveyPage(engineRunner.session, systemPageItem)
            ended = true
            surveyFrameLifeCycleListener?.onSurveyErrored(page!!, values, e)
        }

        override fun onSurveyQuit(values: Map<String, String>) {
            // After a quit the frame's page property returns null.
            page = null
            ended = true
            surveyFrameLifeCycleListener?.onSurveyQuit(values)
        }

        fun load(config: SurveyFrameConfig) {
            try {
                engineRunner.startSurvey(
                    config.serverId,
                    config.surveyId,
                    config.languageId,
                    config.respondentGuid,
                    config.respondentValues,
                    config.customData
                )
                // The listener is attached only after startSurvey returns without an exception.
                engineRunner.setListener(this)
            } catch (e: Exception) {
                Log2.error("SurveyFrame initialization failed", e)
                // Rethrown after logging, so SurveyFrame.load never sets loaded.
                throw e
            }
        }
    }
}
