/*
 * Runs the login screen: it starts an authentication session in LoginManager and turns that
 * session's form ids, UI promises, string responses and error dialogs into fragments in one
 * container or into dialogs. After a successful login it stores the tokens and user data and moves
 * on to the main tab. onCreate injects dependencies, starts session setup and waits for the status
 * resource before it begins authentication. Login events then run handleLoginReturn, which either
 * passes a return payload to the view model or builds the views in setupView. onStart attaches the
 * LoginManager and shared view model observers. The handlers share the lateinit views, one lazily
 * created progress dialog and the activity-scoped BaseAuthenticationViewModel, so setupView must
 * run before any handler touches the container or toolbar.
 */
package com.dralevan.feature_login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import accounttype.AccountCategory
import app.session4.AlarmScheduler
import app.session4.SessionKeepAliveTimers
import analytics.Analytics
import ally.login.viewmodel.BaseAuthenticationViewModel
import ally.login.viewmodel.LoginViewModel
import app.user.ciam.CiamUserMapper
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.feature_login.model.MFAStatusData
import com.dralevan.feature_login.util.EnrollmentIntent
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.feature_login.util.LoginErrorCode
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.lib_ally_bank_user.model.CiamUserData
import com.dralevan.lib_ally_bank_user.model.FormData
import com.dralevan.lib_ally_bank_user.model.TokenId
import com.dralevan.lib_ally_bank_user.model.UserInfo
import com.dralevan.lib_shortcuts.AppShortcutType
import com.dralevan.lib_shortcuts.ShortcutState
import com.dralevan.lib_shortcuts.launchShortcut
import com.dralevan.lib_shortcuts.saveCustomerType
import com.dralevan.lib_transmit.usecases.IsTransmitV2Enabled
import com.dralevan.lib_transmit.util.SessionType as TransmitType
import com.dralevan.lib_transmit.util.ApiVersion as TransmitVersion
import com.dralevan.lib_transmit.util.model.LegacySessionResponse
import com.dralevan.lib_transmit.util.model.TokenResponse
import com.dralevan.model.DialogDataModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.user.CoreBankSettings
import session2.HeaderMaps
import session2.SessionStore
import corenetwork.CoreNetwork
import app.di2.AppComponent
import app.eav.inject.appComponent
import app.connection2.WebService
import app.event3.Event2 as Event
import app.event3.EventObserver
import app.extensions.decodeJwtPayload as decode
import extensions.showAlertDialog
import fingerprint.FingerprintPromptDialog
import injection.ActivityInjector
import injection.LoginInjection
import app.intent.IntentFactory2 as HelpIntentFactory
import app.intent.IntentFactory
import app.intent.IntentFactory2
import intents.SettingsIntentFactory
import app.intent.SnapshotIntentFactory
import kotlinx.coroutines.launch
import app.account.support.Logger
import app.login.CreatePasswordFragment
import app.login.EnrollmentFragment
import app.login.ForgotPasswordFragment
import app.login.LoginLandingFragment
import app.injection3.MfaSetupFragment
import app.injection3.MfaSetupInstructionsFragment
import app.injection3.MfaVerificationFragment
import app.injection3.OtpInputFragment
import app.injection3.SupportedCarriersFragment2 as SupportedCarriersFragment
import mfastatus.MfaStatusParser
import app.assets.clearBackStack
import app.assets.findFragmentById as getForegroundFragment
import app.assets.addFragment as replaceFragment
import app.assets.setActionBarTitleRes
import app.login.ui.AgreementFragment
import app.login.ui.LoginFragment
import ui.passcode.PasscodeEnrollFragment
import ui.passcode.PasscodeLoginDialog
import app.notify.PinpointRegistrar
import app.state.ProgressState
import app.analytics3.AnalyticsTracker
import app.result.Resource
import app.session3.SessionActivity
import app.sanitize.LogRocketController
import journey.json.LoginManager
import app.session2.TransmitSessionState
import userdata.UserDataMapper
import app.injection2.UserInfoStore
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Activity used for authentication.
 */
@Suppress("TooManyFunctions")
class LoginActivity : SessionActivity() {
    /**
     * Injected settings whose only use here is as an argument to LoginManager.initialize in
     * setupView.
     */
    @Suppress("VariableNaming")
    @Inject lateinit var coreBankSettings: CoreBankSettings

    /**
     * Request headers that are passed to LoginManager.initialize together with the settings and
     * the session store.
     */
    @Suppress("VariableNaming")
    @Inject lateinit var coreBankRequestHeaders: HeaderMaps

    /**
     * Session store for the bank calls. On login it receives the access token through
     * setSessionId. Its getAccessToken value is later sent to both remote-logging identify calls,
     * and the store itself is passed to LoginManager.initialize.
     */
    @Suppress("VariableNaming")
    @Inject lateinit var coreBankWebService: SessionStore

    /**
     * Factory used by the viewModels delegate below. It must be injected before the first read of
     * viewModel, which is why onCreate calls inject before it touches viewModel.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Receives the user identity in completeUserSetup once user data has loaded.
     */
    @Inject lateinit var remoteLoggingController: AnalyticsTracker

    /**
     * Use case that onResume reads into transmitV2Enabled each time the activity resumes.
     */
    @Inject lateinit var isTransmitV2Enabled: IsTransmitV2Enabled

    /**
     * Handed to LoginManager.initialize; the activity does not read it anywhere else.
     */
    @Inject lateinit var securePreferences: SecurePreferences

    /**
     * Injector obtained in onCreate and cleared in onDestroy; the only call made on it is
     * inject(this).
     */
    private var activityObserver: ActivityInjector? = null
    /**
     * Activity-scoped view model that carries fragment navigation events, progress events, the
     * current flow and prompt data. It is assigned in onCreate and again in setupView; both calls
     * ask ViewModelProvider(this), which returns the same instance for this owner.
     */
    private lateinit var sharedViewModel: BaseAuthenticationViewModel
    private lateinit var loginToolbar: Toolbar
    private lateinit var loginAboutUsToolbarAction: TextView
    private lateinit var loginToolbarLogo: ImageView
    private lateinit var fragmentContainer: FrameLayout
    /**
     * Created on the first showProgress call and reused after that. dismissProgressDialog hides it
     * without dropping it, and only onDestroy sets it back to null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Built only when the PASSCODE destination is displayed, so every other use first checks
     * isInitialized.
     */
    private lateinit var loginDialog: PasscodeLoginDialog
    /**
     * Holds the most recent prompt made by showBiometricPrompt so that handleCommonResponse can
     * pass it to LoginManager.
     */
    private lateinit var biometricsInputPromptFragment: FingerprintPromptDialog
    /**
     * Starts true so that the first onResume keeps the progress dialog that onCreate showed. Every
     * later resume dismisses any progress dialog.
     */
    private var skipNextResume = true
    /**
     * Chooses between beginAuthentication(true) and beginLegacyAuthentication, and picks the
     * version given to LoginManager in setupView. It starts true and is refreshed from
     * isTransmitV2Enabled on each onResume, so code that runs before the first resume reads the
     * initial value.
     */
    private var transmitV2Enabled = true
    /**
     * Lazily created through viewModelFactory; the first access must come after injection.
     */
    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * The progress dialog is shown first to block input while the coroutine decides what back
     * means for the fragment in the container. Branches that only call LoginManager leave the
     * dialog on screen until a later response, error or progress handler dismisses it.
     */
    override fun onBackPressed() {
        // Prevent UI user interaction
        showProgress()
        lifecycleScope.launch {
            // getForegroundFragment is an alias of findFragmentById for the container id, so the
            // decision depends on the fragment currently in the container.
            when (val fragment = getForegroundFragment(fragmentContainer.id)) {
                is LoginFragment, is SupportedCarriersFragment -> {
                    // These two fragments use normal back navigation, so the progress dialog has
                    // to be cleared before the default behaviour runs.
                    dismissProgressDialog()
                    super.onBackPressed()
                }

                is FingerprintPromptDialog -> {
                    // This branch only logs, so the progress dialog shown above stays up.
                    Logger.log(tag, "Back Button on FingerprintInputPromptFragment")
                }

                is EnrollmentFragment -> {
                    // The current flow is the destination that displayFragmentFor stored when it
                    // opened the enrollment screen. That value decides whether back cancels the
                    // enrollment, the authentication or the biometric step.
                    when (sharedViewModel.getCurrentFlow().value) {
                        FragmentDestination.ENROLLMENT_PASSCODE -> LoginManager.cancelEnrollment()
                        // During biometric enrollment, back cancels a running authentication; when
                        // no authentication is running it skips enrollment instead of cancelling
                        // it.
                        FragmentDestination.ENROLLMENT_BIOMETRICS -> {
                            if (LoginManager.isAuthenticationInProgress()) {
                                LoginManager.cancelAuthentication()
                            } else {
                                LoginManager.skipEnrollment()
                            }
                        }

                        else -> {
                            LoginManager.cancelAuthentication()
                        }
                    }
                }

                is PasscodeEnrollFragment -> {
                    // Leaving the passcode enrollment screen cancels the enrollment on the
                    // LoginManager side; the fragment itself is not popped here.
                    LoginManager.cancelEnrollment()
                }

                is ForgotPasswordFragment -> {
                    // Pops back first, so updateAboutUsVisibility with no argument reads the
                    // fragment that is now on top. REFRESH then makes handleLoadState rerun the
                    // auto-login check.
                    super.onBackPressed()
                    updateAboutUsVisibility()
                    dismissProgressDialog()
                    sharedViewModel.setProgressState(ProgressState.REFRESH)
                }

                is LoginLandingFragment -> {
                    // Back on the landing screen ends the session and closes the activity instead
                    // of popping a fragment.
                    LoginManager.resetSession()
                    dismissProgressDialog()
                    finish()
                }

                else -> {
                    // Every other screen aborts the whole attempt: it returns to the landing
                    // screen and refreshes, which starts a new auto-login check.
                    LoginManager.cancelAuthentication()
                    abortAndRedirectToLogin()
                    sharedViewModel.setProgressState(ProgressState.REFRESH)
                }
            }
        }
    }

    private fun dismissProgressDialog() {
        // Safe to call before any dialog exists because of the null-safe call.
        progressDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Observers are removed before they are added again so that a second onStart, after the
        // activity was stopped, does not register duplicates for this owner. Fragment events, UI
        // promises and errors go through EventObserver, so each of them is delivered once.
        // Responses and progress events receive the raw Event, so handleTransmitResponse and
        // handleLoadState check and mark hasBeenHandled themselves.
        sharedViewModel.getFragmentEvents().removeObservers(this)
        sharedViewModel.getProgressEvents().removeObservers(this)
        LoginManager.getUiPromises().removeObservers(this)
        LoginManager.getResponses().removeObservers(this)
        LoginManager.getErrors().removeObservers(this)
        sharedViewModel.getFragmentEvents().observe(this, EventObserver {
            displayFragmentFor(it)
        })
        sharedViewModel.getProgressEvents().observe(this) {
            handleLoadState(it)
        }
        LoginManager.getUiPromises().observe(this, EventObserver {
            handleCommonResponse(it)
        })
        LoginManager.getResponses().observe(this) { responseState ->
            handleTransmitResponse(responseState)
        }
        LoginManager.getErrors().observe(this, EventObserver { response ->
            handleErrorModel(response)
        })
    }

    /**
     * Display a Fragment based on the type used
     */
    private fun displayFragmentFor(fragmentType: FragmentDestination) {
        // Once the main tab is being opened, every navigation request is dropped so that no new
        // screen replaces the one on its way out.
        if (sharedViewModel.isNavigatingToMainTab()) {
            // Block all the other actions
            return
        }

        // Resets the passcode dialog, if one is active, before any new destination is shown.
        dismissLoginDialog()

        // Track in Analytics
        Analytics.trackEvent(fragmentType.fragmentName)

        // Back arrow setting for replaceFragment. It is switched off for the MFA instruction,
        // setup and reset screens, for STANDARD and for the fallback landing screen.
        var backButtonVisible = true
        // A null result means the destination was handled by starting another activity, showing a
        // dialog or only logging, so the container is left unchanged.
        val fragment: Fragment? = when {
            // Settings and the main tab both start a new activity and finish this one, which
            // passes true as the finish flag.
            fragmentType == FragmentDestination.LOGIN_SETTINGS -> {
                Logger.log(tag, "Jumping to Login Settings Activity")
                startIntentAndMaybeFinish(SettingsIntentFactory.create(), true)
                null
            }

            fragmentType == FragmentDestination.MAIN_TAB -> {
                Logger.log(tag, "Jumping to MainTab")
                startIntentAndMaybeFinish(SnapshotIntentFactory.createMainTabIntent(), true)
                null
            }

            // Every enrollment destination uses the same EnrollmentFragment; the stored current
            // flow tells it, and onBackPressed, which step is active. The alarm is set to
            // 1,200,000 ms, which is 20 minutes.
            fragmentType.flowType == FragmentDestination.FlowType.ENROLLMENT_FLOW -> {
                // 20 minutes
                AlarmScheduler.enable(application, 1200000L)
                sharedViewModel.setCurrentFlow(fragmentType)
                EnrollmentFragment()
            }

            // The one destination named in the check shows LoginFragment; every other new-user
            // destination shows AgreementFragment.
            fragmentType.flowType == FragmentDestination.FlowType.NEW_USER_FLOW -> {
                loginToolbarLogo.visibility = View.GONE
                sharedViewModel.setCurrentFlow(fragmentType)
                if (fragmentType == FragmentDestination.ALLY_AGREEMENT) {
                    LoginFragment()
                } else {
                    AgreementFragment()
                }
            }

            fragmentType.flowType == FragmentDestination.FlowType.MFA_FLOW -> {
                loginToolbarLogo.visibility = View.GONE
                // The same 20-minute alarm as in enrollment. Unlike the enrollment, new-user and
                // forgot-password branches, this branch does not call setCurrentFlow.
                AlarmScheduler.enable(application, 1200000L)
                // Any MFA destination not listed here falls through to OtpInputFragment.
                when (fragmentType) {
                    FragmentDestination.MFA_INFORMATION -> {
                        backButtonVisible = false
                        MfaSetupInstructionsFragment()
                    }

                    FragmentDestination.MFA_SETUP,
                    FragmentDestination.MFA_RESET -> {
                        backButtonVisible = false
                        MfaSetupFragment()
                    }

                    FragmentDestination.MFA_VERIFICATION -> MfaVerificationFragment()

                    FragmentDestination.DEVICE_REGISTER -> {
                        // Device registration is asked in a modal list dialog, so the current
                        // fragment stays in place.
                        showRegisterDeviceDialog()
                        null
                    }

                    FragmentDestination.MESSAGE_RATES -> {
                        // Message rates is an information dialog with a title and body only;
                        // nothing is pushed onto the container.
                        val dataModel = DialogDataModel(
                            dialogTitle = getString(R.string.mfa_message_data_rates_title),
                            dialogBody = getString(R.string.mfa_message_data_rates_text)
                        )
                        dataModel.createAlertDialog(this).show()
                        null
                    }

                    FragmentDestination.SUPPORTED_CARRIERS -> SupportedCarriersFragment()

                    else -> OtpInputFragment()
                }
            }

            fragmentType.flowType == FragmentDestination.FlowType.FORGOT_PASSWORD -> {
                loginToolbarLogo.visibility = View.GONE
                // The flow is stored so that later screens can read which forgot-password step
                // started.
                sharedViewModel.setCurrentFlow(fragmentType)
                ForgotPasswordFragment()
            }

            else -> {
                // Destinations outside the named flow types are matched one by one below; unknown
                // ones fall back to the landing screen.
                Logger.log(tag, "displayFragmentType: ${fragmentType.name}")
                when (fragmentType) {
                    FragmentDestination.STANDARD -> {
                        // STANDARD clears the back stack. It reuses the landing fragment already
                        // in the container instead of building a new instance, and it never shows
                        // a back arrow.
                        clearBackStack()
                        val curFragment = getForegroundFragment(fragmentContainer.id)
                        backButtonVisible = false
                        if (curFragment is LoginLandingFragment) {
                            curFragment
                        } else {
                            LoginLandingFragment()
                        }
                    }

                    FragmentDestination.PASSCODE_ENROLLMENT_INPUT -> PasscodeEnrollFragment()

                    FragmentDestination.PASSCODE -> {
                        // Choosing passcode turns auto-login off and builds a new passcode dialog
                        // each time. Its submit callback is in createPasscodeDialog.
                        viewModel.setAutoLoginActive(false)
                        loginDialog = createPasscodeDialog()
                        null
                    }

                    FragmentDestination.BIOMETRICS -> {
                        // Only logs here. The fingerprint prompt itself is opened by the
                        // "ui_construction" promise in handleCommonResponse.
                        Logger.log(tag, "Biometrics login attempted")
                        null
                    }

                    FragmentDestination.FORGET_USERNAME -> {
                        val title = R.string.forgot_username_dialog_title
                        val body = R.string.forgot_username_dialog_body
                        val positiveBtnTitle = R.string.login_call_us
                        val negativeBtnTitle = R.string.close

                        // A positive tap opens the support screen without finishing this activity;
                        // the negative button just closes the dialog.
                        showAlertDialog(
                            title,
                            body,
                            positiveButtonRes = positiveBtnTitle,
                            negativeButtonRes = negativeBtnTitle,
                            onPositiveClick = { openSupportScreen() }
                        )
                        null
                    }

                    FragmentDestination.UPDATE_PASSWORD -> {
                        // Restarts the 20-minute alarm and hides the logo while the new password
                        // is entered.
                        AlarmScheduler.enable(application, 1200000L)
                        loginToolbarLogo.visibility = View.GONE
                        CreatePasswordFragment()
                    }

                    FragmentDestination.UPDATE_PASSWORD_CONFIRMATION -> {
                        // The dialog cannot be cancelled, so the only way forward is Continue.
                        // Continue shows loading and asks LoginManager to log in again.
                        val dialog = DialogDataModel(
                            dialogTitle = null,
                            dialogBody = getString(R.string.update_password_confirmation),
                            dialogPositiveActionLabelId = R.string.continue_
                        )
                        val alertDialog = dialog.createAlertDialog(this, {
                            sharedViewModel.setProgressState(ProgressState.LOADING)
                            LoginManager.relogin()
                        })
                        alertDialog.setCancelable(false)
                        alertDialog.show()
                        null
                    }

                    else -> {
                        // The fallback is a new landing fragment without a back arrow. Unlike
                        // STANDARD, it does not clear the back stack.
                        backButtonVisible = false
                        LoginLandingFragment()
                    }
                }
            }
        }

        // Clear UI
        dismissProgressDialog()

        if (fragment != null) {
            // About Us visibility follows the new fragment: true only for LoginLandingFragment.
            // For example, CreatePasswordFragment gives false, which hides both About Us and the
            // logo.
            replaceFragment(fragment, backButtonVisible, fragmentContainer)
            // The about panel is only shown on the landing screen
            updateAboutUsVisibility(fragment is LoginLandingFragment)
        }
    }

    private fun dismissLoginDialog() {
        // The isInitialized check is needed because loginDialog only exists after a PASSCODE
        // destination was shown.
        if (this::loginDialog.isInitialized && loginDialog.isActive()) {
            loginDialog.reset()
        }
    }

    private fun handleLoadState(event: Event<ProgressState>) {
        // peekContent reads the state without consuming it. The states handled below call
        // markHandled so that an event delivered again after onStart re-observes does not show
        // progress or refresh a second time.
        when (event.peekContent()) {
            ProgressState.LOADING -> {
                // LOADING is ignored while the activity is finishing, because a dialog cannot be
                // shown on a finishing window.
                if (!event.hasBeenHandled() && !isFinishing) {
                    showProgress()
                    event.markHandled()
                }
            }

            // Shows the same progress dialog with a downloading message instead of the loading
            // one.
            ProgressState.DOWNLOADING -> {
                if (!event.hasBeenHandled()) {
                    showProgress(R.string.activity_progress_downloading)
                    event.markHandled()
                }
            }

            // REFRESH marks the session as not initialized and then checks again whether a saved
            // username allows auto-login.
            ProgressState.REFRESH -> {
                if (!event.hasBeenHandled()) {
                    viewModel.setSessionInitialized(false)
                    checkForAutoLogin()
                    event.markHandled()
                }
            }

            else -> {
                // Any other state only dismisses the progress dialog and does not look at or mark
                // the handled flag.
                dismissProgressDialog()
            }
        }
    }

    /**
     * Update the About Us menu options visibility.
     * A null value takes the visibility from the fragment currently displayed.
     */
    private fun updateAboutUsVisibility(displayed: Boolean? = null) {
        // With no argument, visibility is taken from the fragment currently in the container. For
        // example, a LoginLandingFragment on top gives VISIBLE, and anything else gives GONE.
        if (displayed == null) {
            val fragment = getForegroundFragment(fragmentContainer.id)
            loginAboutUsToolbarAction.visibility = if (fragment is LoginLandingFragment) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            loginAboutUsToolbarAction.visibility = if (displayed) View.VISIBLE else View.GONE
        }

        // If About Us is visible -> show the logo, if it is not, don't show the logo
        loginToolbarLogo.visibility = if (loginAboutUsToolbarAction.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // While the about us option is visible there is no back button
        if (loginAboutUsToolbarAction.visibility == View.VISIBLE) {
            // Only the visible case changes the toolbar; the hidden case leaves the title and
            // navigation icon as they were.
            setActionBarTitleRes(R.string.empty_title)
            loginToolbar.navigationIcon = null
        }
    }

    /**
     * Handle a return to this activity with an action key, or set up the views.
     */
    private fun handleLoginReturn(savedInstanceState: Bundle?) {
        // Runs from the login-events observer, so it can run again each time that LiveData emits.
        dismissProgressDialog()
        val returnKey = intent.getStringExtra("LOGIN_RETURN_KEY")
        // When a return key is present, setupView is not called here, so the lateinit views stay
        // unset until logoutUser calls setupView for the same key.
        if (returnKey != null) {
            Analytics.trackEvent("Login Return - $returnKey")
            Logger.logFrom(this, "actionKey: $returnKey")
            val payload = intent.getStringExtra("LOGIN_PAYLOAD_KEY")
            // Only logs whether a payload is present; the payload itself is never logged.
            Logger.logFrom(this, "payloadKey present: ${payload != null}")
            if (payload != null) {
                // The return key chooses the parameter name under which the payload is passed to
                // the view model.
                if (returnKey == "MBL-DAO") {
                    viewModel.handleReturnPayload(returnKey, "token", payload)
                } else {
                    viewModel.handleReturnPayload(returnKey, "payload", payload)
                }
            }
            // Progress stays up until the view model's handling of the return produces a response
            // or an error.
            showProgress()
        } else {
            setupView(savedInstanceState)
        }
    }

    /**
     * Handle the responses from the Transmit manager.
     */
    @Suppress("ComplexMethod", "TooGenericExceptionCaught")
    private fun handleTransmitResponse(event: Event<String>) {
        // Responses that arrive while the activity is finishing are left unhandled and ignored.
        if (isFinishing) {
            return
        }

        val response = event.peekContent()

        // The checks below run in order and the first one that matches wins. For example, a body
        // that contains both "formID" and "access_token" is treated as a form.
        if (response.isNotEmpty() && !event.hasBeenHandled()) {
            // An unbound status clears the username field.
            if (response == "STATUS_UNBOUND") {
                viewModel.setUsername("")
            } else if (response.contains("formID")) {
                Logger.log(tag, "formID")
                try {
                    val type = object : TypeToken<FormData>() {}.type
                    val mFormData: FormData = Gson().fromJson(response, type)
                    val fragmentType = FragmentDestination.findByFormId(mFormData.formID)
                    fragmentType?.let {
                        displayFragmentFor(fragmentType)
                    }
                    dismissProgressDialog()
                } catch (error: Exception) {
                    Logger.log(tag, "Failed, Error: $error")
                }
            } else if (response.contains("ciam_authentication")) {
                // The event is marked handled before processing so that it counts as consumed even
                // if processing throws out of this method.
                Logger.log(tag, "ciam_authentication, consumed: ${event.hasBeenHandled()}")
                event.markHandled()
                processCiamLoginResponse(response)
            } else if (response.contains("access_token") && response.contains("id_token")) {
                Logger.log(tag, "token response, consumed: ${event.hasBeenHandled()}")
                event.markHandled()
                processTokenResponse(response)
            } else if (response.contains("legacyChatToken")) {
                Logger.log(tag, "legacy session response, consumed: ${event.hasBeenHandled()}")
                event.markHandled()
                processLegacySessionResponse(response)
            } else if (response == "initialized") {
                checkForAutoLogin()
            } else if (response == "ERROR") {
                sharedViewModel.setProgressState(ProgressState.RESET)
            } else if (response.contains("STATUS_REJECT")) {
                // A rejection only acts while the enrollment screen is showing. It switches
                // enrollment to passcode and returns to the standard screen.
                val currentFragment = getForegroundFragment(R.id.loginFragmentContainer)
                if (currentFragment is EnrollmentFragment) {
                    viewModel.setEnrollmentType(EnrollmentIntent.PASSCODE)
                    sharedViewModel.navigateTo(FragmentDestination.STANDARD)
                }
            } else if (response.contains("loading")) {
                // This is a substring match, so any body containing "loading" that no earlier
                // check took shows progress.
                showProgress()
            } else if (FeatureManager.isTransmitDebugMessageEnabled()) {
                // Bodies longer than 4096 characters are logged by size only. Shorter ones are
                // logged in full and, if they parse with a title or body, shown as a dialog.
                if (response.length > 4096) {
                    Logger.log(tag, "Observed: HUGH response, Size: " + response.length)
                } else {
                    Logger.log(tag, "Observed: $response")

                    // Display the response as a dialog if it parses as one
                    try {
                        val type = object : TypeToken<DialogDataModel>() {}.type
                        val dialogDataModel =
                            Gson().fromJson<DialogDataModel>(response, type) as DialogDataModel
                        if (dialogDataModel.dialogTitle != null || dialogDataModel.dialogBody != null) {
                            dialogDataModel.createAlertDialog(this).show()
                        }
                    } catch (error: Exception) {
                        Logger.log(tag, "Not a DialogDataModel Response")
                    }
                }
            }
        }
        // Any branch that did not mark the event marks it now so that a new observer does not
        // replay it.
        if (!event.hasBeenHandled()) {
            event.markHandled()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun processCiamLoginResponse(response: String) {
        Analytics.trackEvent("Login Success")
        Logger.log(tag, "userResponse received")
        try {
            // A passcode dialog that was ever created is reset before the login finishes.
            if (this::loginDialog.isInitialized) {
                loginDialog.reset()
            }
            val type = object : TypeToken<CiamUserData>() {}.type
            val mData: CiamUserData = Gson().fromJson(response, type)

            viewModel.setCiamUserData(mData)
            Logger.log(tag, "UserData: " + mData.ciamAuthentication)

            val component = appComponent(this)
            val webService = component.coreBankWebService()

            WebService.setAwsAccessToken(mData.awsAccessToken)
            // The bank's session: the token that the session's own calls send as the bearer.
            coreBankWebService.setSessionId(mData.awsAccessToken)
            // csrfChallangeToken is used when it is non-empty; otherwise csrfChallengeToken is
            // used. For example, a null or "" first field selects the second.
            WebService.setCsrfToken(if (!mData.csrfChallangeToken.isNullOrEmpty()) mData.csrfChallangeToken else mData.csrfChallengeToken)
            WebService.setJwtToken(mData.jwtToken)

            val serializedUserData = UserDataMapper.toJson(mData)
            // The JSON form of the user data is saved through the component's userDataStore.
            component.userDataStore().save(serializedUserData)

            // The account category is derived by the view model from the role on the CIAM data.
            val accountCategory = viewModel.getUserType(mData.ciamAuthentication.allyUserRole)
            viewModel.setAccountCategory(accountCategory)
            viewModel.setRecoverMessageAfterLogin(true)

            viewModel.completeAuthentication()
        } catch (e: Exception) {
            Logger.log(tag, "Failed Auth: $e")
            showSystemUnavailableDialog()
        }
    }

    private fun getUserRoleName(userResponse: CiamUserData, component: AppComponent?): String {
        // Maps the role flags to a category name: both flags give ALL, bank only gives BANK,
        // investment only gives INVEST, and neither gives an empty string. It also marks the login
        // as successful on a non-null component, so every call has that side effect.
        val userRole = userResponse.ciamAuthentication.allyUserRole
        component?.loginStatus()?.setLoginSuccessful(true)
        return if (userRole.isBank && userRole.isInvestment) {
            AccountCategory.ALL.name
        } else if (userRole.isBank) {
            AccountCategory.BANK.name
        } else if (userRole.isInvestment) {
            AccountCategory.INVEST.name
        } else {
            ""
        }
    }

    private fun processLegacySessionResponse(response: String) {
        // Parses the session response and, when user data is already stored, merges into it the
        // AWS token, csrfChallengeToken and legacyChatToken from the response, keeping the other
        // fields. A Gson failure here is not caught in this method.
        Logger.log(tag, "session response received")
        val type = object : TypeToken<LegacySessionResponse>() {}.type
        val sessionResponse: LegacySessionResponse = Gson().fromJson(response, type)
        val userResponse = viewModel.getCiamUserData()
        if (userResponse != null) {
            // The stored csrfChallangeToken is kept. If it is non-empty, completeLogin will pick
            // it over the new csrfChallengeToken.
            val newUserResponse = userResponse.copy(
                ciamAuthentication = userResponse.ciamAuthentication,
                accessToken = userResponse.accessToken,
                awsAccessToken = sessionResponse.awsAccessToken,
                csrfChallangeToken = userResponse.csrfChallangeToken,
                csrfChallengeToken = sessionResponse.csrfChallengeToken,
                legacyChatToken = sessionResponse.legacyChatToken,
                deviceTokenCookie = userResponse.deviceTokenCookie,
                rsaStatusIndicator = userResponse.rsaStatusIndicator
            )
            viewModel.setCiamUserData(newUserResponse)
        }
        // Runs even when no stored user data existed; in that case completeLogin shows the
        // system-unavailable dialog.
        completeLogin()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun completeLogin() {
        // Does the same token installation, storage and completion steps as
        // processCiamLoginResponse, but reads the user data already stored in the view model
        // instead of parsing a response.
        Analytics.trackEvent("Login Success")
        val userResponse = viewModel.getCiamUserData()
        if (userResponse != null) {
            try {
                if (this::loginDialog.isInitialized) {
                    loginDialog.reset()
                }
                Logger.log(tag, "UserData: " + userResponse.ciamAuthentication)
                val component = appComponent(this)
                val webService = component.coreBankWebService()

                WebService.setAwsAccessToken(userResponse.awsAccessToken)
                coreBankWebService.setSessionId(userResponse.awsAccessToken)
                WebService.setCsrfToken(
                    if (!userResponse.csrfChallangeToken.isNullOrEmpty()) userResponse
                        .csrfChallangeToken else userResponse.csrfChallengeToken
                )
                WebService.setJwtToken(userResponse.jwtToken)

                val serializedUserData = UserDataMapper.toJson(userResponse)
                component.userDataStore().save(serializedUserData)

                val accountCategory = viewModel.getUserType(userResponse.ciamAuthentication.allyUserRole)
                viewModel.setAccountCategory(accountCategory)
                viewModel.setRecoverMessageAfterLogin(true)

                viewModel.completeAuthentication()
            } catch (e: Exception) {
                Logger.log(tag, "Failed Auth: $e")
                showSystemUnavailableDialog()
            }
        } else {
            // With no stored user data there is nothing to install, so the login ends in the
            // system-unavailable dialog.
            showSystemUnavailableDialog()
        }
    }

    private fun processTokenResponse(response: String) {
        // Needs an access token, an id token and a decodable id-token payload. If any of them is
        // missing, execution falls through to the system-unavailable dialog at the end.
        Logger.log(tag, "token response received")
        val type = object : TypeToken<TokenResponse>() {}.type
        val tokenResponse: TokenResponse = Gson().fromJson(response, type)
        val accessToken = tokenResponse.accessToken
        if (accessToken != null) {
            val idToken = tokenResponse.idToken
            if (idToken != null) {
                // decode is the decodeJwtPayload extension and gives null when it cannot produce
                // the payload.
                val result = idToken.decode()
                if (result != null) {
                    Logger.log(tag, "token decoded: $result")
                    val tokenIdType = object : TypeToken<TokenId>() {}.type
                    val tokenId: TokenId = Gson().fromJson(result, tokenIdType)
                    // The cif, investment id and guid from the token are stored in UserInfoStore;
                    // completeUserSetup reads them back later.
                    UserInfoStore.setUserInfo(
                        UserInfo(
                            cif = tokenId.getCif(),
                            investmentId = tokenId.getInvestId(),
                            guid = tokenId.getGuid()
                        )
                    )
                    viewModel.saveAccessToken(accessToken)
                    viewModel.setCiamUserData(CiamUserMapper.toCiamUserData(tokenId, accessToken))
                    // Loading user info afterwards drives the user-data state that
                    // handleUserDataState observes.
                    viewModel.retrieveUserInfo(accessToken)
                    // Returns early so that the failure dialog below runs only when one of the
                    // pieces was missing.
                    return
                }
            }
        }

        showSystemUnavailableDialog()
    }

    /**
     * Once the Transmit status is received, start the authentication.
     */
    private fun handleTransmitStatus(state: Resource<*>) {
        // Acts only on a finished status, whether success or failure. Any other state, such as one
        // still in progress, is ignored. The flag selects V2 or legacy authentication.
        if ((state.isSuccess || state.isFailure) && transmitV2Enabled) {
            viewModel.beginAuthentication(true)
        } else if (state.isSuccess || state.isFailure) {
            viewModel.beginLegacyAuthentication()
        }
    }

    /**
     * If a username is saved, prefill it and try to start the biometric recovery.
     */
    private fun checkForAutoLogin() {
        // Auto-login needs a saved username. The work runs in a coroutine because the username
        // comes from LoginManager inside lifecycleScope.
        Logger.log(tag, "checkForAutoLogin()")
        if (sharedViewModel.hasSavedUsername(this)) {
            lifecycleScope.launch {
                Logger.log(tag, "Display Username: ${LoginManager.getUsername()}")
                val username = LoginManager.getUsername()
                viewModel.setUsername(username)
                viewModel.setManagePrompt(true)

                // The cast requires the session state value to be a TransmitSessionState, so a
                // null value throws. Biometric recovery starts only when isTransmitSessionActive()
                // returns false; otherwise auto-login is switched off.
                if (!(LoginManager.getSessionState().value as TransmitSessionState).isTransmitSessionActive()) {
                    viewModel.setAutoLoginActive(true)
                    viewModel.loadBiometricRecovery(username, this@LoginActivity)
                } else {
                    Logger.log(tag, "No Active Transmit Session")
                    viewModel.setAutoLoginActive(false)
                }
            }
        } else {
            Logger.log(tag, "No Saved Username")
            viewModel.setAutoLoginActive(false)
        }
    }

    /**
     * Verify whether login was successful and retrieve user info or display error.
     */
    private fun handleUserDataState(state: Resource<*>) {
        // On success the activity loads user info and accounts and then finishes setup when user
        // data is stored. On failure it shows the system-unavailable dialog, and other states are
        // ignored.
        if (state.isSuccess && transmitV2Enabled) {
            viewModel.loadUserInfo()
            viewModel.loadAccounts(this@LoginActivity)
            viewModel.getCiamUserData()?.let {
                completeUserSetup(it, appComponent(this@LoginActivity))
            }
        } else if (state.isSuccess) {
            viewModel.loadUserInfo()
            viewModel.loadAccounts(this@LoginActivity)
            viewModel.getCiamUserData()?.let {
                completeUserSetup(it, appComponent(this@LoginActivity))
            }
        } else if (state.isFailure) {
            showSystemUnavailableDialog()
        }
    }

    private fun completeUserSetup(
        result: CiamUserData,
        component: AppComponent
    ) {
        // Runs once user data loads: it identifies the user for remote logging, saves the customer
        // type and device cookie, starts the timers, registers the push token and then navigates
        // away from login.
        Logger.log(tag, "UserInfoRetriever: Success")

        remoteLoggingController.identifyUser(
            UserInfoStore.getUserInfo().cif,
            result.ciamAuthentication.userNamePvtEncrypt,
            UserInfoStore.getUserInfo().guid,
            coreBankWebService.getAccessToken(),
            UserInfoStore.getUserInfo().investmentId,
            emptyMap()
        )
        // This call takes non-null strings, so missing guid, access token or cif values become
        // empty strings.
        LogRocketController.identifyUser(
            UserInfoStore.getUserInfo().guid ?: "",
            result.ciamAuthentication.userNamePvtEncrypt,
            coreBankWebService.getAccessToken() ?: "",
            UserInfoStore.getUserInfo().cif ?: ""
        )
        // The role name is also what marks the login as successful, because getUserRoleName sets
        // that flag.
        saveCustomerType(
            this,
            getUserRoleName(result, component)
        )
        // The device cookie is saved only when the login response carried one.
        if (result.deviceTokenCookie != null) {
            Logger.log(tag, "Has deviceTokenCookie")
            viewModel.saveDeviceTokenCookie(
                this,
                result.ciamAuthentication.userNamePvtEncrypt,
                result.deviceTokenCookie
            )
        }
        // Restarts the 20-minute alarm and starts the keep-alive timer for the new session.
        AlarmScheduler.enable(application, 1200000L)
        SessionKeepAliveTimers.startKeepAliveTimer(this)
        PinpointRegistrar.registerFirebaseToken(
            UserInfoStore.getUserInfo().guid ?: "",
            application,
            this
        )
        val shortcut = ShortcutState
        // A pending shortcut takes priority over the main tab.
        if (shortcut.hasPendingShortcut()) {
            launchShortcut(shortcut.currentShortcut)
        } else {
            // displayFragmentFor returns at once while the main tab is being opened, so that case
            // calls openMainTab directly.
            if (sharedViewModel.isNavigatingToMainTab()) {
                sharedViewModel.openMainTab(isAnimated = false)
            } else {
                displayFragmentFor(fragmentType = FragmentDestination.MAIN_TAB)
            }
        }
    }

    private fun showRegisterDeviceDialog() {
        // Option 0 is "yes". The view model's standard form data supplies the positive or negative
        // action name for the choice, and a null form gives a null name to findAction.
        val options = arrayOf(
            getString(R.string.login_register_device_yes_option),
            getString(R.string.login_register_device_no_option)
        )
        // The dialog cannot be cancelled, so the user has to pick one of the two options.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.login_register_device_dialog_title))
            .setItems(options) { _, which ->
                val formDisplayData = sharedViewModel.getStandardFormData()?.formDisplayData
                // The first option is the positive action
                val actionName = if (which == 0) {
                    formDisplayData?.positiveButtonActionName
                } else {
                    formDisplayData?.negativeButtonActionName
                }
                sharedViewModel.setProgressState(ProgressState.LOADING)
                LoginManager.performAction(LoginManager.findAction(actionName))
            }
            .setCancelable(false)
            .show()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun showBiometricPrompt() {
        // A new prompt is stored in the field before show, so the field always points to the
        // newest instance. If show throws because a prompt was already added, the error is logged
        // and the field still holds the new, unshown instance.
        val promptFragment = FingerprintPromptDialog()
        biometricsInputPromptFragment = promptFragment
        try {
            promptFragment.show(
                supportFragmentManager,
                FingerprintPromptDialog.TAG
            )
        } catch (error: Exception) {
            Logger.log(tag, "FingerprintInputPromptFragment was already added")
        }
    }

    /**
     * Create the dialog that handles the passcode login.
     */
    private fun createPasscodeDialog(): PasscodeLoginDialog {
        // The callback runs on submit. It requires the session to be active and the username value
        // to be a non-null String. Without an active session it asks for REFRESH, which starts the
        // auto-login check again.
        return PasscodeLoginDialog(this) { inputText: String ->
            showProgress()
            if ((LoginManager.getSessionState().value as TransmitSessionState).isTransmitSessionActive()) {
                LoginManager.submitInput(
                    Pair(TransmitType.PASSCODE, inputText),
                    viewModel.getUsername().value as String
                )
            } else {
                Logger.log(tag, "No Active Transmit Session")
                sharedViewModel.setProgressState(ProgressState.REFRESH)
            }
        }
    }

    /**
     * Show a progress dialog that is not cancellable.
     */
    private fun showProgress(messageId: Int = R.string.activity_progress_loading) {
        // The dialog is created once and cannot be cancelled. The message is set on every call, so
        // the same dialog switches between the loading and downloading text. Nothing is shown
        // while the activity is finishing.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
        }
        if (!isFinishing) {
            progressDialog?.setMessage(getString(messageId))
            progressDialog?.show()
        }
    }

    private fun abortAndRedirectToLogin() {
        // Resets the session, timers and flow state and then shows the landing screen. If the main
        // tab is already opening, displayFragmentFor ignores the request and only the state resets
        // and dialog handling happen.
        Logger.log(tag, "abortAndRedirectToLogin()")
        // Reset any Active Session
        LoginManager.resetSession()
        // Reset any Active Timers
        AlarmScheduler.disable()
        viewModel.setSessionInitialized(false)
        sharedViewModel.setFlowActive(false)
        displayFragmentFor(fragmentType = FragmentDestination.STANDARD)
        sharedViewModel.setProgressState(ProgressState.CANCELLED_PROMPT)

        // Forces About Us and the logo visible and removes the back arrow.
        updateAboutUsVisibility(true)
        dismissProgressDialog()
    }

    private fun showSystemUnavailableDialog() {
        // The dialog cannot be cancelled, and its positive action ends the LoginManager session.
        dismissProgressDialog()
        val dialogDataModel = DialogDataModel(
            dialogTitle = getString(R.string.system_unavailable_title),
            dialogBody = getString(R.string.system_unavailable_description)
        )
        val dialog = dialogDataModel.createAlertDialog(this, {
            LoginManager.endSession()
        })
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showErrorAlert(title: String, body: String) {
        val dialog = DialogDataModel(
            dialogTitle = title,
            dialogBody = body
        )
        // Confirming this alert sends the user back to the landing screen through
        // abortAndRedirectToLogin.
        val alertDialog = dialog.createAlertDialog(this, { abortAndRedirectToLogin() })
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun showGeneralProblemDialog() {
        val dialog = DialogDataModel(
            dialogTitle = getString(R.string.general_problem_logging_in_title),
            dialogBody = getString(R.string.general_problem_logging_in_body)
        )
        // Unlike showErrorAlert, confirming only cancels the prompt and dismisses progress; the
        // current screen stays in place.
        val alertDialog = dialog.createAlertDialog(this, {
            sharedViewModel.setProgressState(ProgressState.CANCELLED_PROMPT)
            dismissProgressDialog()
        })
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun openSupportScreen() {
        startIntentAndMaybeFinish(IntentFactory.createSupportIntent())
    }

    /**
     * A null intent does nothing at all, not even finish. The isFinishing parameter hides the
     * activity's isFinishing property inside this method.
     */
    private fun startIntentAndMaybeFinish(intent: Intent?, isFinishing: Boolean = false) {
        if (intent != null) {
            startActivity(intent)
            if (isFinishing) {
                Logger.log(tag, "Finishing Activity")
                finish()
            }
        }
    }

    /**
     * Initialize the views and the Transmit session.
     */
    private fun setupView(savedInstanceState: Bundle? = null) {
        // The theme is set before setContentView so that it applies to the inflated layout. The
        // lateinit toolbar, container, About Us and logo views are assigned here.
        setTheme(R.style.AppBankTheme)
        setContentView(R.layout.login_activity_login)
        loginToolbar = findViewById(R.id.loginToolbar)
        setSupportActionBar(loginToolbar)
        sharedViewModel = ViewModelProvider(this)
            .get(BaseAuthenticationViewModel::class.java)
        fragmentContainer = findViewById(R.id.loginFragmentContainer)
        loginAboutUsToolbarAction = findViewById(R.id.loginAboutUsToolbarAction)

        loginAboutUsToolbarAction.setOnClickListener {
            startIntentAndMaybeFinish(IntentFactory2.createAboutUsIntent())
        }

        loginToolbarLogo = findViewById(R.id.loginToolbarLogo)
        val action = this.intent.getStringExtra("LOGIN_ACTION_KEY")

        // With an active session and an action key, the session is reset and
        // LoginManager.initialize is not called in this pass. Otherwise the network and
        // LoginManager are initialized with the version that transmitV2Enabled selects.
        if (LoginManager.hasActiveSession() &&
            action != null
        ) {
            Analytics.trackEvent("Login Action - $action")
            Logger.log(tag, "Intent Action Key = $action")
            if (action == "APP_TIME_OUT") {
                resetSession()
            } else {
                resetSession()
            }
        } else {
            CoreNetwork.init(
                appComponent(this).networkConfig()
            )
            LoginManager.setTransmitVersion(
                if (transmitV2Enabled) TransmitVersion.VERSION_2.value else TransmitVersion.VERSION_1.value
            )

            LoginManager.initialize(
                application,
                this,
                coreBankSettings,
                viewModel.getSnapshotRepository(),
                coreBankRequestHeaders,
                coreBankWebService,
                securePreferences
            )
        }
        // The first screen is chosen only on a fresh creation. It comes from the
        // "FragmentDisplayed" extra, and a missing extra or an unknown id falls back to STANDARD.
        if (savedInstanceState == null) {
            if (this.viewModel.shouldDisplayFragment()) {
                val fragmentId = FragmentDestination.STANDARD.fragmentId
                val fragmentType = FragmentDestination.findByFragmentId(
                    intent?.getIntExtra("FragmentDisplayed", fragmentId) ?: fragmentId
                )
                displayFragmentFor(fragmentType ?: FragmentDestination.STANDARD)
            }
        }
    }

    /**
     * Inject the dependencies and set the observers for the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the first viewModel access because the viewModels factory
        // reads viewModelFactory.
        super.onCreate(savedInstanceState)
        activityObserver = LoginInjection.getInstance(application) as ActivityInjector
        activityObserver?.inject(this)
        sharedViewModel = ViewModelProvider(this).get(BaseAuthenticationViewModel::class.java)

        // Each login event runs handleLoginReturn, which may build the views or pass on a return
        // payload.
        viewModel.getLoginEvents().observe(this) {
            handleLoginReturn(savedInstanceState)
        }
        // This progress dialog survives the first onResume because of skipNextResume.
        showProgress()

        // Session setup is started here. The status observer below then begins authentication once
        // the setup succeeds or fails.
        viewModel.initTransmitSession(this)

        viewModel.getTransmitStatus().observe(this) { state ->
            handleTransmitStatus(state)
        }
        // The user-data state completes the login after processTokenResponse asks for user info.
        viewModel.getUserDataState()
            .observe(this) { userData ->
                handleUserDataState(userData)
            }
    }

    override fun onDestroy() {
        // The injector is released, and the passcode and progress dialogs are cleared before
        // super.onDestroy.
        activityObserver = null
        if (this::loginDialog.isInitialized) {
            loginDialog.reset()
        }
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.login_action_help -> {
                // The help menu item opens the screen built by HelpIntentFactory without finishing
                // login.
                val intent = HelpIntentFactory.create(3)
                startIntentAndMaybeFinish(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log(tag, "onResume()")
        // The V2 flag is read again on every resume, so a change takes effect at the next status
        // or setup that uses it.
        transmitV2Enabled = isTransmitV2Enabled()

        if (skipNextResume) {
            skipNextResume = false
        } else {
            dismissProgressDialog()
        }

        // A pending forgot-password shortcut opens the forgot-password destination. The shortcut
        // state itself is not changed here.
        val shortcut = ShortcutState
        if (shortcut.hasPendingShortcut() &&
            shortcut.currentShortcut == AppShortcutType.ACTIVITY_FORGOT_PASSWORD
        ) {
            displayFragmentFor(FragmentDestination.FORGET_PASSWORD)
        }
    }

    /**
     * Handle a UI promise from the Transmit manager and display what it asks for.
     */
    @Suppress("ComplexMethod", "TooGenericExceptionCaught")
    private fun handleCommonResponse(transmitUIPromise: Pair<*, *>) {
        // The second value must be a non-null String or the cast throws. Payloads of 4096
        // characters or more are logged only as a marker.
        if ((transmitUIPromise.second as String).length < 4096) {
            Logger.log(tag, "transmitUIPromise: $transmitUIPromise")
        } else {
            Logger.log(tag, "HUGH EVENT")
        }

        // The first value is a form id or a promise name. An empty first value is ignored
        // completely.
        if ((transmitUIPromise.first as CharSequence).isNotEmpty()) {
            val fragmentType: FragmentDestination? =
                FragmentDestination.findByFormId(transmitUIPromise.first as String)

            // For MFA destinations the payload is stored first. A payload recognized as an MFA
            // status is parsed into MFAStatusData for MFA_RESET and kept raw for the others; any
            // other payload updates the MFA state. Either way the destination is then displayed
            // below.
            if (fragmentType?.flowType ==
                FragmentDestination.FlowType.MFA_FLOW
            ) {
                if (MfaStatusParser.isMfaStatus(
                        transmitUIPromise.second as String
                    )
                ) {
                    if (fragmentType == FragmentDestination.MFA_RESET) {
                        try {
                            val type = object : TypeToken<MFAStatusData>() {}.type
                            val mfaStatus: MFAStatusData = Gson()
                                .fromJson(
                                    transmitUIPromise.second as String,
                                    type
                                )
                            sharedViewModel.setMfaStatus(mfaStatus)
                        } catch (error: Exception) {
                            Logger.log(tag, "Exception: $error")
                        }
                    } else {
                        try {
                            sharedViewModel.setMfaResponse(
                                transmitUIPromise.second as String
                            )
                        } catch (error: Exception) {
                            Logger.log(tag, "Exception: $error")
                        }
                    }
                } else {
                    sharedViewModel.updateMfaState(transmitUIPromise.second as String)
                }
            }
            // A matched form id stores a non-empty payload as prompt data, dismisses progress and
            // displays the destination.
            if (fragmentType != null) {
                Logger.log(tag, "FragmentType: $fragmentType")

                if (!(transmitUIPromise.second as CharSequence?).isNullOrEmpty()) {
                    sharedViewModel.setPromptData(transmitUIPromise.second as String)
                }

                dismissProgressDialog()
                displayFragmentFor(fragmentType)
            } else if (transmitUIPromise.first == "selectAuthenticator") {
                Logger.log(tag, "After Select Authenticator completed")
                sharedViewModel.setProgressState(ProgressState.SUBMIT)
            } else if (transmitUIPromise.first == "AUTHENTICATOR_INVALIDATED") {
                Logger.log(tag, "Authenticator Invalidated due to new fingerprint added to device")
                viewModel.setAutoLoginActive(false)
            } else if (transmitUIPromise.first == "biometrics_input") {
                sharedViewModel.setProgressState(ProgressState.LOADING)
            } else if (transmitUIPromise.first == "ui_construction") {
                Logger.log(tag, "Provide the Fragment Manager")
                sharedViewModel.setProgressState(ProgressState.LOADING)
                // The prompt is created before LoginManager receives it. Handing it over as a
                // WeakReference means LoginManager's reference does not by itself keep the dialog
                // from being collected.
                showBiometricPrompt()
                // Hand the prompt fragment over to the LoginManager
                LoginManager.setFingerprintPrompt(
                    WeakReference(biometricsInputPromptFragment)
                )
            } else if (transmitUIPromise.first == "FINGERPRINT_PROMPT_SHOW") {
                // The progress dialog is hidden while the fingerprint prompt is visible and comes
                // back on hide or cancel.
                dismissProgressDialog()
            } else if (transmitUIPromise.first == "FINGERPRINT_PROMPT_HIDE") {
                sharedViewModel.setProgressState(ProgressState.LOADING)
            } else if (transmitUIPromise.first == "FINGERPRINT_PROMPT_CANCEL") {
                sharedViewModel.setProgressState(ProgressState.LOADING)
                val currentFragment = getForegroundFragment(R.id.loginFragmentContainer)
                // On cancel during enrollment, the enrollment fragment switches back to its
                // primary view.
                if (currentFragment is EnrollmentFragment) {
                    currentFragment.setPrimaryVisible()
                }
            } else if (transmitUIPromise.first == "mfaVerification") {
                Logger.log(tag, "Verification Screen")
                sharedViewModel.setMfaResponse(
                    transmitUIPromise.second as String
                )
                displayFragmentFor(FragmentDestination.MFA_VERIFICATION)
            } else if (transmitUIPromise.first == "LOGOUT") {
                Logger.log(tag, "User was logged out")
                // The payload carries the logout status that logoutUser switches on.
                logoutUser(transmitUIPromise.second as String)
            } else {
                // Unknown promise names are only logged, and only when the debug flag is on.
                if (FeatureManager.isTransmitDebugMessageEnabled()) {
                    Logger.log(tag, "Else Case: " + transmitUIPromise.first)
                    if (transmitUIPromise.first == "SETTINGS") {
                        Logger.log(tag, "Message from Settings, user timed out")
                    } else {
                        Logger.logFrom(
                            this,
                            "UI Promise being cleared"
                        )
                    }
                }
            }
        }
    }

    private fun handleErrorModel(response: DialogDataModel) {
        // A null body counts as length 0, so it is logged in full.
        if ((response.dialogBody?.length ?: 0) < 4096) {
            Logger.log(tag, "Observed Error: $response")
        } else {
            Logger.log(tag, "Observed Error: HUGH EVENT")
        }

        // Always dismiss the Progress Dialog
        dismissProgressDialog()
        // The first title check that matches decides the handling. Title 3001 is matched
        // case-insensitively, while ASSERTION_INVALID has to equal the title exactly.
        when {
            response.dialogTitle?.contains("Error Code: 3001", true) == true -> {
                response.createAlertDialog(this, {
                    LoginManager.forcePasscodeEntry()
                    sharedViewModel.setProgressState(ProgressState.RESET)
                }).show()
            }

            response.dialogTitle?.equals("ASSERTION_INVALID") == true -> {
                // The error is shown on the passcode dialog only if one exists; without it this
                // error shows nothing.
                if (this::loginDialog.isInitialized) {
                    Logger.log(
                        tag,
                        "Present Error on the Login Dialog, " + response.dialogBody
                    )
                    loginDialog.showError()
                }
            }

            response.dialogTitle?.contains("CIAM_E0") == true -> {
                // The title is mapped to a LoginErrorCode. The three codes listed below have their
                // own handling, and the rest use the code's preState and abort flag.
                val errorCode = LoginErrorCode.fromName(response.dialogTitle)
                Logger.log(tag, "errorCode: $errorCode")
                dismissLoginDialog()
                when (errorCode) {
                    LoginErrorCode.CIAM_E01_03_009 -> {
                        sharedViewModel.setProgressState(ProgressState.SUBMIT)
                    }

                    LoginErrorCode.CIAM_E02_00_002 -> {
                        sharedViewModel.setOtpRequired(true)
                        displayFragmentFor(FragmentDestination.MFA_VERIFICATION)
                    }

                    LoginErrorCode.CIAM_E01_02_012 -> {
                        sharedViewModel.setFingerprintReset(true)
                    }

                    else -> {
                        // A preset progress state takes precedence over the abort flag.
                        // LoginErrorCode.showErrorDialog still runs in either case.
                        if (errorCode.preState != null) {
                            // For example, a code whose preState is CANCELLED_PROMPT dismisses the
                            // login dialog and then sets that state. A code with no preState but
                            // with the abort flag returns to the landing screen and refreshes.
                            if (errorCode.preState == ProgressState.CANCELLED_PROMPT) {
                                dismissLoginDialog()
                            }
                            sharedViewModel.setProgressState(
                                errorCode.preState
                            )
                        } else if (errorCode.abortAndRedirectToLogin) {
                            abortAndRedirectToLogin()
                            sharedViewModel.setProgressState(ProgressState.REFRESH)
                        }
                        LoginErrorCode.showErrorDialog(
                            this,
                            sharedViewModel,
                            errorCode
                        )
                    }
                }
            }

            response.dialogTitle?.contains("BIOMETRICS_PROMPT_CANCEL") == true -> {
                Logger.log(tag, "BIOMETRICS_PROMPT_CANCEL")
                sharedViewModel.setProgressState(ProgressState.CANCELLED_PROMPT)
            }

            response.dialogTitle?.contains("NETWORK_ERROR") == true -> {
                // Network errors use the general-problem text, but confirming aborts back to the
                // landing screen.
                showErrorAlert(
                    getString(R.string.general_problem_logging_in_title),
                    getString(R.string.general_problem_logging_in_body)
                )
            }

            response.dialogTitle?.contains("CONNECTIVITY_ERROR") == true -> {
                // Connectivity errors only cancel the prompt once confirmed and stay on the
                // current screen.
                showGeneralProblemDialog()
            }

            response.dialogTitle?.contains("GENERIC_ERROR") == true -> {
                // Uses the system-unavailable text but aborts to login, while
                // showSystemUnavailableDialog ends the session instead.
                showErrorAlert(
                    getString(R.string.system_unavailable_title),
                    getString(R.string.system_unavailable_description)
                )
            }

            else -> {
                // Unmatched errors always cancel the prompt. A dialog appears only under the debug
                // flag, and it offers a retry when a return key is present.
                sharedViewModel.setProgressState(ProgressState.CANCELLED_PROMPT)
                if (FeatureManager.isTransmitDebugMessageEnabled()) {
                    val backToLoginAvailability =
                        intent.getStringExtra("LOGIN_RETURN_KEY")
                    if (!backToLoginAvailability.isNullOrEmpty()) {
                        response.createAlertDialog(this, {
                            sharedViewModel.setProgressState(ProgressState.LOADING)
                            LoginManager.retryLogin()
                        }).show()
                    } else {
                        response.createAlertDialog(
                            this
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Reset the Transmit session while a loading indicator is shown.
     */
    private fun resetSession() {
        // Shows progress, cancels the current flow and ends the session with the main-tab option.
        // The session is then marked as not initialized.
        showProgress()
        LoginManager.cancelFlow()
        LoginManager.endSession(shouldDisplayMainTab = true)
        viewModel.setSessionInitialized(false)
    }

    /**
     * Handle a logout reported by the Transmit manager.
     *
     * @param loginFlowStatus status of the logout
     */
    private fun logoutUser(loginFlowStatus: String) {
        // With a return key, the views were never built by handleLoginReturn, so logout builds
        // them now and does nothing else.
        if (!intent.getStringExtra("LOGIN_RETURN_KEY").isNullOrEmpty()) {
            setupView()
            return
        }
        // A completed logout shows the landing screen and refreshes. A rejected or not-attempted
        // logout resets the session first, and any other status is ignored.
        when (loginFlowStatus) {
            "STATUS_COMPLETE" -> {
                Logger.log(tag, "Logout - Completed")
                displayFragmentFor(FragmentDestination.STANDARD)
                sharedViewModel.setProgressState(ProgressState.REFRESH)
            }

            "STATUS_REJECT",
            "STATUS_NOT_ATTEMPTED" -> {
                Logger.log(tag, "Logout - Rejected or not attempted")
                LoginManager.resetSession()
                displayFragmentFor(FragmentDestination.STANDARD)
                sharedViewModel.setProgressState(ProgressState.REFRESH)
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Logging tag shared by every log call in this activity.
         */
        private val tag = LoginActivity::class.java.simpleName
    }
}
