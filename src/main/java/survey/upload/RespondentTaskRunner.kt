/*
 * Uploads pending survey respondents when the device is connected. onRun walks every survey from
 * DbContext and calls resetInProgressToUpload. It then starts an upload coroutine for each pending
 * respondent. Each upload marks the respondent in progress, sends it through the synchronization
 * context's configs, and marks it as a success, or as an error on any exception. The lifecycle
 * hooks do nothing.
 */
package survey.upload

import synchronization.SyncContext as CoreContext
import app.device2.ConnectivityChecker
import app.device2.Log2
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.core.scheduler.TaskRunner
import com.brabelia.mobilesdk.database.externals.SurveyRespondent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import com.brabelia.mobilesdk.database.DbContext
import survey.error.SdkException

class RespondentTaskRunner : TaskRunner {

    override fun onAppStart() {}
    override fun onAppMoveForeground() {}
    override fun onAppMoveBackground() {}

    @Throws(SdkException::class)
    override fun onRun() {
        if (!ConnectivityChecker.isConnected(BrabeliaSDK.getAndroidContext())) {
            Log2.logInfo("Respondent upload is skipped. Connection is not available.")
            return
        }

        // requireInstance is called at each access rather than held. Uploads started for one
        // survey may still be running while the next survey is processed.
        for (survey in DbContext.requireInstance().survey.getSurveyList()) {
            val serverId = survey.serverId
            var surveyId = survey.surveyId

            // Called before getPendingRespondents, so the pending query reads the state left by
            // this call.
            DbContext.requireInstance().respondent
                .resetInProgressToUpload(serverId, surveyId)

            for (respondent in DbContext.requireInstance().respondent
                .getPendingRespondents(serverId, surveyId)
            ) {
                // The returned Deferred is not awaited, so onRun returns after starting the
                // uploads rather than after they finish.
                uploadRespondent(serverId, surveyId, respondent)
            }
        }
    }

    private fun uploadRespondent(serverId: String, surveyId: String, respondent: SurveyRespondent): Deferred<Unit> {

        // GlobalScope.async runs on Dispatchers.Default, so several respondents can upload at
        // once, off the scheduler's worker thread.
        return GlobalScope.async {
            val guid = respondent.guid
            try {
                DbContext.requireInstance().respondent
                    .setUpdateProgress(serverId, surveyId, guid)
                val configs = CoreContext.requireInstance().configs
                configs.uploadRespondent(serverId, surveyId, guid)

                DbContext.requireInstance().respondent
                    .setUpdateSuccess(serverId, surveyId, guid)

                Log2.logInfo("Respondent successfully uploaded")
            } catch (e: Exception) {
                markUploadError(serverId, surveyId, guid, e)
            }
        }
    }

    private fun markUploadError(
        serverId: String, surveyId: String, guid: String, e: Exception
    ) {
        // A failure while recording the error is logged and swallowed, so nothing escapes the
        // coroutine from here.
        try {
            Log2.error("Respondent failed to upload", e)
            DbContext.requireInstance().respondent.setUpdateError(serverId, surveyId, guid)
        } catch (e1: Exception) {
            Log2.error("Respondent error handling is failed", e1)
        }
    }
}
