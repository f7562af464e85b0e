/*
 * Shows the passcode settings screen: a switch that turns the passcode on or off, plus change and
 * delete buttons guarded by confirmation dialogs. The switch and its label mirror `loginSettings`
 * from the shared `LoginSettingsViewModel`. Every user action sets `LOADING` on the shared
 * `AuthenticationViewModel` and then calls `LoginManager`. The string events from
 * `LoginManager.response` later reset that progress state or navigate back. `onCreateView` binds
 * the lateinit views before `onActivityCreated` registers the observers that read them.
 */
package loginsettings

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import ally.login.viewmodel.AuthenticationViewModel
import com.dralevan.feature_login.R
import com.dralevan.feature_login.model.StandardFormData
import com.dralevan.feature_login.util.DeviceSecurityUtils
import com.dralevan.feature_login.util.FragmentDestination
import com.dralevan.lib_transmit.util.LoginAuthenticator
import extensions.showAlertDialog
import app.event3.EventObserver
import app.intent.LockScreenIntents
import app.account.support.Logger
import journey.json.LoginManager
import app.assets.NavigationHelper
import login.viewmodel.LoginSettingsViewModel
import app.state.ProgressState

class PasscodeSettingsFragment : Fragment() {
    companion object {
        private val TAG = PasscodeSettingsFragment::class.java.simpleName
    }

    /**
     * The last `loginSettings` value seen, used to skip refreshing the switch when an equal value
     * is delivered again.
     */
    private var formData: StandardFormData? = null
    private lateinit var passcodeStateSwitch: SwitchCompat
    private lateinit var passcodeSettingStateLabel: TextView
    private val passcodeViewModel: AuthenticationViewModel by activityViewModels()
    private val formViewModel: LoginSettingsViewModel by activityViewModels()

    /**
     * The `LOADING` state set here is cleared only by the `RESET` or navigation handling of
     * `LoginManager.response` in `onActivityCreated`.
     */
    private fun applyPasscodeState(isEnabled: Boolean) {
        passcodeViewModel.setStateEvent(ProgressState.LOADING)
        LoginManager.setPasscodeEnabled(isEnabled)
    }

    /**
     * The listener is removed first so that setting `isChecked` in code does not fire it and call
     * `LoginManager` again. Missing settings or passcode data count as disabled.
     */
    private fun updateSwitchState() {
        // sync switch and label with the stored passcode state
        passcodeStateSwitch.setOnCheckedChangeListener(null)
        passcodeStateSwitch.isChecked = formViewModel.loginSettings.value?.passcodeData?.isEnabled ?: false

        when (passcodeStateSwitch.isChecked) {
            true -> passcodeSettingStateLabel.text = getString(R.string.passcode_enabled_state_label)
            false -> passcodeSettingStateLabel.text = getString(R.string.passcode_disabled_state_label)
        }

        // Reattached only after the stored state has been applied, so only user taps reach it.
        attachSwitchListener()
    }

    private fun attachSwitchListener() {
        passcodeStateSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            Logger.log(this, "passcodeStateSwitch Tapped - status: $isChecked")
            Analytics.log("Passcode Switch")
            when (isChecked) {
                true -> {
                    // Enabling needs a secure device lock screen. For example, if the stored state
                    // is disabled and the user turns the switch on on an unsecured device,
                    // `updateSwitchState` flips it back off, shows the disabled label, and offers
                    // a shortcut to the lock-screen settings.
                    when (DeviceSecurityUtils.isDeviceSecure(requireContext())) {
                        true -> applyPasscodeState(isChecked)
                        false -> {
                            updateSwitchState() // reset
                            requireActivity().showAlertDialog(
                                R.string.login_secure_lock_screen_title,
                                R.string.login_secure_lock_screen_biometrics_message,
                                positiveButtonRes = R.string.login_secure_lock_screen_positive_button,
                                onPositiveClick = {
                                    val intent = LockScreenIntents.settingsIntent()
                                    startActivity(intent)
                                }
                            )
                        }
                    }
                }
                // Turning the passcode off skips the device-security check.
                false -> applyPasscodeState(isChecked)
            }
        }
    }

    /**
     * Nothing changes unless the user confirms. On confirm, the change-passcode flag is set on the
     * view model before `LoginManager.changePasscode` runs.
     */
    private fun onChangeButtonClicked(button: Button, view: View) {
        Analytics.log(button.text.toString())
        Logger.log(this, "passcodeSettingChangeButton Tapped")
        // Launch confirmation dialog then react appropriately
        requireActivity().showAlertDialog(
            R.string.change_passcode_are_you_sure,
            R.string.change_passcode_confirm_message,
            positiveButtonRes = R.string.continue_,
            onPositiveClick = {
                passcodeViewModel.setStateEvent(ProgressState.LOADING)
                passcodeViewModel.setChangePasscode(true)
                LoginManager.changePasscode()
            }
        )
    }

    private fun onDeleteButtonClicked(button: Button, view: View) {
        Logger.log(this, "passcodeSettingDeleteButton Tapped")
        Analytics.log(button.text.toString())

        // Unlike the change dialog, this one has an explicit "no" button. On confirm it unenrolls
        // the `PASSCODE` authenticator.
        requireActivity().showAlertDialog(
            R.string.delete_passcode_are_you_sure,
            R.string.delete_passcode_confirm_message,
            positiveButtonRes = R.string.delete,
            negativeButtonRes = R.string.no,
            onPositiveClick = {
                passcodeViewModel.setStateEvent(ProgressState.LOADING)
                LoginManager.unenrollAuthenticator2(LoginAuthenticator.PASSCODE, true)
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The switch is refreshed only when the delivered settings differ from `formData`. If the
        // first value is null while `formData` is still null, no refresh happens and the switch
        // keeps its layout default.
        formViewModel.loginSettings.observe(viewLifecycleOwner, Observer { it ->
            if (formData != it) {
                updateSwitchState()
            }
            formData = it
        })

        // Bound to the view's lifecycle, not the fragment's.
        LoginManager.response.observe(viewLifecycleOwner, EventObserver { event: String ->
            Logger.logEvent(TAG, "Event: $event")
            // `STATUS_COMPLETE_CLOSE` returns to the login settings screen. `STATUS_COMPLETE`
            // marks the notification as shown and resets progress. `STATUS_REJECT` only resets
            // progress. Any other event is just logged, and progress stays as it was.
            when (event) {
                "STATUS_COMPLETE_CLOSE" -> {
                    formViewModel.setNotificationShown(true)
                    passcodeViewModel.showFragment(FragmentDestination.LOGIN_SETTINGS)
                }
                "STATUS_COMPLETE" -> {
                    formViewModel.setNotificationShown(true)
                    passcodeViewModel.setStateEvent(ProgressState.RESET)
                }
                "STATUS_REJECT" -> {
                    passcodeViewModel.setStateEvent(ProgressState.RESET)
                }
                else -> {
                    Logger.logEvent(TAG, "Else fired, Event: $event")
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to `container` here, because the fragment manager adds it.
        val rootView = inflater.inflate(R.layout.login_fragment_settings_passcode, container, false)

        // UI cosmetics
        activity?.let { NavigationHelper.setBackNavigationIcon(it) }
        NavigationHelper.setToolbarTitle(activity, getString(R.string.login_passcode_settings))

        // Find views
        passcodeStateSwitch = rootView.findViewById(R.id.passcodeSettingStateSwitch)
        // These lateinit views must be assigned before `onActivityCreated`'s observer calls
        // `updateSwitchState`; otherwise that first access throws.
        passcodeSettingStateLabel = rootView.findViewById(R.id.passcodeSettingStateLabel)

        val passcodeSettingChangeButton: Button = rootView.findViewById(R.id.passcodeSettingChangeButton)
        passcodeSettingChangeButton.setOnClickListener { onChangeButtonClicked(passcodeSettingChangeButton, it) }

        val passcodeSettingDeleteButton: Button = rootView.findViewById(R.id.passcodeSettingDeleteButton)
        passcodeSettingDeleteButton.setOnClickListener { onDeleteButtonClicked(passcodeSettingDeleteButton, it) }

        return rootView
    }
}
