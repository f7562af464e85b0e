/*
 * Runs the log-in landing screen. It inflates the layout, binds its widgets, and wires clicks,
 * text watchers and LiveData observers that link the form to three view models and to the
 * LoginManager singleton. Typed username and password text flows into the fragment-scoped
 * CredentialsViewModel, whose validity drives the submit button. The two activity-scoped view
 * models carry shared state such as the masked saved username, state events and the busy flag.
 * Submitting, the two second-factor buttons and a SUBMIT state event each choose between updating
 * the method of an active session, starting a new authentication, opening the passcode screen, or
 * showing an enrollment or error dialog. Widgets are bound in onCreateView before onViewCreated
 * and onActivityCreated attach listeners and observers to them.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.dralevan.feature_login.R
import com.dralevan.feature_login.util.AuthenticatorMethod
import com.dralevan.feature_login.util.DeviceSecurityUtils
import com.dralevan.feature_login.util.EnrollmentIntent
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.feature_login.util.LoginErrorCode
import com.dralevan.feature_login.util.WhitespaceInputFilter
import com.dralevan.lib_shortcuts.AppShortcutType
import com.dralevan.lib_shortcuts.ShortcutState
import com.dralevan.lib_transmit.util.LoginAuthenticator
import com.dralevan.lib_transmit.util.SessionType
import com.dralevan.model.DialogDataModel

import app.account.support.Logger
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import accounttype.AccountCategory
import com.dralevan.feature_login.model.LoginPriority
import app.format.UrlLauncher
import app.assets.NavigationHelper
import app.extensions.showAlertDialog
import app.extensions.showAlertDialogWithText
import intents.AtmIntentFactory
import app.intent.IntentFactory
import app.intent.IntentFactory2
import intents.SecurityIntentFactory
import app.session2.TransmitSessionState
import app.state.ProgressState
import journey.json.LoginManager
import ally.login.viewmodel.BaseAuthenticationViewModel as AuthenticationViewModel
import ally.login.viewmodel.CredentialsViewModel
import ally.login.viewmodel.LoginViewModel
import util.links.startUrl
import analytics.Analytics

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginLandingFragment : Fragment() {
    /**
     * Obtained with activityViewModels, so one instance is held by the host activity and outlives
     * this fragment's view. It holds the masked username, the busy flag, the banner, the priority
     * and the login type.
     */
    private val authViewModel by activityViewModels<LoginViewModel>()
    /**
     * Also activity-scoped. This fragment both posts to its stateEvent with setStateEvent and
     * observes it, so events posted here come back through the observer in onActivityCreated.
     */
    private val landingViewModel by activityViewModels<AuthenticationViewModel>()
    /**
     * Scoped to this fragment rather than the activity. It holds the typed username and password,
     * the original value that isUnchanged compares against, and the validity that drives the
     * submit button.
     */
    private val transmitViewModel by viewModels<CredentialsViewModel>()
    /**
     * Lets onResume skip clearing the password on the first resume after creation and clear it on
     * every later resume.
     */
    private var firstResume = true

    /**
     * Every widget field below is bound in onCreateView. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingUserDataProgressBar: ProgressBar
    private lateinit var loginBanner: TextView
    private lateinit var inputUsername: EditText
    private lateinit var inputPassword: EditText
    private lateinit var loginSubmitButton: Button
    private lateinit var loginSaveUserNameCheckBox: CheckBox
    private lateinit var loginForgotUsernameButton: Button
    private lateinit var loginForgotPasswordButton: Button
    private lateinit var passcodeIntentButton: TextView
    private lateinit var biometricsIntentButton: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into the options menu so that onCreateOptionsMenu and onOptionsItemSelected are
        // called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Clearing first drops any items already added to the menu, so only the login menu's items
        // remain.
        menu.clear()
        inflater.inflate(R.menu.login_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.login_fragment_login_landing, container, false)
        loadingUserDataProgressBar = view.findViewById(R.id.loadingUserDataProgressBar)
        loginBanner = view.findViewById(R.id.loginBanner)
        inputUsername = view.findViewById(R.id.loginEdittextUsernameInput)
        inputPassword = view.findViewById(R.id.loginEdittextPasswordInput)
        loginSaveUserNameCheckBox = view.findViewById(R.id.loginCheckboxSaveUsername)
        loginSubmitButton = view.findViewById(R.id.loginLoginSumbitButton)
        loginForgotUsernameButton = view.findViewById(R.id.forgotInformationUsernameButton)
        loginForgotPasswordButton = view.findViewById(R.id.forgotInformationPasswordButton)
        passcodeIntentButton = view.findViewById(R.id.loginPasscodeButton)
        biometricsIntentButton = view.findViewById(R.id.loginBiometricsButton)

        // setup ui
        context?.let {
            // Read once. The result sets the checkbox below and decides whether the bound user id
            // is loaded as the masked name.
            val usernameSaved = landingViewModel.isUsernameSaved(it)
            if (usernameSaved) {
                // True shows the spinner and disables the passcode and biometrics buttons (see the
                // getButtonEnabled observer) while the saved user is being handled.
                authViewModel.setButtonEnabled(true)
                // Hands the bound user id to updateMaskedUserName. The hasSavedUsername observer
                // later reads that masked form back to fill the username field.
                lifecycleScope.launch {
                    val savedUsername = LoginManager.getBoundUserId()
                    Logger.e(TAG, "Saved Username = $savedUsername")
                    authViewModel.updateMaskedUserName(savedUsername)
                    authViewModel.setErrorVisible(true)
                }
            } else {
                authViewModel.setButtonEnabled(false)
            }
            // Set before bindSaveUsernameListener runs on the next line, so this initial check
            // fires no save-username listener.
            loginSaveUserNameCheckBox.isChecked = usernameSaved
        }

        bindSaveUsernameListener()

        // wire handler to loginBanner
        loginBanner.setOnClickListener(this::openLoginBanner)
        // Forgot Information
        loginForgotUsernameButton.setOnClickListener(this::handleForgotUsernameClick)
        loginForgotPasswordButton.setOnClickListener(this::handleForgotPasswordClick)
        // Second Factor Authentication
        passcodeIntentButton.setOnClickListener(this::handlePasscodeClick)
        biometricsIntentButton.setOnClickListener(this::handleBiometricsClick)
        // Bottom Buttons
        val privacyPolicyButton: TextView = view.findViewById(R.id.loginPrivacyPolicyButton)
        val securityButton: TextView = view.findViewById(R.id.loginSecurityButton)
        val findATMsButton: Button = view.findViewById(R.id.loginFindATMsButton)
        val callUsButton: Button = view.findViewById(R.id.loginCallUsButton)

        // Copied into a local once, so both link handlers below use the storefront URL as it was
        // when the view was created.
        val storeFrontUrl = storeFrontUrl
        // Each link handler appends its own path to that storefront URL, for example the privacy
        // page under the same host.
        privacyPolicyButton.setOnClickListener { v: View -> this.openPrivacyPolicy(storeFrontUrl, v) }
        securityButton.setOnClickListener { v: View -> this.openSecurityPage(storeFrontUrl, v) }
        findATMsButton.setOnClickListener { v: View -> this.openZalroTec(v) }
        callUsButton.setOnClickListener { v: View -> this.openCallUs(v) }

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItemId = item.itemId
        // Help launches the intent built by IntentFactory2 with argument 3. Settings and flags are
        // consumed with no action, so they never reach the superclass.
        if (menuItemId == R.id.login_action_help) {
            launchIntent(IntentFactory2.createHelpIntent(3))
            return true
        } else if (menuItemId == R.id.login_action_settings || menuItemId == R.id.login_action_flags) {
            return true
        }

        // Any other item goes to the default handling, which returns false for an item the
        // fragment does not handle.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Computed on every read, so it reflects whatever EnvironmentSettings returns at that moment.
     */
    private val storeFrontUrl: String
        get() {
            // The store-front host of the current environment.
            return EnvironmentSettings.getStorefrontUrl()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers here use viewLifecycleOwner, so they detach when the view is destroyed and are
        // not stacked when the view is recreated. The submit button simply follows validity.
        transmitViewModel.validity.observe(viewLifecycleOwner) { valid ->
            loginSubmitButton.isEnabled = valid
        }

        landingViewModel.stateEvent.observe(viewLifecycleOwner) { fragmentUIState ->
            Logger.e(TAG, "fragmentUIState: ${fragmentUIState.peekContent()}")

            // LOADING and REFRESH, which this fragment posts itself, match no branch and fall to
            // the empty else.
            when (fragmentUIState.peekContent()) {
                ProgressState.CANCELLED_PROMPT -> {
                    // Reading contentIfNotHandled marks the event consumed, so a re-delivered
                    // event after a configuration change is still seen by peekContent but its
                    // branch work is skipped.
                    fragmentUIState.getContentIfNotHandled() ?: return@observe
                    // A cancelled prompt keeps the username and only empties the password. That
                    // also drops the busy flag.
                    clearPassword()
                }
                ProgressState.RESET -> {
                    fragmentUIState.getContentIfNotHandled() ?: return@observe
                    // RESET wipes both fields, the masked name and the save checkbox through
                    // clearInputs.
                    clearInputs()
                }
                ProgressState.SUBMIT -> {
                    fragmentUIState.getContentIfNotHandled() ?: return@observe
                    Logger.e(TAG, "State: ${ProgressState.SUBMIT}")
                    // Auto prompting is tried only for a user who has logged in before. Otherwise
                    // the busy flag is dropped, which hides the spinner and re-enables the
                    // second-factor buttons.
                    if (authViewModel.isLoggedInBefore()) {
                        // lifecycleScope launch so we can invoke the suspend functions
                        checkAutoLoginAuthenticatorPrompts()
                    } else {
                        Logger.e(TAG, "Auto Prompting OFF")
                        authViewModel.setButtonEnabled(false)
                    }
                }
                else -> {}
            }
        }

        // True shows an indeterminate spinner and disables both second-factor buttons. False hides
        // the spinner and enables both buttons. The submit button is driven separately by
        // validity.
        authViewModel.getButtonEnabled().observe(viewLifecycleOwner) { enabled ->
            loadingUserDataProgressBar.isIndeterminate = enabled
            loadingUserDataProgressBar.visibility = if (enabled) View.VISIBLE else View.GONE
            passcodeIntentButton.isEnabled = !enabled
            biometricsIntentButton.isEnabled = !enabled
        }

        // With a saved username, its masked form becomes both the current and the original value,
        // so isUnchanged holds until the user edits the field.
        landingViewModel.hasSavedUsername().observe(viewLifecycleOwner) { hasSaved ->
            if (hasSaved) {
                transmitViewModel.setUsername(authViewModel.getMaskedUserName())
                transmitViewModel.setOriginalValue(authViewModel.getMaskedUserName())
                // setText fires the username watcher. Because the text equals the masked name, the
                // watcher takes its else branch and stores the same value again, with no dialog.
                inputUsername.setText(transmitViewModel.username)
                // Going through setSaveUsernameChecked keeps this programmatic check from running
                // the checkbox listener.
                setSaveUsernameChecked(true)
            } else {
                Logger.e(TAG, "hasSavedUsername: $hasSaved")
            }
        }

        // Whenever this runs while ShortcutState reports an unsuppressed forgot-password shortcut,
        // navigation to that screen is requested straight away.
        if (!ShortcutState.isSuppressed
            && ShortcutState.currentShortcut == AppShortcutType.ACTIVITY_FORGOT_PASSWORD
        ) {
            landingViewModel.showFragment(FragmentDestination.FORGET_PASSWORD)
        }

        authViewModel.getBanner().observe(viewLifecycleOwner) { banner ->
            val message = banner?.message
            // Shown only for a non-null banner with a non-blank message. For example, a message of
            // only spaces hides the banner. When hidden, the previous text is left in place.
            val shouldShow = banner != null && message != null && !message.isBlank()
            if (shouldShow) {
                loginBanner.text = message
            }
            loginBanner.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }

        // A null priority shows nothing. A non-null one builds a dialog from its title, message
        // and two button labels, whose callbacks save either the priority's user role or NONE.
        authViewModel.getPriority().observe(viewLifecycleOwner) { priority ->
            priority?.let {
                val title = priority.title
                val body = priority.message
                val posCloseButton = priority.confirmationButtonTitle
                val negCloseButton = priority.declineButtonTitle

                DialogDataModel(
                    title,
                    body,
                    negCloseButton,
                    dialogPositiveActionLabel = posCloseButton,
                ).createAlertDialog(
                    requireContext(),
                    { confirmPriority(priority) },
                    { declinePriority() },
                ).apply {
                    // Not cancelable, so back or an outside tap cannot close it without one of its
                    // buttons.
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Fetch banner data
        authViewModel.fetchBannerAndPriorityData(requireContext())

        // Installs the username watcher before onActivityCreated's hasSavedUsername observer
        // writes the masked name into the field.
        configureInputs()
        // The click passes the fragment root, used to hide the keyboard, and the button itself,
        // which submitLogin disables.
        loginSubmitButton.setOnClickListener { v: View -> this.submitLogin(view, v) }
        Logger.e(TAG, "BoundUser: ${LoginManager.getBoundUserId()}")
    }

    private fun handleForgotUsernameClick(view: View?) {
        // Navigation is requested through the activity-scoped view model's showFragment rather
        // than a transaction in this fragment.
        landingViewModel.showFragment(FragmentDestination.FORGET_USERNAME)
    }

    private fun handleForgotPasswordClick(view: View?) {
        landingViewModel.showFragment(FragmentDestination.FORGET_PASSWORD)
    }

    override fun onResume() {
        super.onResume()

        // If the device doesn't have Lock Screen, do not show the biometricsIntentButton
        val showSecondFactorButtons =
            DeviceSecurityUtils.isDeviceSecure(requireContext()) && DeviceSecurityUtils.canUseBiometrics(
                requireContext(),
            )
        biometricsIntentButton.visibility = if (showSecondFactorButtons) View.VISIBLE else View.GONE

        // Clear the password whenever the user comes back to this screen
        if (firstResume) {
            firstResume = false
        } else {
            clearPassword()
        }
    }

    /**
     * Besides emptying the field, this drops the busy flag, which hides the spinner and re-enables
     * the second-factor buttons.
     */
    private fun clearPassword() {
        // The password watcher's afterTextChanged pushes the empty string into
        // CredentialsViewModel, which then recomputes validity.
        inputPassword.setText("")
        authViewModel.setButtonEnabled(false)
    }

    private fun openCallUs(view: View?) {
        launchIntent(IntentFactory.callUsIntent())
    }

    /**
     * Sends the entered credentials to the LoginManager for authentication
     */
    private fun submitLogin(rootView: View, view: View) {
        // The button's own label text is used as the analytics action name.
        Analytics.trackAction(loginSubmitButton.text.toString())
        authViewModel.setEnrollmentType(EnrollmentIntent.PASSWORD)
        // Disabled to block repeated submits. In this fragment, only the validity observer sets it
        // enabled again.
        view.isEnabled = false
        // LOADING matches no branch of this fragment's own state observer.
        landingViewModel.setStateEvent(ProgressState.LOADING)

        // hide keyboard
        inputUsername.clearFocus()
        inputPassword.clearFocus()
        activity?.let { NavigationHelper.hideKeyboard(it, rootView) }

        // Only the password travels in the context pair. The username goes separately to
        // startAuthentication.
        val authContext =
            Pair(
                SessionType.STANDARD,
                transmitViewModel.password,
            )
        // Example: a session is active and the field still holds the name recorded as original, so
        // only the method is updated. After the name is edited, or with no active session, a fresh
        // authentication starts instead.
        if ((LoginManager.getLoginStateFlow().value as TransmitSessionState).isTransmitSessionActive() && transmitViewModel.isUnchanged()) {
            // If we have an active session AND the username hasn't changed, proceed with the standard flow
            LoginManager.updateAuthenticationMethod(authContext, authViewModel.getLoginType().value)
        } else {
            // Either there's no active session, or the username has changed.
            val username =
                when {
                    // A masked field does not hold the real name, so the bound user id is sent in
                    // its place.
                    transmitViewModel.isMasked -> LoginManager.getBoundUserId()
                    else -> transmitViewModel.username
                }
            authViewModel.startAuthentication(username, requireContext(), authContext)
            // Recording the submitted name as the original makes isUnchanged true on the next
            // submit if the field is not edited.
            transmitViewModel.setOriginalValue(username)
        }
    }

    /**
     * Clears both Password and Username Inputs and unchecks the save username checkbox
     */
    private fun clearInputs() {
        // The masked name is emptied before the field is. When the username watcher fires on
        // setText(""), its masked-name check is therefore false, and it only stores the empty
        // string.
        loginSubmitButton.isEnabled = false
        setUsernameWatcher(false)
        transmitViewModel.setUsername("")
        authViewModel.updateMaskedUserName("")
        inputUsername.setText("")
        inputPassword.setText("")
        authViewModel.setButtonEnabled(false)
        // Uses the listener-swapping setter, so this uncheck does not reach the save-username
        // listener.
        setSaveUsernameChecked(false)
    }

    /**
     * Modifies the status of the Save Username Check Box toggle
     * @param isChecked Force the save username checkbox to the specified status
     */
    private fun setSaveUsernameChecked(isChecked: Boolean) {
        // Detaching before setting isChecked keeps this programmatic change from saving state or
        // opening the unbind dialog. A new listener is then bound.
        loginSaveUserNameCheckBox.setOnCheckedChangeListener(null)
        loginSaveUserNameCheckBox.isChecked = isChecked
        bindSaveUsernameListener()
    }

    /**
     * Resolve the preferred biometric authentication method (and associated authenticator).
     *
     * Priority rules:
     * - Device biometrics take precedence over fingerprint when both are ready
     * - FINGERPRINT is used only if device biometrics are not ready
     * - Returns null if neither biometric option is ready
     */
    private fun resolveAuthPair(
        bioReady: Boolean,
        fpReady: Boolean,
    ): Pair<SessionType, LoginAuthenticator>? = when {
        bioReady -> Pair(SessionType.BIOMETRIC, LoginAuthenticator.BIOMETRICS_DEVICE)
        // Example: bioReady false and fpReady true gives FINGERPRINT with the fingerprint
        // authenticator. Both true gives BIOMETRIC.
        fpReady -> Pair(SessionType.FINGERPRINT, LoginAuthenticator.BIOMETRICS_FINGERPRINT)
        else -> null
    }

    private fun bindSaveUsernameListener() {
        // Checking saves the username state. Unchecking with a non-empty field either unbinds at
        // once when the enrolled-method label is empty, or asks for confirmation when any of the
        // three authenticators is enabled.
        loginSaveUserNameCheckBox.setOnCheckedChangeListener { button, isChecked ->
            val enrolledAuthenticatorTypes = LoginManager.getAuthenticationMethodLabel()
            val passcodeInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.PASSCODE)
            val biometricInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_FINGERPRINT)
            val deviceBiometricInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_DEVICE)
            if (isChecked) {
                context?.let { landingViewModel.setSavedUsernameState(it) }
            } else {
                // With an empty field, unchecking does nothing beyond the box itself. If methods
                // are enrolled but none is enabled, neither inner branch runs either.
                if (!inputUsername.text.isNullOrEmpty()) {
                    if (enrolledAuthenticatorTypes.isEmpty()) {
                        landingViewModel.setSavedUsernameState(requireContext(), false)
                        clearInputs()
                        LoginManager.abortAuthentication()
                    } else if (passcodeInfo.isEnabled || biometricInfo.isEnabled || deviceBiometricInfo.isEnabled) {
                        val message = getString(R.string.login_change_username_enrollment_message, enrolledAuthenticatorTypes)
                        // Yes unbinds the user. Cancel re-checks the box through
                        // setSaveUsernameChecked, so that restore does not re-enter this listener.
                        showAlertDialogWithText(this@LoginLandingFragment, getString(R.string.saved_username_are_you_sure), message, positiveBtnTitle = R.string.saved_username_unchecking_positive_label, negativeBtnTitle = R.string.saved_username_unchecking_negative_label, positiveAction = { abortAndUnbindUser() }, negativeAction = { setSaveUsernameChecked(true) } // Cancel Action
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call adds a watcher to the username field. True adds the masked-name guard below, and
     * false adds the watcher from emptyTextWatcher.
     */
    private fun setUsernameWatcher(setListener: Boolean) {
        if (setListener) {
            inputUsername.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        // Not Implemented
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        Logger.e(TAG, "Text is Masked: ${s.toString() == authViewModel.getMaskedUserName()}")
                        // Reacts only while a masked name is held and the text differs from it.
                        // For example, one character typed over the masked name is that first
                        // change.
                        if (authViewModel.getMaskedUserName().isNotEmpty() && s.toString() != authViewModel.getMaskedUserName()) {
                            Logger.e(TAG, "inputUsername.doOnTextChanged: FIRED")
                            // Handle First Change of the Masked UserName
                            val enrolledAuthenticatorTypes = LoginManager.getAuthenticationMethodLabel()
                            // With enrolled methods, the user must choose: confirm unbinds the
                            // user and clears the inputs, and cancel puts the masked text back.
                            if (enrolledAuthenticatorTypes.isNotEmpty()) {
                                val message = getString(R.string.login_change_username_enrollment_message, enrolledAuthenticatorTypes)
                                showAlertDialogWithText(
                                    this@LoginLandingFragment,
                                    getString(R.string.saved_username_are_you_sure),
                                    message,
                                    positiveAction = { confirmUsernameChange() },
                                    negativeAction = { cancelUsernameChange() },
                                )
                            } else {
                                // Auth Method not enrolled
                                if (loginSaveUserNameCheckBox.isChecked) {
                                    clearPassword()
                                    loginSaveUserNameCheckBox.isChecked = false
                                }
                            }
                        } else {
                            // Ordinary edits, including every edit while no masked name is held,
                            // go straight to CredentialsViewModel.
                            transmitViewModel.setUsername(s.toString())
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Not Implemented
                    }
                },
            )
        } else {
            inputUsername.addTextChangedListener(emptyTextWatcher())
        }
    }

    private fun openPrivacyPolicy(
        storeFrontUrl: String,
        view: View,
    ) {
        // The path is appended to the storefront URL passed in, and startUrl opens it with the
        // clicked view's context.
        startUrl(view.context, "$storeFrontUrl/privacy")
    }

    private fun openSecurityPage(
        storeFrontUrl: String,
        view: View,
    ) {
        startUrl(view.context, "$storeFrontUrl/security")
    }

    private fun openZalroTec(view: View?) {
        launchIntent(AtmIntentFactory.zalroTecIntent())
    }

    private fun openLoginBanner(view: View) {
        // Reads the banner's current value. The click does nothing unless the banner exists and
        // its url is non-empty.
        val priority = authViewModel.getBanner().value
        priority?.let {
            it.url?.let { url ->
                if (url.isNotEmpty()) {
                    UrlLauncher.openAnyLink(requireContext(), url)
                }
            }
        }
    }

    /**
     * Handles the passcode sign in button: opens the passcode screen when the passcode
     * authenticator is ready, otherwise offers enrollment or explains why it can't be used.
     */
    private fun handlePasscodeClick(view: View) {
        // Disabled while handling to stop double taps. Both exits of this method enable it again,
        // since the dialogs shown here do not block.
        view.isEnabled = false
        Logger.e(TAG, "passcodeIntentButton clicked")
        Analytics.trackAction(passcodeIntentButton.text.toString())
        // Without a secure lock screen, the passcode flow stops here with an offer to open lock
        // screen settings.
        if (!DeviceSecurityUtils.isDeviceSecure(requireContext())) {
            showAlertDialog(
                this,
                R.string.login_secure_lock_screen_title,
                R.string.login_secure_lock_screen_biometrics_message,
                positiveBtnTitle = R.string.login_secure_lock_screen_positive_button,
                positiveAction = { launchIntent(SecurityIntentFactory.lockScreenSettingsIntent()) },
            )
            view.setEnabled(true)
            return
        }
        // With a saved username, the outcome follows the passcode authenticator's state: locked
        // out, not enrolled, enrolled but disabled, or enrolled and enabled.
        if (loginSaveUserNameCheckBox.isChecked) {
            val authenticatorInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.PASSCODE)
            Logger.e(TAG, "authenticatorInfo: $authenticatorInfo")
            if (authenticatorInfo.isNotLockedOut) {
                if (authenticatorInfo.isEnrolled) {
                    if (authenticatorInfo.isEnabled) {
                        landingViewModel.showFragment(FragmentDestination.PASSCODE)
                    } else { // Auth Method is Disabled
                        showEnrollmentPrompt(false)
                    }
                } else {
                    // Not enrolled, but the login type already holds the passcode or biometrics
                    // enrollment intent. The user is told so, rather than being offered enrollment
                    // again.
                    if (authViewModel.getLoginType().value == EnrollmentIntent.PASSCODE.enrollmentIntent || authViewModel.getLoginType().value == EnrollmentIntent.BIOMETRICS.enrollmentIntent) {
                        showAlertDialog(this, R.string.login_passcode, R.string.login_passcode_not_enrolled_but_intent_saved, cancelable = true)
                    } else {
                        showEnrollmentPrompt(false)
                    }
                }
            } else { // Auth is Locked Out
                // Locked out: the dialog's call-us action posts LOADING and starts the call
                // intent.
                DialogDataModel(
                    getString(R.string.error),
                    getString(R.string.login_passcode_locked_out),
                    dialogNegativeActionLabelId = R.string.login_call_us,
                ).createAlertDialog(requireContext(), {
                    landingViewModel.setStateEvent(ProgressState.LOADING)
                    launchIntent(IntentFactory.callUsIntent())
                }).show()
            }
        } else { // Save Username is False
            // Without a saved username, a bound user gets the same choice between the
            // informational dialog and enrollment. With no bound user, only the informational
            // dialog appears.
            if (LoginManager.isUserBound()) { // There is a bound user
                if (authViewModel.getLoginType().value == EnrollmentIntent.PASSCODE.enrollmentIntent || authViewModel.getLoginType().value == EnrollmentIntent.BIOMETRICS.enrollmentIntent) {
                    showAlertDialog(this, R.string.login_passcode, R.string.login_passcode_not_enrolled_but_intent_saved, cancelable = true)
                } else {
                    showEnrollmentPrompt(false)
                }
            } else {
                showAlertDialog(this, R.string.login_passcode, R.string.login_passcode_not_enrolled_but_intent_saved, cancelable = true)
            }
        }
        view.setEnabled(true)
    }

    /**
     * Handles the biometrics sign in button: starts biometric authentication when an enrolled
     * authenticator is enabled, otherwise offers enrollment or explains why it can't be used.
     */
    private fun handleBiometricsClick(view: View) {
        Logger.e(TAG, "biometricsIntentButton clicked")
        Analytics.trackAction("Biometrics Button")
        view.isEnabled = false
        // The final value becomes the button's enabled state. True re-enables it, and false leaves
        // it disabled while an attempt or refresh is pending.
        var abortClick: Boolean
        if (loginSaveUserNameCheckBox.isChecked) {
            val fingerprintAuthenticatorInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_FINGERPRINT)
            val biometricsAuthenticatorInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_DEVICE)
            Logger.e(TAG, "authenticatorInfo - Fingerprint: $fingerprintAuthenticatorInfo, Device: $biometricsAuthenticatorInfo")
            // Enrollment is checked across both authenticators. If either one is enrolled, the
            // flow moves on.
            if (!fingerprintAuthenticatorInfo.isEnrolled && !biometricsAuthenticatorInfo.isEnrolled) { // Biometrics not Enrolled
                if (authViewModel.getLoginType().value == EnrollmentIntent.BIOMETRICS.enrollmentIntent) {
                    showAlertDialog(this, R.string.login_biometrics, R.string.login_biometrics_not_enrolled_but_intent_saved, cancelable = true)
                } else {
                    showEnrollmentPrompt(true)
                }
                abortClick = true
            } else { // Biometrics Enrolled
                // Both authenticators must be free of lockout. A lockout on either one shows the
                // dialog built from LoginErrorCode.CIAM_E01_02_005.
                if (biometricsAuthenticatorInfo.isNotLockedOut && fingerprintAuthenticatorInfo.isNotLockedOut) { // Auth is not Locked Out
                    // Device biometrics are tried before fingerprint, the same order
                    // resolveAuthPair uses.
                    if (biometricsAuthenticatorInfo.isEnabled) {
                        landingViewModel.setStateEvent(ProgressState.LOADING)
                        // With an active session, only the method changes, with an empty secret.
                        // Otherwise REFRESH is posted, which matches no branch of this fragment's
                        // own state observer.
                        if ((LoginManager.getLoginStateFlow().value as TransmitSessionState).isTransmitSessionActive()) {
                            LoginManager.updateAuthenticationMethod(
                                Pair(SessionType.BIOMETRIC, ""),
                                authViewModel.getLoginType().value,
                            )
                        } else {
                            Logger.e(TAG, "No Active Transmit Session")
                            landingViewModel.setStateEvent(ProgressState.REFRESH)
                        }
                        abortClick = false
                    } else if (fingerprintAuthenticatorInfo.isEnabled) {
                        landingViewModel.setStateEvent(ProgressState.LOADING)
                        if ((LoginManager.getLoginStateFlow().value as TransmitSessionState).isTransmitSessionActive()) {
                            LoginManager.updateAuthenticationMethod(
                                Pair(SessionType.FINGERPRINT, ""),
                                authViewModel.getLoginType().value,
                            )
                        } else {
                            Logger.e(TAG, "No Active Transmit Session")
                            landingViewModel.setStateEvent(ProgressState.REFRESH)
                        }
                        abortClick = false
                    } else { // Auth Methods are Disabled
                        showEnrollmentPrompt(true)
                        abortClick = true
                    }
                } else { // Auth is Locked Out
                    LoginErrorCode.CIAM_E01_02_005.createDialogDataModel(requireContext()).createAlertDialog(requireContext()).show()
                    abortClick = true
                }
            }
        } else { // Save Username is False
            if (LoginManager.isUserBound()) { // There is a bound user
                // A bound user whose login type already holds the biometrics intent is told so.
                // Otherwise enrollment is offered.
                if (authViewModel.getLoginType().value == EnrollmentIntent.BIOMETRICS.enrollmentIntent) {
                    showAlertDialog(this, R.string.login_biometrics, R.string.login_biometrics_not_enrolled_but_intent_saved, cancelable = true)
                } else {
                    showEnrollmentPrompt(true)
                }
            } else {
                showAlertDialog(this, R.string.login_biometrics, R.string.login_biometrics_not_enrolled_but_intent_saved, cancelable = true)
            }
            abortClick = true
        }
        view.isEnabled = abortClick
    }

    /**
     * Displays the enrollment prompt; on confirmation the matching enrollment intent is set
     * @param forBiometrics If [Boolean] is true then show Biometrics Enrollment Message
     */
    private fun showEnrollmentPrompt(forBiometrics: Boolean) {
        // Only yes carries an action. It records the enrollment type the next log-in uses, while
        // no just closes the dialog.
        if (!forBiometrics) { // Passcode enrollment prompt
            showAlertDialog(
                this,
                R.string.login_passcode,
                R.string.login_passcode_not_enroll_message,
                positiveBtnTitle = R.string.yes,
                negativeBtnTitle = R.string.no,
                positiveAction = { authViewModel.setEnrollmentType(EnrollmentIntent.PASSCODE) },
            )
        } else { // Biometrics enrollment prompt
            showAlertDialog(
                this,
                R.string.login_biometrics,
                R.string.login_biometrics_not_enroll_message,
                positiveBtnTitle = R.string.yes,
                negativeBtnTitle = R.string.no,
                positiveAction = { authViewModel.setEnrollmentType(EnrollmentIntent.BIOMETRICS) },
            )
        }
    }

    /**
     * Launches [Intent].
     * @param intent Valid [Intent] resource.
     */
    private fun launchIntent(intent: Intent?) {
        // A null intent is skipped, so factories that return null start nothing.
        intent?.run { startActivity(this) }
    }

    /** The priority dialog's confirm: its user role becomes the one the log-in asks for. */
    private fun confirmPriority(priority: LoginPriority) {
        // A null role is turned into an empty string before fromPriorityIntent maps it to an
        // AccountCategory.
        authViewModel.savePriorityLoginUserRole(AccountCategory.fromPriorityIntent(priority.priorityUserRole.orEmpty()))
    }

    /** The priority dialog's decline: no priority role is asked for. */
    private fun declinePriority() {
        authViewModel.savePriorityLoginUserRole(AccountCategory.NONE)
    }

    /** Changing a saved username drops the bound user and its authenticators. */
    private fun confirmUsernameChange() {
        abortAndUnbindUser()
    }

    /** Keeping the saved username puts its masked form back in the field. */
    private fun cancelUsernameChange() {
        transmitViewModel.setUsername(authViewModel.getMaskedUserName())
        inputUsername.setText(authViewModel.getMaskedUserName())
    }

    /** Auto prompting is for a user whose username is saved on this device. */
    private fun checkAutoPromptEnabled(): Boolean = landingViewModel.isUsernameSaved(requireContext())

    /**
     * BIOMETRICS and PASSCODE each have a branch in checkAutoLoginAuthenticatorPrompts. Any other
     * value stops auto prompting.
     */
    private fun determineDefaultMethod(): AuthenticatorMethod =
        landingViewModel.getDefaultAuthenticationMethod(requireContext())

    /**
     * Ready means the device-biometrics authenticator reports isAutoPromptEligible.
     * fingerprintReadyCheck does the same for fingerprint.
     */
    private fun biometricsReadyCheck(): Boolean =
        LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_DEVICE).isAutoPromptEligible

    private fun fingerprintReadyCheck(): Boolean =
        LoginManager.getAuthenticatorData(LoginAuthenticator.BIOMETRICS_FINGERPRINT).isAutoPromptEligible

    /** The username watcher used while no masked username is being guarded: it reacts to nothing. */
    private fun emptyTextWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Removes the saved indicator of the user in prep for a new session
     */
    private fun abortAndUnbindUser() {
        // LoginManager's UI authenticator sessions and current authentication are aborted before
        // all users are unbound. Then the saved flag and the inputs are cleared locally.
        Logger.e(TAG, "abortAndUnBindUser()")
        LoginManager.abortUIAuthenticatorSessions()
        LoginManager.abortAuthentication()
        LoginManager.unbindAllUsers()
        landingViewModel.setSavedUsernameState(requireContext(), false)
        clearInputs()
    }

    /**
     * Validates Auto Prompting before committing to automatic authentication routines
     */
    private fun checkAutoLoginAuthenticatorPrompts() {
        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. Its async
        // children run on the same main dispatcher as this coroutine, not in parallel. Both are
        // started before the when, so prefEnabled is ready when either branch awaits it.
        lifecycleScope.launch {
            // async so we can collectively await the results
            val prefEnabled = async { checkAutoPromptEnabled() }
            val defaultAuthenticationMethod = async { determineDefaultMethod() }

            when (defaultAuthenticationMethod.await()) {
                AuthenticatorMethod.BIOMETRICS -> {
                    Logger.e(TAG, "Biometrics Default Authentication Method")
                    // Steps in order: device capability, then the choice between device and
                    // fingerprint, then eligibility, then the saved-username preference. Any
                    // failing step drops the busy flag and stops.
                    if (DeviceSecurityUtils.canUseBiometrics(requireContext())) {
                        val bioReady = async { biometricsReadyCheck() }
                        val fpReady = async { fingerprintReadyCheck() }

                        // Example: device not eligible and fingerprint eligible gives FINGERPRINT.
                        // Neither eligible gives null, and the coroutine returns.
                        val authPair = resolveAuthPair(
                            bioReady = bioReady.await(),
                            fpReady = fpReady.await(),
                        )
                        if (authPair == null) {
                            authViewModel.setButtonEnabled(false)
                            return@launch
                        }

                        // Eligibility of the chosen authenticator is read again just before
                        // prompting.
                        val info = LoginManager.getAuthenticatorData(authPair.second)
                        if (!info.isAutoPromptEligible) {
                            Logger.e(TAG, "Issue with Auto Prompting Biometrics, authenticatorInfo: $info")
                            authViewModel.setButtonEnabled(false)
                            return@launch
                        }

                        val autoPromptEnabled = prefEnabled.await()
                        // Only with a saved username is LOADING posted and the method switched,
                        // passing the chosen type with an empty secret.
                        if (autoPromptEnabled) {
                            val type = authPair.first
                            Logger.e(TAG, "Auto Prompting Type: $type")
                            landingViewModel.setStateEvent(ProgressState.LOADING)
                            LoginManager.updateAuthenticationMethod(
                                Pair(type, ""),
                                authViewModel.getLoginType().value,
                            )
                        } else {
                            Logger.e(TAG, "Issue with Auto Prompting Biometrics, authenticatorInfo: $info")
                            authViewModel.setButtonEnabled(false)
                        }
                    } else {
                        Logger.e(TAG, "Device doesn't have biometric support or no registered fingerprint")
                        authViewModel.setButtonEnabled(false)
                    }
                }

                AuthenticatorMethod.PASSCODE -> {
                    Logger.e(TAG, "Passcode Default Authentication Method")
                    // The lock screen is checked both before and after awaiting the preference.
                    // The passcode screen opens only when the preference, eligibility and second
                    // check all pass.
                    if (DeviceSecurityUtils.isDeviceSecure(requireContext())) { // Check Secure Login Screen
                        val authenticatorInfo = LoginManager.getAuthenticatorData(LoginAuthenticator.PASSCODE)
                        val autoPromptEnabled = prefEnabled.await()
                        // Check Secure Login Screen again before launching the Passcode Fragment
                        if (autoPromptEnabled && authenticatorInfo.isAutoPromptEligible && DeviceSecurityUtils.isDeviceSecure(requireContext())) {
                            landingViewModel.showFragment(FragmentDestination.PASSCODE)
                        } else {
                            Logger.e(TAG, "Issue with Auto Prompting Passcode")
                            authViewModel.setButtonEnabled(false)
                        }
                    } else {
                        Logger.e(TAG, "Device Lock Screen Disabled")
                        authViewModel.setButtonEnabled(false)
                    }
                }

                else -> {
                    // Any other default method, including an unset one, leaves auto prompting off
                    // and re-enables the second-factor buttons.
                    Logger.e(TAG, "Unset Default Authentication Method")
                    authViewModel.setButtonEnabled(false)
                }
            }
        }
    }

    companion object {
        /**
         * The class's simple name is the log tag for every Logger call in this fragment.
         */
        private val TAG = LoginLandingFragment::class.java.simpleName
    }

    /**
     * Builds the input filters for the username or password field. Both filter out
     * whitespace; the maximum length depends on the field.
     */
    private fun buildInputFilters(isUsername: Boolean): Array<InputFilter> {
        // Both fields drop whitespace. The length cap comes from an integer resource chosen per
        // field.
        val whitespaceInputFilter = WhitespaceInputFilter()
        val lengthFilter =
            InputFilter.LengthFilter(
                resources.getInteger(
                    if (isUsername) R.integer.max_username_length else R.integer.max_password_length,
                ),
            )
        // The filters run in array order, so whitespace is removed before the length cap is
        // applied.
        return arrayOf<InputFilter>(whitespaceInputFilter, lengthFilter)
    }

    /**
     * Configures the input fields, setting maximum length, whitespace handling, etc.
     */
    private fun configureInputs() {
        // set the whitespace and length input filters
        inputUsername.filters = buildInputFilters(true)
        inputPassword.filters = buildInputFilters(false)
        // The username guard is attached once here. It compares against the masked name held in
        // authViewModel.
        setUsernameWatcher(true)
        // keep the password in the transmit view model in sync with the input
        val passwordWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // do nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // afterTextChanged sees the full text, so CredentialsViewModel holds the whole
                    // password after every edit, including setText("").
                    transmitViewModel.setPassword(s.toString())
                }
            }
        inputPassword.addTextChangedListener(passwordWatcher)
    }
}
