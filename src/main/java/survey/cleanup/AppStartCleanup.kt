package survey.cleanup

import app.device2.Log2
import com.brabelia.mobilesdk.database.DbContext

/**
 * Runs once when the app starts (TaskScheduler.notifyAppStart): surveys and respondents that were
 * only marked deleted (soft delete) are removed from the store for good.
 */
internal class AppStartCleanup {

    fun execute() {
        val db = DbContext.requireInstance()
        // Respondents marked deleted in the surveys that are still kept.
        for (survey in db.survey.getSurveyList()) {
            for (respondent in db.respondent.getDeletedRespondents(survey.serverId, survey.surveyId)) {
                db.respondent.cleanupRespondent(survey.serverId, survey.surveyId, respondent.guid)
            }
        }
        // Surveys marked deleted.
        for (survey in db.survey.getDeletedSurveyList()) {
            db.survey.cleanupSurvey(survey.serverId, survey.surveyId)
            Log2.logInfo("Survey[${survey.surveyId}] is cleaned up")
        }
    }
}
