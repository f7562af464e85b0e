/*
 * Runs one survey through its SurveySession and reports the outcome to an EngineLifeCycleListener.
 * startSurvey checks that the package is stored and then starts the session. updatePage,
 * finishSurvey and forceFinish all go through processChanges, which writes the changed answers,
 * dispatches an EngineEvent and reads the session's page state. From that state it tells the
 * listener about a ready page, a finished survey or an error. The first exception caught there is
 * kept and blocks all later changes until startSurvey clears it. Finishing, erroring and quitting
 * all persist the respondent through saveRespondent.
 */
package torvador

import com.brabelia.mobilesdk.torvador.CompletionStatus
import com.brabelia.mobilesdk.torvador.EngineLifeCycleListener
import com.brabelia.mobilesdk.torvador.ExitCode
import com.brabelia.mobilesdk.torvador.ItemOrigin
import com.brabelia.mobilesdk.torvador.QuestionPageData
import com.brabelia.mobilesdk.torvador.ValueType
import java.util.Locale
import app.database.error.ExpressionMessageException
import surveyevents.EngineEvent
import surveyevents.EventDispatcher
import app.device2.Log2
import survey.model.QuestionItem
import survey.model.TextItem
import survey.model.TextToken
import com.brabelia.mobilesdk.database.DbContext
import survey.upload.TaskScheduler

/**
 * SurveyRunner is the entry point of external
 * listeners that acts like a surface of interactions with survey engine
 */
internal class SurveyRunner {
    /**
     * Created when the runner is constructed, so EngineContextProvider.install must already have
     * run or construction fails.
     */
    val session = EngineContextProvider.requireInstance().createSession()
    /**
     * When non-null, processChanges ignores all input; only startSurvey sets it back to null.
     */
    private var error: Exception? = null
    private var listener: EngineLifeCycleListener? = null

    private fun processChanges(
        code: Int,
        aborted: Boolean,
        changes: List<QuestionPageData>
    ) {
        if (error != null) {
            "Survey has been errored".also { Log2.logInfo(it) }
            return
        }
        if (session.finished) {
            "Survey already finished".also { Log2.logInfo(it) }
            return
        }
        // Recorded on the session before answers are applied; updatePage passes false, while
        // finishSurvey and forceFinish pass true.
        session.aborted = aborted

        try {
            updateAnswers(changes)

            dispatchEvent(EngineEvent(code))
            notifyPageState()
        } catch (e: Exception) {
            // Stored before handleInternalError runs, so the INTERNAL_ERROR branch of
            // notifyPageState can report this exception to the listener.
            error = e

            handleInternalError(e)
        }
    }

    private fun notifyFinished(exitItem: QuestionItem) {
        val respondentValue = saveRespondent(true)
        this.listener?.onSurveyFinished(
            exitItem,
            respondentValue
        )
    }

    private fun notifyErrored(
        exitItem: QuestionItem,
        errors: List<Exception>,
        systemError: Boolean = false
    ) {
        var errorMsg = "Survey failed to run"
        if (systemError) errorMsg = "$errorMsg / system page error"
        // With no errors a generic exception is built, one error is passed through unchanged, and
        // two or more are wrapped together. For example, the two-item list from
        // handleInternalError becomes one ExpressionMessageException with the message "Survey
        // failed to run / system page error".
        val exception = when {
            errors.isEmpty() -> ExpressionMessageException("$errorMsg. Unknown exception")
            errors.size > 1 -> ExpressionMessageException(errorMsg, errors)
            else -> errors.first()
        }
        var respondentValues = emptyMap<String, String>()
        // Saving is best effort here: if it throws, the listener still gets the error, with an
        // empty value map.
        try {
            respondentValues = saveRespondent(true)
        } catch (e: Exception) {
            Log2.logWarning("Failed to set delete flag for error respondent", e)
        }
        listener?.onSurveyErrored(
            exitItem,
            respondentValues,
            exception
        )

        Log2.logWarning(errorMsg, exception)
    }

    private fun handleInternalError(e: Exception) {
        try {
            // Lets the engine reach its own internal-error exit page first. Only if this dispatch
            // or the page notification throws is a system exit item built here and both exceptions
            // reported.
            dispatchEvent(EngineEvent(ExitCode.INTERNAL_ERROR.value))
            notifyPageState()
        } catch (nestedException: Exception) {
            val exceptions = listOf(e, nestedException)
            this.notifyErrored(buildInternalErrorData(), exceptions, true)
        }
    }

    private fun dispatchEvent(event: EngineEvent) {
        // A new EventDispatcher is built for each event, always bound to this runner's session.
        EventDispatcher(session).dispatch(event)
    }

    private fun saveRespondent(needUpload: Boolean): Map<String, String> {
        val serverId = session.serverId
        val surveyId = session.surveyId
        val respondentId = session.respondent.identity.guid
        // true marks the respondent as pending upload and restarts the upload scheduler; false
        // deletes the respondent. In both cases the respondent's values are read afterwards and
        // returned.
        if (needUpload) {
            DbContext.requireInstance().respondent.setUpdatePending(serverId, surveyId, respondentId)
            TaskScheduler.requireInstance().restartScheduling()
        } else {
            DbContext.requireInstance().respondent.deleteRespondent(serverId, surveyId, respondentId)
        }
        return DbContext.requireInstance().response.getRespondentValue(serverId, surveyId, respondentId)
    }

    /**
     * Builds the exit item reported for an internal engine error.
     */
    private fun buildInternalErrorData(): QuestionItem {
        // startPageIndex holds the language id chosen in SurveySession.startSurvey, and it is used
        // for both text items.
        val langId = session.startPageIndex
        val statusToken = TextToken(
            session.scriptState.getText("WI_INT_ERROR_TITLE"),
            ValueType.STRING
        )
        val exitTitleItem = TextItem(
            langId,
            listOf(statusToken)
        )
        val statusTextToken = TextToken(
            session.scriptState.getText("WI_INT_ERROR_TEXT"),
            ValueType.STRING
        )
        val exitTextItem = TextItem(
            langId,
            listOf(statusTextToken)
        )
        // A system item whose question id is the INTERNAL_ERROR completion status, so it matches
        // that branch when compared in notifyPageState.
        return QuestionItem(
            ItemOrigin.SYSTEM,
            CompletionStatus.INTERNAL_ERROR.value,
            listOf(exitTitleItem),
            listOf(exitTextItem)
        )
    }

    /**
     * Applies the changed answers to the page controller
     */
    private fun updateAnswers(changes: List<QuestionPageData>) {
        val dataAccessor = session.pageController
        // Values are applied one at a time in list order; an empty list leaves the page controller
        // unchanged.
        changes.forEach {
            dataAccessor.setValue(it.declarator, it.updatedValue)
        }
    }

    /**
     * Notifies the listener of the finished or errored survey, or of the ready page
     */
    private fun notifyPageState() {
        val pageState = session.pageState
        val exitItem = pageState.exitItem
        val pageData = pageState.page
        if (exitItem != null) {
            // The question id is lowercased before comparison; an exit item that matches neither
            // FINISHED nor INTERNAL_ERROR triggers no listener call.
            when (exitItem.questionId.lowercase(Locale.getDefault())) {
                CompletionStatus.FINISHED.value -> {
                    this.notifyFinished(exitItem)
                }

                CompletionStatus.INTERNAL_ERROR.value -> {
                    val exceptionList = if (error != null) {
                        listOf(error!!)
                    } else {
                        listOf()
                    }
                    this.notifyErrored(
                        exitItem = exitItem,
                        errors = exceptionList
                    )
                }
            }
        } else if (pageData != null) {
            // Reached only when there is no exit item; with neither an exit item nor a page,
            // nothing is reported.
            listener?.onSurveyPageReady(
                pageData,
                pageState.itemIds,
                pageState.itemsById,
                pageState.status,
                session.navigation.errors
            )
        }
    }

    fun setListener(listener: EngineLifeCycleListener) {
        this.listener = listener
    }

    /**
     * Starts given survey with given language id. If LangId is missing default language
     * will be used
     */
    fun startSurvey(
        serverId: String,
        surveyId: String,
        langId: Int?,
        respondentId: String?,
        respondentValues: Map<String, String>,
        customValues: Map<String, String>
    ) {
        // Clears any error left from an earlier run so processChanges accepts changes again.
        error = null
        val surveyEntity = DbContext.requireInstance().survey.getSurvey(serverId, surveyId)
        // A missing package throws before the session is changed.
        if (surveyEntity == null) {
            throw ExpressionMessageException(
                "Survey Package is not available: " +
                "Server=$serverId, SurveyId=$surveyId. Survey Package may not have been downloaded " +
                "or it may be corrupted."
            )
        }
        session.startSurvey(
            serverId = serverId,
            surveyId = surveyId,
            packageVersion = surveyEntity.packageVersion,
            langId = langId,
            respondentId = respondentId,
            respondentValues = respondentValues,
            customValues = customValues
        )
    }

    fun updatePage(changeList: List<QuestionPageData>) {
        // Uses the current page's state code, and the session is not marked as aborted.
        processChanges(
            code = session.pageState.stateCode,
            aborted = false,
            changes = changeList
        )
    }

    fun quit(save: Boolean) {
        try {
            // save true keeps the respondent and queues an upload, while false deletes it. If
            // either path throws, the listener gets onSurveyErrored with the internal-error exit
            // item instead of onSurveyQuit.
            val values = saveRespondent(save)
            this.listener?.onSurveyQuit(values)
        } catch (e: Exception) {
            val exception = buildInternalErrorData()
            this.notifyErrored(exception, listOf(e))
        }
    }

    fun forceFinish() {
        // Unlike updatePage and finishSurvey, passes the session's engine state as the code and
        // applies no answer changes.
        processChanges(
            code = session.engineState,
            aborted = true,
            changes = ArrayList()
        )
    }

    fun finishSurvey(changeList: List<QuestionPageData>) {
        processChanges(
            code = session.pageState.stateCode,
            aborted = true,
            changes = changeList
        )
    }
}
