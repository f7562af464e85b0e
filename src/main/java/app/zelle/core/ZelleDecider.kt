/*
 * Picks which Zelle screen to open, reports it through the callback given to start, and later
 * turns a chosen screen into an Intent. start uses cached session flags to choose one of three
 * paths: decide at once, check the two-way SMS risk status first, or load the account profile. A
 * profile with accounts leads on to the settings request, whose result or error picks the final
 * screen. The Rx requests share one CompositeDisposable that is cleared once a screen is reported.
 * invalidSessionReason, set on a settings error, is read later by createIntent.
 */
package app.zelle.core

import android.content.Context
import android.content.Intent
import app.account.support.Logger
import app.mapping.SessionState
import app.mapping.ZelleApiService
import app.token.AccountSummaryResponse
import app.token.SignOnResponse
import app.zelle.presenter.RtpStarter
import app.zelle.risk.hasInProgressRisk
import app.zelle.risk.isOtpMethod
import app.zelle.risk.isTwoWaySmsChallenge
import app.zelle.risk.isTwoWaySmsMethod
import com.dralevan.zelle.ui.ZelleActivity
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import zelle.sms2.GetRiskStatusUseCase

class ZelleDecider @Inject constructor(
    private val zelleInteractor: ZelleApiService,
    private val zelleCache: SessionState,
    private val rtpStarter: RtpStarter,
    private val riskStatusUseCase: GetRiskStatusUseCase
) {
    /**
     * start sets this, and each async step calls it through ?., so nothing is reported before
     * start runs.
     */
    private var startZelleOrRTP: ((ZelleScreen) -> Int?)? = null
    private var isRtpFlow: Boolean = false
    private var invalidSessionReason: String? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    private val disposable = CompositeDisposable()
    private var zelleScreenToShow = ZelleScreen.NOT_YET_DETERMINED

    /**
     * The RTP flow comes first. Otherwise an in-progress SMS risk goes to the outage screen, a
     * two-way SMS token goes to the SMS screen, and anything else goes to token verification.
     */
    private fun determineRtpOrSmsScreen() {
        if (isRtpFlow) {
            startZelleOrRTP?.invoke(ZelleScreen.RTP)
        } else if (zelleCache.smsRiskStatus.hasInProgressRisk()) {
            startZelleOrRTP?.invoke(ZelleScreen.TWO_WAY_SMS_OUTAGE)
        } else if (zelleCache.otpToken == "TWOWAYSMS") {
            startZelleOrRTP?.invoke(ZelleScreen.TWO_WAY_SMS)
        } else {
            startZelleOrRTP?.invoke(ZelleScreen.VERIFY_RESTRICTED_TOKENS)
        }
    }

    /**
     * The screen choice runs in finally, so it happens even when the risk status call fails. It
     * therefore invokes the callback on the IO dispatcher.
     */
    private fun getRiskStatus() {
        scope.launch {
            try {
                riskStatusUseCase.getRiskStatus()
            } catch (exception: Exception) {
                Logger.logException(this, "Fetch risk status exception", exception)
            } finally {
                determineRtpOrSmsScreen()
            }
        }
    }

    private fun getAccounts() {
        disposable.add(
            zelleInteractor.loadProfile()
                .subscribe(
                    { accountSummaryResponse -> onAccountsSuccess(accountSummaryResponse) },
                    { onAccountsError() }
                )
        )
    }

    private fun onAccountsSuccess(accountSummaryResponse: AccountSummaryResponse?) {
        // A null response or an empty account list counts as ineligible. Otherwise the settings
        // request follows.
        if ((accountSummaryResponse?.accountSummary?.size ?: 0) > 0) {
            getSignOnResponse()
        } else {
            startZelleOrRTP?.invoke(ZelleScreen.INELIGIBLE)
            disposable.clear()
        }
    }

    private fun onAccountsError() {
        startZelleOrRTP?.invoke(ZelleScreen.UNAVAILABLE)
        disposable.clear()
    }

    private fun getSignOnResponse() {
        disposable.add(
            zelleInteractor.fetchSettings()
                .subscribe(
                    { signOnResponse -> onSignOnSuccess(signOnResponse) },
                    { throwable -> onSignOnError(throwable) }
                )
        )
    }

    private fun onSignOnSuccess(signOnResponse: SignOnResponse) {
        val screen = getScreenForHold(signOnResponse.mitigationStatus)
        // Settings is the last Rx request in the chain, and a following risk check uses the
        // coroutine scope instead.
        disposable.clear()
        // Order matters: a token restriction hold beats a hold screen, which beats the two-way SMS
        // challenge, which beats registration status. Unregistered users see welcome.
        if (signOnResponse.isUserTokenRestrictionHold) {
            startZelleOrRTP?.invoke(ZelleScreen.PROFILE_RESTRICTION)
        } else if (screen != null) {
            startZelleOrRTP?.invoke(screen)
        } else if (signOnResponse.isTwoWaySmsChallenge()) {
            getRiskStatus()
        } else if (signOnResponse.isP2pRegistered) {
            determineRtpOrSmsScreen()
        } else {
            startZelleOrRTP?.invoke(ZelleScreen.WELCOME)
        }
    }

    @Throws(IOException::class)
    private fun onSignOnError(throwable: Throwable) {
        // Only an HTTP error whose body parses as a SignOnResponse yields a reason. Other errors
        // and unparsable bodies leave invalidSessionReason null, and every path shows the
        // unavailable screen.
        var errorCode: String? = null
        if (throwable is HttpException) {
            val responseBody = throwable.response()?.errorBody()
            if (responseBody != null) {
                val signOnResponse = try {
                    Gson().fromJson(
                        responseBody.string(),
                        SignOnResponse::class.java
                    )
                } catch (exception: Exception) {
                    Logger.logException(this, "Parse sign-on error body exception", exception)
                    null
                }
                errorCode = signOnResponse?.statusCode
            }
        }
        invalidSessionReason = errorCode
        startZelleOrRTP?.invoke(ZelleScreen.UNAVAILABLE)
        disposable.clear()
    }

    private fun getScreenForHold(holdType: String?): ZelleScreen? {
        // Example: with OTP as the method, any holdType returns RESTRICTED_HOLD_OUTAGE. Without
        // OTP, "PaymentHold" or "UserRestrictedHold" also return it unless two-way SMS is the
        // method, in which case both give null.
        return if (zelleCache.isOtpMethod()) {
            ZelleScreen.RESTRICTED_HOLD_OUTAGE
        } else if (holdType == "UserRestrictedHold" && !zelleCache.isTwoWaySmsMethod()) {
            ZelleScreen.RESTRICTED_HOLD_OUTAGE
        } else if (holdType == "PaymentHold" && !zelleCache.isTwoWaySmsMethod()) {
            ZelleScreen.RESTRICTED_HOLD_OUTAGE
        } else {
            null
        }
    }

    fun start(onStartZelleOrRTP: ((ZelleScreen) -> Int?), isRtpFlow: Boolean) {
        this.startZelleOrRTP = onStartZelleOrRTP
        this.isRtpFlow = isRtpFlow
        val mitigationStatus = getScreenForHold(zelleCache.deviceId)
        // An SMS-verified session reports PROFILE_RESTRICTION synchronously and makes no requests.
        if (zelleCache.isSmsVerified) {
            zelleScreenToShow = ZelleScreen.PROFILE_RESTRICTION
            onStartZelleOrRTP.invoke(zelleScreenToShow)
            return
        }
        // Both getAccounts branches reach the settings request when accounts exist, while the
        // other two branches skip the profile and settings requests.
        if (mitigationStatus != null) {
            getAccounts()
        } else if (zelleCache.isTwoWaySmsMethod()) {
            getRiskStatus()
        } else if (zelleCache.isRiskCheckPassed) {
            determineRtpOrSmsScreen()
        } else {
            getAccounts()
        }
    }

    fun createIntent(zelleScreenToShow: ZelleScreen, context: Context): Intent {
        // RTP and two-way SMS share the launch intent. Any screen not listed here, such as
        // UNAVAILABLE, opens the unavailable screen with the reason kept from the last settings
        // error.
        return when (zelleScreenToShow) {
            ZelleScreen.RTP, ZelleScreen.TWO_WAY_SMS -> rtpStarter.getLaunchIntent(context)
            ZelleScreen.TWO_WAY_SMS_OUTAGE -> rtpStarter.getOutageIntent(context)
            ZelleScreen.INTERRUPT -> ZelleActivity.createInterruptIntent(context)
            ZelleScreen.PROFILE -> ZelleActivity.createProfileIntent(context)
            ZelleScreen.WELCOME -> ZelleActivity.createWelcomeIntent(context)
            ZelleScreen.INELIGIBLE -> ZelleActivity.createIneligibleIntent(context)
            ZelleScreen.EMAIL_OUTAGE -> ZelleActivity.createEmailOutageIntent(context)
            ZelleScreen.RESTRICTED_HOLD_OUTAGE -> ZelleActivity.createRestrictedHoldOutageIntent(context)
            ZelleScreen.SUSPENDED_OUTAGE -> ZelleActivity.createSuspendedOutageIntent(context)
            ZelleScreen.PROFILE_RESTRICTION -> ZelleActivity.createProfileRestrictionIntent(context)
            ZelleScreen.VERIFY_RESTRICTED_TOKENS -> ZelleActivity.createVerifyRestrictedTokensIntent(context)
            else -> ZelleActivity.createUnavailableIntent(context, invalidSessionReason)
        }
    }
}
