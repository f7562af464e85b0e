/*
 * Hosts the login settings screens and the enrollment flows started from them, swapping fragments
 * in one container in response to events from a shared authentication view model and from
 * LoginManager's live data. onCreate picks the first screen from an intent extra. Each onStart
 * re-registers the observers and then requests the settings data, so every response, prompt or
 * dialog event can steer navigation, state events and the progress dialog. navigateToFragment maps
 * each FragmentDestination to a fragment or an activity launch, and onBackPressed unwinds
 * according to the fragment currently shown. A single lazily created progress dialog is shown and
 * hidden throughout and is dismissed in onDestroy.
 */
package com.dralevan.feature_login.settings

import android.app.ActivityManager
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import ally.login.viewmodel.BaseAuthenticationViewModel
import com.dralevan.feature_login.R
import com.dralevan.feature_login.model.StandardFormData
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.feature_login.util.FragmentDestination.*
import com.dralevan.feature_login.util.LoginErrorCode
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.lib_ally_bank_user.model.FormData
import com.dralevan.model.DialogDataModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.login.EnrollmentFragment
import app.event3.EventObserver
import fingerprint.FingerprintPromptDialog
import journey.json.LoginManager
import app.session4.SessionKeepAliveTimers
import kotlinx.coroutines.launch
import app.account.support.Logger
import loginsettings.LoginSettingsFragment
import loginsettings.PasscodeSettingsFragment
import app.assets.NavigationHelper
import ui.passcode.PasscodeEnrollFragment
import app.intent.DeviceSettings
import app.intent.IntentFactory2
import app.session3.SessionActivity
import app.state.ProgressState
import login.viewmodel.LoginSettingsViewModel
import java.lang.ref.WeakReference

/**
 * Activity hosting the login settings screens and the enrollment flows started from them
 *
 */

class LoginSettingsActivity : SessionActivity() {
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this activity and shared with
     * anything else that asks the activity for it; it must be assigned in onCreate before the
     * observers in onStart read it.
     */
    private lateinit var sharedViewModel: BaseAuthenticationViewModel
    /**
     * Holds the parsed StandardFormData settings and the notification-shown flag; its
     * loginSettings value is what routeToNextAuthStep receives.
     */
    private lateinit var loginSettingsViewModel: LoginSettingsViewModel
    /**
     * Its id lets onBackPressed find the current fragment, and navigateToFragment replaces
     * fragments inside it.
     */
    private lateinit var fragmentContainer: FrameLayout
    /**
     * Created on the first showProgressDialog call and then reused, because hideProgressDialog
     * only hides it; it is dismissed only in onDestroy.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Assigned in showBiometricsPrompt, which runs just before the "ui_construction" branch hands
     * this field to LoginManager.
     */
    private lateinit var biometricsInputPromptFragment: FingerprintPromptDialog

    //Setup Activity, ViewModels and Fragments
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_activity_settings)

        // The toolbar's navigation icon calls onBackPressed, so it unwinds by the same
        // per-fragment rules as the system back button.
        var toolbar: Toolbar = findViewById(R.id.loginSettingsToolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            Logger.logInfo(this, "NavigationOnClickListener executing")
            onBackPressed()
        }

        sharedViewModel = ViewModelProvider(this).get(BaseAuthenticationViewModel::class.java)
        loginSettingsViewModel = ViewModelProvider(this).get(LoginSettingsViewModel::class.java)
        fragmentContainer = findViewById(R.id.settingsFragmentContainer)

        // Runs only on a fresh start; after recreation the fragment manager restores the shown
        // fragment, and navigating again would add a second one.
        if (savedInstanceState == null) {
            val fragmentId = FragmentDestination.LOGIN_SETTINGS.fragmentId
            // For example, with no "FragmentDisplayed" extra (or a null intent) the LOGIN_SETTINGS
            // id is used, and an id that findByFragmentId does not know yields null, which also
            // falls back to LOGIN_SETTINGS.
            val fragmentType = FragmentDestination.findByFragmentId(
                intent?.getIntExtra(
                    "FragmentDisplayed",
                    fragmentId
                ) ?: fragmentId
            )
                ?: FragmentDestination.LOGIN_SETTINGS
            navigateToFragment(fragmentType)
        }
    }

    //Start observing state from ViewModels
    override fun onStart() {
        super.onStart()
        Logger.logError(TAG, "onStart()")

        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            SessionKeepAliveTimers.resetKeepAlive()
        }

        // resetPrompts is called only when a prompt value is already held; LiveData replays its
        // current value to each newly active observer, so a held prompt would otherwise reach the
        // observer attached below.
        if (LoginManager.authenticationPromptLiveData.value != null) {
            LoginManager.resetPrompts()
        }

        // onStart runs every time the activity returns to the foreground; removing this owner's
        // observers first keeps one observer per source, so a single event never navigates or
        // shows a dialog twice.
        sharedViewModel.fragmentEvent.removeObservers(this)
        sharedViewModel.stateEvent.removeObservers(this)
        LoginManager.responseLiveData.removeObservers(this)
        LoginManager.authenticationPromptLiveData.removeObservers(this)
        LoginManager.dialogLiveData.removeObservers(this)

        sharedViewModel.fragmentEvent.observe(this, EventObserver {
            navigateToFragment(it)
        })

        sharedViewModel.stateEvent.observe(this, Observer {
            // peekContent reads the state without consuming it. LOADING opens the dialog only
            // while the event is unhandled and then marks it handled, so a replay on the next
            // onStart does not reopen it. REFRESH re-requests data on every delivery. Every other
            // state, such as RESET or CANCELLED_PROMPT, just hides the dialog.
            when (it.peekContent()) {
                ProgressState.LOADING -> {
                    if (it.hasBeenHandled().not()) {
                        showProgressDialog()
                        it.getContentIfNotHandled()
                    }
                }
                ProgressState.REFRESH -> {
                    requestSettingsData()
                    it.getContentIfNotHandled()
                }
                else -> hideProgressDialog()
            }
        })

        // Events are ignored while finishing or when empty. Any payload whose text contains
        // "formID" is parsed as FormData, and its formID picks the destination. Every other
        // payload is parsed as StandardFormData settings and routed to the next auth step.
        LoginManager.responseLiveData.observe(this, Observer { event ->
            if (!isFinishing) {
                val eventResponse = event.peekContent()
                Logger.logInfo(this, "Event Response: ${eventResponse}")
                if (eventResponse.isNotEmpty()) {
                    if (eventResponse.contains("formID")) {
                        Logger.logInfo(this, "formID")
                        try {
                            val gson = Gson()
                            val formDataType = object : TypeToken<FormData>() {}.type
                            // If parsing throws, only "Failed" is logged and hideProgressDialog is
                            // skipped, so the dialog stays as it was.
                            val form: FormData = gson.fromJson(eventResponse, formDataType)

                            // An unknown formID gives null: no navigation happens, but the dialog
                            // is still hidden.
                            val fragmentType = FragmentDestination.findByFormId(form.formID)
                            if (fragmentType != null) {
                                navigateToFragment(fragmentType)
                            }
                            hideProgressDialog()
                        } catch (ex: Exception) {
                            Logger.logInfo(this, "Failed")
                        }
                    } else {
                        Logger.logError(TAG, "transmitResponse Else fired, Event: ${event.peekContent()}")
                        try {
                            // The dialog is hidden before parsing, so a parse failure still leaves
                            // it hidden.
                            hideProgressDialog()
                            val gson = Gson()
                            val formDataType = object : TypeToken<StandardFormData>() {}.type
                            val loginSettings: StandardFormData = gson.fromJson(event.peekContent(), formDataType)

                            // The settings are stored first and then read back from
                            // loginSettings.value for routing.
                            loginSettingsViewModel.setLoginSettings(loginSettings)
                            sharedViewModel.routeToNextAuthStep(this, loginSettingsViewModel.loginSettings.value)
                        } catch (ex: Exception) {
                            Logger.logError(TAG, "Error: ${ex}")
                        }
                    }
                }
            }
        })

        LoginManager.authenticationPromptLiveData.observe(this, Observer { event ->
            val eventResponse: Pair<String, String> = event.peekContent()

            val logString: String = event.peekContent().second

            // Payloads of 4096 characters or more are logged as a fixed marker instead of their
            // content.
            if (logString.length < 4096) {
                Logger.logError(TAG, "transmitUIPromise: ${event.peekContent()}")
            } else {
                Logger.logError(TAG, "HUGH EVENT")
            }

            val fragmentType: FragmentDestination? = FragmentDestination.findByFormId(eventResponse.first)
            if (eventResponse.first.isNotEmpty()) {
                if (fragmentType != null) {
                    Logger.logInfo(this, "FragmentType: ${fragmentType}")
                    if (eventResponse.second.isNotEmpty()) {
                        // An empty second value leaves the previously stored payload on the shared
                        // view model unchanged.
                        sharedViewModel.setFormPayload(eventResponse.second)
                    }
                    hideProgressDialog()

                    navigateToFragment(fragmentType)
                } else if (eventResponse.first == "SETTINGS") {
                    Logger.logError(TAG, "Response: ${eventResponse.second}")
                    if (eventResponse.second == "STATUS_REJECT") {
                        Logger.logError(TAG, "STATUS_REJECT")
                        // RESET falls into the state observer's else branch, which hides the
                        // progress dialog.
                        sharedViewModel.setStateEvent(ProgressState.RESET)
                    } else {
                        sharedViewModel.routeToNextAuthStep(this, loginSettingsViewModel.loginSettings.value)
                        hideProgressDialog()
                    }

                    // This is the only branch that marks its prompt event as handled.
                    event.getContentIfNotHandled()
                } else if (eventResponse.first == "changePassword") {
                    sharedViewModel.setChangePasscode()
                    navigateToFragment(FragmentDestination.PASSCODE_SETTINGS)
                } else if (eventResponse.first == "FINGERPRINT_PROMPT_SHOW") {
                    hideProgressDialog()
                } else if (eventResponse.first == "FINGERPRINT_PROMPT_HIDE") {
                    // LOADING makes the state observer show the progress dialog while the
                    // fingerprint prompt is hidden.
                    sharedViewModel.setStateEvent(ProgressState.LOADING)
                } else if (eventResponse.first == "FINGERPRINT_PROMPT_CANCEL") {
                    // LOADING is set and then CANCELLED_PROMPT; the state observer hides the
                    // dialog for any state other than LOADING and REFRESH.
                    sharedViewModel.setStateEvent(ProgressState.LOADING)
                    sharedViewModel.setStateEvent(ProgressState.CANCELLED_PROMPT)
                } else if (eventResponse.first == "STATUS_NOT_ATTEMPTED") {
                    hideProgressDialog()
                } else if (eventResponse.second == "STATUS_COMPLETE") {
                    hideProgressDialog()
                    // The name is compared case-insensitively. A completed "Biometrics" step
                    // refreshes the settings, while other completions set the notification flag,
                    // which the fallback branch of onBackPressed later turns into a REFRESH. For
                    // example, ("Biometrics", "STATUS_COMPLETE") reaches this branch only if
                    // findByFormId does not map "Biometrics".
                    if (eventResponse.first.equals("Biometrics", true)) {
                        sharedViewModel.setStateEvent(ProgressState.REFRESH)
                    } else {
                        loginSettingsViewModel.setNotificationShown(true)
                    }
                } else if (eventResponse.second == "STATUS_COMPLETE_CLOSE") {
                    // The settings are refreshed and the list is shown again in one step.
                    sharedViewModel.setStateEvent(ProgressState.REFRESH)
                    sharedViewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                } else if (eventResponse.second == "STATUS_REJECT") {
                    // A rejected status needs no handling here
                } else if (eventResponse.first == "ui_construction") {
                    Logger.logError(TAG, "Provide the Fragment Manager")
                    sharedViewModel.setStateEvent(ProgressState.LOADING)

                    // LOADING shows the progress dialog, and then the prompt is shown.
                    // LoginManager gets only a WeakReference, so that reference does not keep the
                    // dialog fragment reachable.
                    showBiometricsPrompt()
                    LoginManager.setFingerprintInputPromptReference(WeakReference(biometricsInputPromptFragment))
                } else {
                    Logger.logError(TAG, "Response: ${event}")
                }
            }
        })

        LoginManager.dialogLiveData.observe(this, EventObserver {
            // The dialog title is matched by substring in the order below. A title that matches
            // none opens the raw dialog only when the debug-message feature flag is on; otherwise
            // the only effect is hiding the progress dialog.
            hideProgressDialog()
            if (it.dialogTitle?.contains("BIOMETRICS_PROMPT_CANCEL") == true) {
                Logger.logError(TAG, "BIOMETRICS_PROMPT_CANCEL")
                sharedViewModel.setStateEvent(ProgressState.CANCELLED_PROMPT)
            } else if (it.dialogTitle?.contains("NETWORK_ERROR") == true) {
                // A network error passes skipRefresh = true, so its button returns to the list
                // without a REFRESH; the generic error does refresh.
                showAlertDialog(true, getString(R.string.system_unavailable_title), getString(R.string.system_unavailable_description))
            } else if (it.dialogTitle?.contains("GENERIC_ERROR") == true) {
                showAlertDialog(title = getString(R.string.system_unavailable_title), description = getString(R.string.system_unavailable_description))
            } else if (it.dialogTitle?.contains("CIAM_E0") == true) {
                val errorCode: LoginErrorCode = LoginErrorCode.fromName(it.dialogTitle)
                Logger.logError(TAG, "errorCode: ${errorCode}")
                // The code's preState, if any, is set before the error dialog opens. Codes flagged
                // abortAndRedirectToLogin also abort the authenticator sessions and return to the
                // list.
                errorCode.preState?.let { setState -> sharedViewModel.setStateEvent(setState) }
                if (errorCode.abortAndRedirectToLogin) {
                    applyLoginSettings()
                }
                LoginErrorCode.showErrorDialog(this, sharedViewModel, errorCode)
            } else if (FeatureManager.isTransmitDebugMessageEnabled()) {
                it.createAlertDialog(this).show()
            }
        })

        Logger.logError(TAG, "Call Settings Data")
        // The request is made after every observer is attached, so the settings response that
        // arrives through responseLiveData finds its observer in place.
        requestSettingsData()
    }

    //Cleanup logic here
    override fun onDestroy() {
        // The dialog is dismissed before destruction so that a visible dialog is not left attached to
        // a destroyed window.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    //Inflate a menu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        // help_menu supplies the help item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.help_menu, menu)
        return true
    }

    //Launch Activities based upon MenuItem selections
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.login_action_help -> {
                launchIntent(IntentFactory2.createIntent(3))
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onBackPressed() {
        // The fragment currently in the container decides which unwinding rule applies.
        val fragment: Fragment? = NavigationHelper.findFragment(this, fragmentContainer.id)
        when (fragment) {
            is LoginSettingsFragment -> {
                val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                // Only the three most recent tasks are asked for. If the first task's base
                // activity is the device settings activity, this activity just finishes; otherwise
                // the home intent is launched and this activity finishes.
                val activityTaskList: List<ActivityManager.RunningTaskInfo> = mActivityManager.getRunningTasks(3)
                if (activityTaskList.isNotEmpty() && activityTaskList.first().baseActivity?.className.equals(DeviceSettings.getActivityClassName())) {
                    Logger.logError(TAG, "Task List: ${activityTaskList}")
                    finish()
                    return
                }
                launchIntent(DeviceSettings.getHomeIntent(), true)
            }
            is EnrollmentFragment -> {
                showProgressDialog()
                Logger.logError(TAG, "Backing out of an Enrollment Flow")
                // The stored enrollment type chooses the cleanup: passcode entry and passcode
                // enable dismiss the prompt and return to their lists, confirmations end the
                // session, biometrics ends the form session or escapes the authenticator session,
                // and any other type ends the session and pops. The progress dialog is shown
                // first; navigateToFragment hides it whenever it runs.
                when(sharedViewModel.fragmentType.value) {
                    FragmentDestination.ENROLLMENT_PASSCODE -> {
                        LoginManager.dismissPrompt()
                        sharedViewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                    }
                    FragmentDestination.PASSCODE_ENABLE -> {
                        LoginManager.dismissPrompt()
                        sharedViewModel.showFragment(FragmentDestination.PASSCODE_SETTINGS)
                    }
                    FragmentDestination.PASSCODE_CONFIRMATION, FragmentDestination.BIOMETRICS_CONFIRMATION -> {
                        LoginManager.endSession()
                        sharedViewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                    }
                    FragmentDestination.ENROLLMENT_BIOMETRICS -> {
                        if (LoginManager.isFormSessionActive()) {
                            LoginManager.endSession()
                        } else {
                            LoginManager.escapeUIAuthenticatorSession2()
                        }
                        super.onBackPressed()
                    }
                    else -> {
                        LoginManager.endSession()
                        super.onBackPressed()
                    }
                }
            }
            is PasscodeEnrollFragment -> {
                // Leaving passcode entry dismisses the prompt and shows the list, not the previous
                // back-stack entry.
                showProgressDialog()
                LoginManager.dismissPrompt()
                sharedViewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
            }
            else -> {
                // The change-passcode flag is cleared before popping. If a completion set the
                // notification flag, that flag is reset and one REFRESH reloads the settings after
                // the pop.
                sharedViewModel.setChangePasscode(false)
                super.onBackPressed()

                if (loginSettingsViewModel.isNotificationShown()) {
                    loginSettingsViewModel.setNotificationShown(false)
                    sharedViewModel.setStateEvent(ProgressState.REFRESH)
                }
            }
        }
    }

    /**
     * Start the given intent when navigating away from the current activity
     *
     * @param targetIntent [Intent] to be fired
     * @param finishAfter [Boolean] indicates if this activity should `finish()` or not
     */
    private fun launchIntent(targetIntent: Intent?, finishAfter: Boolean = false) {
        // A null intent does nothing, and the activity does not finish either.
        if (targetIntent != null) {
            startActivity(targetIntent)
            if (finishAfter) {
                finish()
            }
        }
    }

    private fun showAlertDialog(skipRefresh: Boolean = false, title: String?, description: String?) {
        val errorDialog  : DialogDataModel = DialogDataModel(title, description)
        val generateDialog : Dialog   = errorDialog.createAlertDialog(this, { applyLoginSettings(skipRefresh) })
        // Not cancelable, so the dialog closes only through its button, whose callback runs
        // applyLoginSettings with the given skipRefresh.
        generateDialog.setCancelable(false)
        generateDialog.show()
    }

    private fun applyLoginSettings(skipRefresh: Boolean = false) {
        // Any running authenticator sessions are aborted, and then the list is shown and refreshed
        // unless skipRefresh is true.
        LoginManager.abortUIAuthenticatorSessions2()

        sharedViewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
        if (skipRefresh.not()) {
            sharedViewModel.setStateEvent(ProgressState.REFRESH)
        }
    }

    private fun requestSettingsData() {
        // The dialog shows while the fetch is pending; the response observer hides it.
        showProgressDialog()
        LoginManager.fetchLoginSettings()
    }

    private fun hideProgressDialog() {
        // hide() keeps the instance for reuse, and nothing is done while finishing.
        if (progressDialog != null && !isFinishing) {
            progressDialog?.hide()
        }
    }

    private fun showProgressDialog() {
        // The dialog is built only once; if it was never built, the null-safe show call does
        // nothing.
        if (progressDialog == null && !isFinishing) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.activity_progress_loading))
        }
        progressDialog?.show()
    }


    /**
     * Load the passed fragment in the current [Activity] stack
     *
     * @param fragmentType [FragmentDestination] to be launched
     */
    private fun navigateToFragment(fragmentType: FragmentDestination) {
        // The screen is tracked even for MAIN_TAB and BIOMETRICS, which place no fragment.
        Analytics.trackScreen(fragmentType.fragmentName)

        var nextFragment: Fragment? = null
        // Only the root settings list is added without a back-stack entry, so it stays as the base
        // of the container.
        var addToBackStack: Boolean = true

        when (fragmentType) {
            MAIN_TAB -> {
                Logger.logInfo(this, "Jumping to MainTab")
                launchIntent(DeviceSettings.getHomeIntent(), true)
            }
            else -> {
                // Every enrollment-flow destination uses one EnrollmentFragment. The type stored
                // on the shared view model is what onBackPressed later reads, and
                // ENROLLMENT_BIOMETRICS_SETUP is stored as ENROLLMENT_BIOMETRICS.
                if (fragmentType.flowType == FlowType.ENROLLMENT_FLOW) {
                    if (fragmentType == ENROLLMENT_BIOMETRICS_SETUP) {
                        //This is a forked fragmentType
                        sharedViewModel.setFragmentType(ENROLLMENT_BIOMETRICS)
                    } else {
                        sharedViewModel.setFragmentType(fragmentType)
                    }
                    nextFragment = EnrollmentFragment()
                } else when (fragmentType) {
                    LOGIN_SETTINGS -> {
                        // With back-stack entries, NavigationHelper.popBackStack is used instead
                        // of creating a new list fragment. For example, list, then passcode
                        // settings (one entry), then LOGIN_SETTINGS pops back to the list.
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            NavigationHelper.popBackStack(this)
                            nextFragment = null
                        } else {
                            nextFragment = LoginSettingsFragment()
                            addToBackStack = false
                        }
                    }
                    PASSCODE_SETTINGS -> {
                        // With entries present, NavigationHelper pops first, and then a new
                        // PasscodeSettingsFragment is added with a back-stack entry.
                        if (supportFragmentManager.backStackEntryCount > 0) {
                            NavigationHelper.popBackStack(this)
                        }
                        nextFragment = PasscodeSettingsFragment()
                    }
                    PASSCODE_ENROLLMENT_INPUT -> {
                        nextFragment = PasscodeEnrollFragment()
                    }
                    BIOMETRICS -> {
                        Logger.logInfo(this, "Biometrics prompt attempted")
                        // No fragment is placed; the biometric prompt is shown separately by
                        // showBiometricsPrompt on the "ui_construction" prompt.
                        nextFragment = null
                    }
                    else -> {
                        // Any other non-enrollment destination puts a fresh settings list at the
                        // base.
                        nextFragment = LoginSettingsFragment()
                        addToBackStack = false
                    }
                }
            }
        }

        // Hidden on every path, including MAIN_TAB and the paths that place no fragment.
        hideProgressDialog()
        if (nextFragment != null) {
            NavigationHelper.replaceFragment(this, nextFragment, addToBackStack, fragmentContainer)
        }
    }

    private fun showBiometricsPrompt() {
        // A new instance replaces the field on each call. If show throws, for example because the
        // dialog was already added, the error is only logged, and the field still holds the new
        // instance.
        biometricsInputPromptFragment = FingerprintPromptDialog()
        try {
            biometricsInputPromptFragment.show(supportFragmentManager, FingerprintPromptDialog.TAG)
        } catch (ex: Exception) {
            Logger.logError(TAG, "FingerprintInputPromptFragment was already added")
        }
    }

    companion object {
        private val TAG = LoginSettingsActivity::class.java.simpleName
    }
}
