/*
 * Chooses the survey listener for the app. When the survey feature check reports surveys disabled,
 * callers get a shared listener whose callbacks do nothing. Otherwise, a SurveyListenerImpl built
 * from the passed dependencies is wrapped by SurveyListeners.create. The feature check runs once
 * per call, so the listener returned does not change if the feature is toggled later.
 */
package app.survey2

import android.app.Application
import app.format.IDeviceInfo
import app.survey.SurveyListeners
import app.user.CoreBankSettings
import app.user.UserStatus
import com.dralevan.MobileBanking.AppController
import dispatchers.DispatcherProvider
import feedback.RatingsManager
import feedback.SurveyListener
import survey.SurveyFeatureChecker
import surveymodel.Survey
import provider.UserInfoProvider

object SurveyFactory {
    /**
     * One instance is shared by every call made while surveys are disabled; its four callbacks
     * ignore the survey.
     */
    private val NO_OP_SURVEY_LISTENER: SurveyListener =
        object : SurveyListener {
            override fun onSurveyDisplayed(survey: Survey) {}
            override fun onSurveySubmitted(survey: Survey) {}
            override fun onSurveyDismissed(survey: Survey) {}
            override fun onSurveyFailed(survey: Survey) {}
        }

    fun createSurveyListener(
        application: Application,
        appInteractor: AppController,
        bankSettings: CoreBankSettings,
        userInfoProvider: UserInfoProvider,
        dispatcherProvider: DispatcherProvider,
        bankUtilities: UserStatus,
        buildUtilities: IDeviceInfo,
        ratingsManager: RatingsManager,
        areSurveysEnabledUseCase: SurveyFeatureChecker
    ): SurveyListener {
        // The same use case is also passed into the implementation below.
        if (!areSurveysEnabledUseCase.isSurveyEnabled()) return NO_OP_SURVEY_LISTENER

        return SurveyListeners.create(
            SurveyListeners.SurveyListenerImpl(
                application,
                ratingsManager,
                appInteractor,
                bankSettings,
                userInfoProvider,
                dispatcherProvider,
                bankUtilities,
                buildUtilities,
                areSurveysEnabledUseCase
            )
        )
    }
}
