/*
 * Shows a login settings screen with switches and rows for logout notifications, biometric login,
 * passcode setup and a default authenticator. onCreateView inflates the layout and caches its
 * views. onActivityCreated subscribes to the settings LiveData, a progress event and the
 * LoginManager UI promise event; each settings emission runs bindSettings, which redraws the
 * switches, labels and visibility. Toggling biometrics or setting up a passcode calls LoginManager
 * enrollment or disable methods, and their outcomes return through the UI promise event, which
 * re-arms the switch listener and pushes progress states. Switch listeners are detached before
 * switches are set in code, so binding does not itself start enrollment.
 */
package loginsettings

import analytics.Analytics
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import journey.json.LoginManager
import ally.login.viewmodel.AuthenticationViewModel
import com.dralevan.feature_login.R
import com.dralevan.feature_login.model.StandardFormData
import com.dralevan.feature_login.util.EnrollmentIntent
import com.dralevan.feature_login.util.AuthenticatorMethod
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.feature_login.util.DeviceSecurityUtils
import com.dralevan.lib_transmit.util.LoginAuthenticator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.showAlertDialog
import app.assets.setToolbarTitle
import intents.SecurityIntentFactory
import app.intent.LoginSettingsIntentFactory
import app.account.support.Logger
import app.state.ProgressState
import login.viewmodel.LoginSettingsViewModel

class LoginSettingsFragment: Fragment() {

    companion object {
        private val TAG = LoginSettingsFragment::class.java.simpleName
    }

    /**
     * Scoped to the host activity, so this fragment shares state and progress events with other
     * fragments of the same activity.
     */
    private val landingViewModel: AuthenticationViewModel by activityViewModels()

    private val logoutViewModel: LoginSettingsViewModel by activityViewModels()
    
    /**
     * Every lateinit view is assigned in onCreateView, so no method below may run before the view
     * is inflated.
     */
    private lateinit var logoutNotificationSwitch: SwitchCompat
    private lateinit var biometricsSettingsLayout: ConstraintLayout

    private lateinit var settingsBiometricsSwitch: SwitchCompat
    private lateinit var passcodeSettingsLayout: ConstraintLayout
    private lateinit var passcodeButton: Button
    private lateinit var defaultAuthenticatorLayout: ConstraintLayout
    private lateinit var defaultAuthenticatorButton: Button


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        
        val view = inflater.inflate(R.layout.login_fragment_settings_landing, container, false)
        
        view.findViewById<TextView>(R.id.settingsPasswordTextLabel).setOnClickListener { openChangePassword(it) }
        view.findViewById<TextView>(R.id.settingsSecurityCodeTextLabel).setOnClickListener { openDeliveryMethods(it) }
        logoutNotificationSwitch = view.findViewById(R.id.settingsNotificationSwitch)
        biometricsSettingsLayout = view.findViewById(R.id.settingsBiometricsLayout)
        settingsBiometricsSwitch = biometricsSettingsLayout.findViewById(R.id.settingsBiometricsSwitch)
        passcodeSettingsLayout = view.findViewById(R.id.settingsPasscodeLayout)
        passcodeButton = passcodeSettingsLayout.findViewById(R.id.settingsPasscodeButton)
        defaultAuthenticatorLayout = view.findViewById(R.id.settingsDefaultAuthenticatorLayout)
        defaultAuthenticatorButton = defaultAuthenticatorLayout.findViewById(R.id.settingsDefaultAuthenticatorButton)
        defaultAuthenticatorLayout.setOnClickListener { onDefaultAuthenticatorClicked(it) }

        return view
    }

    private fun openChangePassword(view: View) {
        launchIntent(LoginSettingsIntentFactory.createLoginSettingsIntent("ChangePasswordFragment"))
    }

    private fun openDeliveryMethods(view: View) {
        launchIntent(LoginSettingsIntentFactory.createLoginSettingsIntent("DeliveryMethodsFragment"))
    }

    private fun onDefaultAuthenticatorClicked(view: View) {
        Logger.log(TAG, "Default Authenticator Layout Tapped")

        Analytics.track("Default Authenticator")

        // The stored method's id serves directly as the checked position in the choice list. The
        // lambdas below capture this var, so a tap updates it, OK reads it, and Cancel drops it.
        var selectedItemIndex = landingViewModel.getDefaultAuthenticationMethod(requireContext()).authenticatorMethodId

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.settings_default_authenticator_title)
            .setSingleChoiceItems(AuthenticatorMethod.getDisplayOptions(), selectedItemIndex) { _, whichItemIndex -> selectedItemIndex = whichItemIndex }
            .setPositiveButton(resources.getString(R.string.ok)) { dialog, id -> onAuthenticatorConfirmed(selectedItemIndex, dialog, id) }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, id -> onAuthenticatorCancelled(dialog, id) }
            .show()
    }

    private fun onAuthenticatorConfirmed(selectedItemIndex: Int, dialog: DialogInterface, id: Int) {
        Logger.verbose(this, "Confirm - Item Index: $selectedItemIndex")

        // The chosen list position goes back through fromId, so positions and method ids are
        // treated as the same numbering.
        landingViewModel.setDefaultAuthenticationMethod(requireContext(), AuthenticatorMethod.fromId(selectedItemIndex))
        // The label is read back from the view model rather than from the selection, so the button
        // shows what was actually stored.
        defaultAuthenticatorButton.text = landingViewModel.getDefaultAuthenticationMethod(requireContext()).authenticatorMethodName
        dialog.dismiss()
    }

    private fun onAuthenticatorCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner ends these subscriptions when the view is destroyed,
        // so a recreated view does not stack duplicate observers.
        logoutViewModel.loginSettings.observe(viewLifecycleOwner, Observer { loginSettingsData ->
            Logger.log(TAG, "loginSettingsData: $loginSettingsData")
            bindSettings(loginSettingsData)
        })

        // peekContent reads the event without consuming it; only RESET is marked handled here, and
        // other states are left for other observers.
        landingViewModel.getProgressEvent().observe(viewLifecycleOwner, Observer {
            if (it.peekContent() == ProgressState.RESET) {
                it.markHandled()
                setPasscodeSettingsVisible(false)
            }
        })

        LoginManager.getUiPromiseEvent().observe(viewLifecycleOwner, Observer {

            // The pair's first value is read as a name and compared with both biometric
            // authenticator names.
            if ((it.peekContent().first as String) == LoginAuthenticator.BIOMETRICS_DEVICE.authenticatorName || (it.peekContent().first as String) == (LoginAuthenticator.BIOMETRICS_FINGERPRINT.authenticatorName)) {
                Logger.log(TAG, "Event Data: ${it.peekContent().second}")

                // Any result other than "STATUS_REJECT" unchecks the switch. The switch listener
                // was already detached when the user toggled, so this assignment starts nothing.
                if (it.peekContent().second != "STATUS_REJECT") {
                    settingsBiometricsSwitch.isChecked = false
                }

                // setupBiometricsSwitch re-attaches the listener that the toggle handler removed,
                // so the next user toggle works again.
                landingViewModel.updateProgressState(ProgressState.REFRESH)
                setupBiometricsSwitch()
                it.markHandled()

            } else if ((it.peekContent().first as String) == "STATUS_COMPLETE") {

                // RESET reaches the progress observer above, which hides the passcode and
                // biometrics rows.
                landingViewModel.updateProgressState(ProgressState.RESET)

            } else {

                Logger.log(TAG, "transmitUIPromise Else fired, Event: ${it.peekContent()}")

                // Only logs; a matching form id changes nothing on screen.
                if (FragmentDestination.findByFormId((it.peekContent().first as String)) != null) {
                    Logger.log(TAG, "AuthenticationFragmentType: ${it.peekContent().first}")
                }

                // The match ignores case. The call below uses the default false, so it hides the
                // passcode and biometrics rows.
                if ((it.peekContent().first as String).equals("Biometrics", true)) {
                    Logger.log(TAG, "Biometrics (Fingerprint): ${it.peekContent().first}")

                    setPasscodeSettingsVisible()
                }
            }
        })

    }

    /**
     * Order matters: the biometrics listener is detached first and re-attached near the end, so
     * setting isChecked from data cannot trigger enrollment or disabling.
     */
    private fun bindSettings(loginSettingsData: StandardFormData) {

        setupLogoutNotificationSwitch()

        settingsBiometricsSwitch.setOnCheckedChangeListener(null)

        Logger.log(TAG, "loginSettingsData.biometricsData: ${loginSettingsData.biometricsData}")

        // Missing biometrics data counts as not enrolled.
        settingsBiometricsSwitch.isChecked = loginSettingsData.biometricsData?.isEnrolled ?: false

        // Three labels: enrolled and enabled gives "on", enrolled only gives "off", not enrolled
        // gives the setup text. If passcodeData is null, the previous text stays.
        loginSettingsData.passcodeData?.let { passcodeSettingsData ->
            passcodeButton.text =
                if (passcodeSettingsData.isEnrolled && passcodeSettingsData.isEnabled) getString(R.string.settings_passcode_on) else if (passcodeSettingsData.isEnrolled) getString(R.string.settings_passcode_off) else getString(R.string.settings_login_setup)
        }

        // Biometric options appear only when the device is secured and biometrics are usable.
        if (DeviceSecurityUtils.isDeviceSecure(requireContext()) && DeviceSecurityUtils.canUseBiometrics(requireContext())) {
            biometricsSettingsLayout.visibility = View.VISIBLE
            defaultAuthenticatorButton.text = landingViewModel.getDefaultAuthenticationMethod(requireContext()).authenticatorMethodName

            // Comparing with true turns a null data object into false.
            val biometricsEnrolled = loginSettingsData.biometricsData?.run { isEnrolled } == true
            val passcodeEnrolled = loginSettingsData.passcodeData?.run { isEnrolled } == true
            val passcodeEnabled = loginSettingsData.passcodeData?.run { isEnabled } == true

            // The default authenticator row needs all three flags. For example, biometrics
            // enrolled plus a passcode enrolled but disabled gives GONE.
            defaultAuthenticatorLayout.visibility = if (biometricsEnrolled && passcodeEnrolled && passcodeEnabled) View.VISIBLE else View.GONE

        } else {
            biometricsSettingsLayout.visibility = View.GONE
            defaultAuthenticatorLayout.visibility = View.GONE
        }

        setupBiometricsSwitch()

        passcodeSettingsLayout.setOnClickListener {
            onPasscodeSettingsClicked(it)
        }

        // This recomputes the biometrics row with the same device checks as above, so the two
        // settings agree.
        setPasscodeSettingsVisible(true)
    }

    private fun onPasscodeSettingsClicked(view: View) {
        Logger.log(TAG, "Passcode Settings Layout Tapped")

        Analytics.track("Passcode Settings")

        // The passcode state is inferred from the label bindSettings set. Only the "not enrolled"
        // label leads to enrollment.
        if (passcodeButton.text == getString(R.string.settings_login_setup)) {
            if (DeviceSecurityUtils.isDeviceSecure(requireContext())) {
                // LOADING is pushed before enrollment starts; its outcome arrives later through
                // the UI promise observer.
                landingViewModel.updateProgressState(ProgressState.LOADING)
                LoginManager.startEnrollment(EnrollmentIntent.PASSCODE.enrollmentIntent, true)
            } else {

                // On an unsecured device the user is offered the system lock-screen settings
                // instead of enrollment.
                requireActivity().showAlertDialog(
                    R.string.login_secure_lock_screen_title,
                    R.string.login_secure_lock_screen_biometrics_message,
                    positiveButtonRes = R.string.login_secure_lock_screen_positive_button,
                    onPositiveClick = { launchIntent(SecurityIntentFactory.lockScreenSettingsIntent()) }
                )

            }
        } else {
            landingViewModel.navigateTo(FragmentDestination.PASSCODE_SETTINGS)
        }
    }

    /**
     * The listener is detached before the stored value is applied, so binding does not write the
     * setting back.
     */
    private fun setupLogoutNotificationSwitch() {
        logoutNotificationSwitch.setOnCheckedChangeListener(null)
        logoutNotificationSwitch.isChecked = logoutViewModel.isLogoutNotificationEnabled(requireContext())
        logoutNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            logoutViewModel.setLogoutNotificationEnabled(requireContext(), isChecked)
        }
    }

    private fun setupBiometricsSwitch() {
        // Each toggle pushes LOADING, then detaches this listener until the UI promise handler
        // calls this method again. This blocks repeated toggles while an operation is pending.
        settingsBiometricsSwitch.setOnCheckedChangeListener { _, isChecked ->

            Analytics.track("Biomterics Settings")

            landingViewModel.updateProgressState(ProgressState.LOADING)

            settingsBiometricsSwitch.setOnCheckedChangeListener(null)
            if (isChecked) {
                LoginManager.startEnrollment(EnrollmentIntent.BIOMETRICS.enrollmentIntent)
            } else {
                // When disabling, the device biometrics authenticator is turned off if it is
                // enabled; otherwise the fingerprint one is.
                if (LoginManager.getAuthenticator(LoginAuthenticator.BIOMETRICS_DEVICE).isEnabled) {
                    LoginManager.disableAuthenticator(LoginAuthenticator.BIOMETRICS_DEVICE)
                } else {
                    LoginManager.disableAuthenticator(LoginAuthenticator.BIOMETRICS_FINGERPRINT)
                }
            }
        }
    }

    /**
     * Defaults to hidden. The biometrics row needs visible plus both device checks, so it is never
     * shown when the passcode row is hidden.
     */
    private fun setPasscodeSettingsVisible(visible: Boolean = false) {
        passcodeSettingsLayout.visibility = if (visible) View.VISIBLE else View.GONE

        biometricsSettingsLayout.visibility = if (DeviceSecurityUtils.isDeviceSecure(requireContext()) && visible && DeviceSecurityUtils.canUseBiometrics(requireContext())) View.VISIBLE else View.GONE
    }

    /**
     * A null intent is ignored and nothing is launched.
     */
    private fun launchIntent(intent: Intent?) {
        intent?.apply {
            startActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored after returning from a launched activity.
        activity.setToolbarTitle(getString(R.string.settings_login_activity_label))
    }
}
