/*
 * Builds the login enrollment screen for biometrics and passcode setup and confirmation, choosing
 * one of several layouts from the view model's current fragment destination. onCreateView inflates
 * the layout and reads the form data once. It then binds the EnrollmentView with an icon, texts
 * and two click callbacks. Those callbacks log analytics, put the shared view model into LOADING,
 * and answer, skip or cancel the current LoginManager step, sometimes also navigating through
 * showFragment. onActivityCreated observes the view model's state events and re-enables the
 * buttons when a prompt is cancelled, which relies on onCreateView having already assigned the
 * view.
 */
package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import analytics.AnalyticsEvent
import app.account.support.Logger
import analytics.Analytics
import app.assets.setStatusText
import app.assets.setCloseNavigation
import app.state.ProgressState
import app.tracking2.AnalyticsTracker
import com.dralevan.feature_login.R
import com.dralevan.feature_login.ui.widget.EnrollmentView
import com.dralevan.feature_login.util.AuthenticatorMethod
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.lib_transmit.util.LoginAuthenticator
import journey.json.LoginManager

class EnrollmentFragment : Fragment() {

    companion object {
        /**
         * Class simple name, used as the tag for every Logger.e call in this fragment.
         */
        private val TAG = EnrollmentFragment::class.java.simpleName
    }

    /**
     * Scoped to the host activity, so showFragment and setStateEvent calls here reach the same
     * instance that the activity and its other fragments use.
     */
    private val viewModel: AuthenticationViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it earlier, for example through setPrimaryVisible, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var enrollmentViewPrimary: EnrollmentView

    /**
     * Shortcut to enable/disable the primary container
     */
    fun setPrimaryVisible(primaryVisible: Boolean = true) {
        // With the default argument this passes true, which is how the observer below turns the
        // buttons back on.
        enrollmentViewPrimary.setButtonsEnabled(primaryVisible)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is tied to the view lifecycle, so it stops once the view is destroyed. The
        // message is first read with peekContent, and getContentIfNotHandled is called only for
        // CANCELLED_PROMPT. Any other state is left as it is for other observers of the same
        // event.
        viewModel.stateEvent.observe(viewLifecycleOwner, Observer {
            val message = it.peekContent()
            when (message) {
                ProgressState.CANCELLED_PROMPT -> {
                    it.getContentIfNotHandled()
                    setPrimaryVisible()
                }
                else -> {
                    //Nothing
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_fragment_enrollment, container, false)
        enrollmentViewPrimary = view.findViewById(R.id.enrollmentViewPrimary)

        // formData may be null. Every branch treats null as not coming from settings, either
        // through `?.fromSettings == true` or through explicit null checks.
        val formData = viewModel.formData
        val passcodeData = formData?.passcodeData

        activity.setCloseNavigation(R.id.loginToolbar)

        // The destination is read once when the view is created and is not observed. A later
        // change to fragmentType only takes effect when this view is created again.
        when (viewModel.fragmentType.value) {
            FragmentDestination.ENROLLMENT_BIOMETRICS_SETUP -> {
                setStatusText(R.string.login_enrollment_landing_title)
                enrollmentViewPrimary.bindCompactTemplate(
                    R.drawable.ic_ally_lock_24dp,
                    R.string.biometrics_enrollment_title,
                    R.string.biometrics_enrollment_setup_description,
                    R.string.continue_,
                    R.string.biometrics_enrollment_not_now,
                    {
                        // The first button logs its label, records a "Yes" click for the
                        // biometrics page and then moves on to the ENROLLMENT_BIOMETRICS layout.
                        Analytics.logEvent(getString(R.string.continue_))
                        val params = AnalyticsTracker.getInstance().buildParams(
                            AnalyticsEvent.BUTTON_CLICK,
                            "EnrollFingerprintFragment|Yes"
                        )
                        AnalyticsTracker.getInstance().trackPageState(
                            "Biometrics",
                            "EnrollBiometricsFirstFragment",
                            "EnrollBiometricsFirstFragment",
                            params
                        )
                        viewModel.showFragment(FragmentDestination.ENROLLMENT_BIOMETRICS)
                    },
                    {
                        Analytics.logEvent(getString(R.string.biometrics_enrollment_not_now))
                        // LOADING is set before the skip answer is sent, so the host can show
                        // progress while the login flow continues.
                        viewModel.setStateEvent(ProgressState.LOADING)

                        val params = AnalyticsTracker.getInstance().buildParams(
                            AnalyticsEvent.BUTTON_CLICK,
                            "EnrollBiometricsFirstFragment|No"
                        )
                        AnalyticsTracker.getInstance().trackPageState(
                            "Biometrics",
                            "EnrollBiometricsFirstFragment",
                            "EnrollBiometricsFirstFragment",
                            params
                        )

                        // Declines biometrics by answering the pending form with the
                        // "skipEnrollment" value.
                        LoginManager.answerFormPromise2("skipEnrollment")
                        // Navigation to login settings happens only when the screen was opened
                        // from settings. A null formData skips it.
                        if (formData?.fromSettings == true)
                            viewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                    }
                )
            }
            FragmentDestination.ENROLLMENT_BIOMETRICS -> {
                setStatusText(R.string.login_biometrics_setup_title)
                // Fetched once while binding, so the click handler checks availability as it was
                // when the view was created.
                val authenticatorData = LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_DEVICE)
                enrollmentViewPrimary.bindFullTemplate(
                    R.drawable.ic_fingerprint_24dp,
                    R.drawable.ic_biometrics_face_id_24dp,
                    R.string.biometrics_entry_title,
                    R.string.biometrics_entry_description,
                    R.string.biometrics_enrollment_setup_biometrics,
                    R.string.biometrics_enrollment_setup_skip,
                    {
                        Analytics.logEvent(getString(R.string.biometrics_enrollment_setup_biometrics))
                        this.enrollmentViewPrimary.setButtonsEnabled()
                        if (authenticatorData.isAvailable) {
                            viewModel.setStateEvent(ProgressState.LOADING)
                        }
                        viewModel.setStateEvent(ProgressState.LOADING)
                        LoginManager.submitDefaultAnswer()
                    },
                    {
                        Analytics.logEvent(getString(R.string.biometrics_enrollment_setup_skip))
                        //Trigger logic from back end
                        viewModel.setStateEvent(ProgressState.LOADING)
                        // Skipping cancels authentication when a form session is active. Otherwise
                        // it leaves the UI authenticator session through the escape call.
                        if (LoginManager.isFormSessionActive())
                            LoginManager.cancelAuthentication()
                        else
                            LoginManager.escapeUIAuthenticatorSession2()

                        if (formData?.fromSettings == true)
                            viewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                    }
                )
            }
            FragmentDestination.BIOMETRICS_CONFIRMATION -> {
                // context?.let skips the default-method update when the fragment has no context.
                context?.let {
                    //Reset
                    viewModel.resetDefaultAuthenticationMethod(it)
                    //Set Biometric as the authentication method
                    AuthenticatorMethod.BIOMETRICS.let { method ->
                        viewModel.setDefaultAuthenticationMethod(it, method)
                        // Logs the default method read back after the set call, so the log shows
                        // the stored value.
                        Logger.e(TAG, "Current Default: ${viewModel.getDefaultAuthenticationMethod(it)}")
                    }
                }

                //Set the Description in one line to the text
                val description = if (formData == null) {
                    R.string.biometrics_confirmation_description
                } else if (formData.fromSettings) {
                    R.string.biometrics_confirmation_description_without_passcode
                } else if (passcodeData != null && !passcodeData.isEnabled) {
                    R.string.biometrics_confirmation_description_passcode_disabled
                } else {
                    R.string.biometrics_confirmation_description
                }

                // && binds tighter than ||, so this reads as (from settings) or (passcode enrolled
                // and enabled). For example, when not from settings and the passcode is both
                // enrolled and enabled, the result is true, and the first button shows the
                // manage-login-settings label.
                val showLoginSettings = formData != null && formData.fromSettings ||
                        passcodeData != null && passcodeData.isEnrolled && passcodeData.isEnabled

                val text1res = if (showLoginSettings) {
                    R.string.biometrics_confirmation_manage_login_settings
                } else {
                    R.string.biometrics_confirmation_continue
                }

                //Always show the second button when not from settings
                val text2res = if (formData == null || !formData.fromSettings) {
                    // From settings, 0 is passed in place of a string resource for the second
                    // button.
                    R.string.biometrics_go_to_accounts
                } else 0

                enrollmentViewPrimary.bindCompactTemplate(
                    R.drawable.ic_success_checkmark_24dp,
                    R.string.biometrics_confirmation_title,
                    description,
                    text1res,
                    text2res,
                    {
                        Analytics.logEvent(getString(text1res))
                        //Trigger logic from back end
                        viewModel.setStateEvent(ProgressState.LOADING)
                        // Navigation to login settings is requested before the default answer is
                        // submitted, and the flag passed is true.
                        if (showLoginSettings) {
                            viewModel.showFragmentAndSetFlag(FragmentDestination.LOGIN_SETTINGS, true)
                        }
                        LoginManager.submitDefaultAnswer()

                    },
                    {
                        Analytics.logEvent(getString(text2res))
                        //Trigger logic from back end
                        viewModel.setStateEvent(ProgressState.LOADING)
                        // The second button cancels authentication instead of answering the
                        // current step.
                        LoginManager.cancelAuthentication()
                    },
                    R.color.success
                )
            }
            FragmentDestination.ENROLLMENT_PASSCODE_SETUP -> {
                // Both passcode setup layouts share the title and texts. They differ in the icon
                // and in what each button does: this one leads to ENROLLMENT_PASSCODE or skips
                // passcode enrollment.
                setStatusText(R.string.login_passcode_setup_title)
                enrollmentViewPrimary.bindCompactTemplate(
                    R.drawable.ic_ally_lock_24dp,
                    R.string.passcode_enrollment_title,
                    R.string.passcode_enrollment_description,
                    R.string.passcode_enrollment_set_up_passcode,
                    R.string.biometrics_enrollment_not_now,
                    {
                        Analytics.logEvent(getString(R.string.passcode_enrollment_set_up_passcode))
                        viewModel.showFragment(FragmentDestination.ENROLLMENT_PASSCODE)
                    },
                    {
                        Analytics.logEvent(getString(R.string.biometrics_enrollment_not_now))
                        viewModel.setStateEvent(ProgressState.LOADING)
                        LoginManager.skipPasscodeEnrollment()
                    }
                )
            }
            FragmentDestination.ENROLLMENT_PASSCODE -> {
                setStatusText(R.string.login_passcode_setup_title)
                enrollmentViewPrimary.bindCompactTemplate(
                    R.drawable.ic_passcode_icon_44dp,
                    R.string.passcode_enrollment_title,
                    R.string.passcode_enrollment_description,
                    R.string.passcode_enrollment_set_up_passcode,
                    R.string.biometrics_enrollment_not_now,
                    {
                        Analytics.logEvent(getString(R.string.passcode_enrollment_set_up_passcode))
                        // Moves on to the passcode input screen. Only the "not now" path below
                        // talks to LoginManager.
                        viewModel.showFragment(FragmentDestination.PASSCODE_ENROLLMENT_INPUT)
                    },
                    {
                        Analytics.logEvent(getString(R.string.biometrics_enrollment_not_now))
                        viewModel.setStateEvent(ProgressState.LOADING)
                        LoginManager.cancelAuthentication()
                        if (formData?.fromSettings == true)
                            viewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                    }
                )
            }
            FragmentDestination.PASSCODE_ENABLE -> {
                setStatusText(R.string.login_passcode_enable_title)
                // Whether a login UI session is active decides what both buttons do below.
                Logger.e(TAG, "Is there an Active UI Session: ${LoginManager.isLoginUIActive()}")
                enrollmentViewPrimary.bindCompactTemplate(
                    R.drawable.ic_passcode_icon_44dp,
                    R.string.passcode_enable_title,
                    R.string.passcode_enable_description,
                    R.string.yes,
                    R.string.no,
                    {
                        Analytics.logEvent(getString(R.string.yes))
                        viewModel.setStateEvent(ProgressState.LOADING)
                        Logger.e(TAG, "Active UI Session: ${LoginManager.isLoginUIActive()}")
                        // "Yes" starts the settings passcode flow when no login UI is active.
                        // Otherwise it submits the default answer to the pending login step.
                        if (!LoginManager.isLoginUIActive()) {
                            Logger.e(TAG, "Function within Settings")
                            LoginManager.beginSettingsPasscodeFlow()
                        } else {
                            LoginManager.submitDefaultAnswer()
                        }
                    },
                    {
                        Analytics.logEvent(getString(R.string.no))
                        //Trigger logic from back end
                        Logger.e(TAG, "Active UI Session: ${LoginManager.isLoginUIActive()}")
                        // With no active login UI, "No" only navigates to the standard screen
                        // without setting LOADING. With an active UI, it cancels authentication,
                        // and also returns to passcode settings when opened from settings.
                        if (!LoginManager.isLoginUIActive()) {
                            viewModel.showFragment(FragmentDestination.STANDARD)
                        } else {
                            if (formData?.fromSettings == true) {
                                viewModel.setStateEvent(ProgressState.LOADING)
                                LoginManager.cancelAuthentication()
                                viewModel.showFragment(FragmentDestination.PASSCODE_SETTINGS)
                            } else {
                                viewModel.setStateEvent(ProgressState.LOADING)
                                LoginManager.cancelAuthentication()
                            }
                        }
                    }
                )
            }
            FragmentDestination.PASSCODE_CONFIRMATION -> {
                context?.let {
                    // The default method is reset only when the passcode is not being changed. It
                    // is then set to PASSCODE unless the current default is BIOMETRICS.
                    if (!viewModel.changePasscode)
                        viewModel.resetDefaultAuthenticationMethod(it)
                    if (viewModel.getDefaultAuthenticationMethod(it, true) != AuthenticatorMethod.BIOMETRICS) {
                        Logger.e(TAG, "Current Default: ${viewModel.getDefaultAuthenticationMethod(it)}")
                        viewModel.setDefaultAuthenticationMethod(it, AuthenticatorMethod.PASSCODE)
                    }
                }

                //Set the Description in one line to the text
                val descriptionRes = R.string.passcode_confirmation_description
                // Unlike the biometrics confirmation, text1res is the title here, while text2res
                // and text3res are the two button labels.
                var text1res = R.string.passcode_confirmation_title
                var text2res = R.string.passcode_confirmation_go_to_accounts
                var text3res = R.string.passcode_confirmation_manage_login_settings
                // For example, from settings with changePasscode true gives the change-passcode
                // title, a manage-login-settings first button and 0 for the second label. Outside
                // settings the buttons are go-to-accounts and manage-login-settings.
                if (formData != null && formData.fromSettings) {
                    text2res = R.string.passcode_confirmation_manage_login_settings
                    text3res = 0

                    if (viewModel.changePasscode)
                        text1res = R.string.passcode_settings_change_passcode_confirmation_title
                }

                enrollmentViewPrimary.bindCompactTemplate(
                    R.drawable.ic_success_checkmark_24dp,
                    text1res,
                    descriptionRes,
                    text2res,
                    text3res,
                    {
                        // Each callback logs the label of the button it belongs to: text2res for
                        // the first and text3res for the second.
                        Analytics.logEvent(getString(text2res))
                        //Trigger logic from back end
                        viewModel.setStateEvent(ProgressState.LOADING)

                        // The default answer is submitted before returning to passcode settings,
                        // which happens only when opened from settings.
                        LoginManager.submitDefaultAnswer()
                        //Show Settings if From Settings
                        if (formData?.fromSettings == true) {
                            viewModel.showFragmentAndSetFlag(FragmentDestination.PASSCODE_SETTINGS, true)
                        }
                    },
                    {
                        Analytics.logEvent(getString(text3res))
                        //Trigger logic from back end
                        viewModel.setStateEvent(ProgressState.LOADING)
                        LoginManager.submitDefaultAnswer()

                        // The second button leads to login settings only outside the settings
                        // flow, after the default answer has been submitted.
                        if (formData == null || !formData.fromSettings) {
                            viewModel.showFragmentAndSetFlag(FragmentDestination.LOGIN_SETTINGS, true)
                        }
                    },
                    R.color.success
                )
            }
            else -> {
                // Any other destination leaves the inflated layout without a bound template and
                // only writes a log line.
                Logger.e(TAG, "Else")
            }
        }
        return view
    }
}
