/*
 * Settings screen for the device passcode: an on/off switch, a row to change the passcode and a
 * row to delete it. Turning the switch on checks biometric support and creates a KeySigner. It
 * then runs the helper's passcode authentication and stores the challenge key and signed
 * challenge. Finally it submits the GUID, challenge and device name through a SubmitPresenter
 * wrapping a DeviceAddPresenter, with the SubmitViewActions overrides handling progress and
 * results. Turning the switch off only changes local preferences. The change row leads through a
 * warning dialog to PasscodeEnrollFragment in "CHANGE" mode; the delete row is handed to the
 * LoginSettingsCallbacks listener.
 */
package app.biometrics.passcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.account.support.StringUtils;
import app.enrollment.DeviceAddPresenter;
import app.flow.SubmitPresenter;
import app.flow.SubmitView;
import app.system.DeviceInfo2;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;
import app.bank.data.ServiceError;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.settings.login.LoginSettingsCallbacks;

import reporting.Analytics;

public class PasscodeSettingsFragment extends BaseFragment2 implements CompoundButton.OnCheckedChangeListener, SubmitView.SubmitViewActions {

    /**
     * Set from the host in onAttach when it implements LoginSettingsCallbacks, or through
     * setListener; whichever call runs later wins. Only the delete row uses it.
     */
    private LoginSettingsCallbacks listener;
    private TextView subtitleText;
    /**
     * This fragment is its checked-change listener, so any setChecked call that flips its state
     * while the listener is attached re-enters onCheckedChanged.
     */
    private Switch passcodeSwitch;
    private View rootView;
    /**
     * Re-created in every onCreateView, so it always wraps the current view.
     */
    private SubmitView presenter;

    /**
     * Positive button of the lock-screen dialog shown when the switch is turned on without
     * biometric support; it opens the system security settings.
     */
    private void openSecuritySettings(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        getActivity().startActivity(i);
    }

    /**
     * Same action, but reached from the lock-screen dialog on the change-passcode path.
     */
    private void openSecuritySettingsFromLockDialog(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        getActivity().startActivity(i);
    }

    /**
     * Dismisses the warning, logs "Yes" and pushes a PasscodeEnrollFragment created with "CHANGE"
     * through the inherited viewInteractor.
     */
    private void onChangePasscodeConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Track "Yes" button click in ChangePasscodeFragment
        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                "ChangePasscodeFragment", "ChangePasscodeFragment",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                        "ChangePasscodeFragment|Yes"));

        PasscodeEnrollFragment fragment = PasscodeEnrollFragment.newInstance("CHANGE");
        viewInteractor.addFragment(fragment, true);
    }

    /**
     * Static because it needs no fragment state; it only logs the "No" click and closes the
     * warning.
     */
    private static void onChangePasscodeCancelled(DialogInterface dialog, int which) {
        //Track "No" button click in ChangePasscodeFragment
        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                "ChangePasscodeFragment", "ChangePasscodeFragment",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                        "ChangePasscodeFragment|No"));

        dialog.dismiss();
    }

    private void onChangePasscodeClicked(View view) {
        showChangePasscode();
    }

    /**
     * Logs the click and leaves the deletion to the listener, which must have been set by onAttach
     * or setListener.
     */
    private void onDeletePasscodeClicked(View view) {
        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                "SettingsPasscodeFragment", "SettingsPasscodeFragment",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                        "SettingsPasscodeFragment|Yes"));

        listener.onDeletePasscode();
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment PasscodeSettingsFragment.
     */
    public static PasscodeSettingsFragment newInstance() {
        Bundle args = new Bundle();
        PasscodeSettingsFragment fragment = new PasscodeSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showChangePasscode() {

        // Without biometric support, the lock-screen dialog appears with only a device-settings
        // button, since the negative label and action are null. Otherwise the warning dialog
        // appears with fixed "Continue" and "Cancel" labels.
        if (new BiometricsHelper().isBiometricsNotSupported()) {

            viewInteractor.showDialogOnUi(
                    getString(R.string.biometric_lock_screen_disabled),
                    getString(R.string.biometric_lock_screen_disabled_passcode),
                    getString(R.string.device_settings),
                    null,
                    this::openSecuritySettingsFromLockDialog,
                    null);
        } else {
            DialogInterface.OnClickListener confirm = (dialog, which) -> onChangePasscodeConfirmed(dialog, which);
            DialogInterface.OnClickListener cancel = (dialog, which) -> onChangePasscodeCancelled(dialog, which);

            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.biometrics_change_passcode_title))
                    .setMessage(getString(R.string.biometrics_change_passcode_warning))
                    .setPositiveButton("Continue", confirm)
                    .setNegativeButton("Cancel", cancel)
                    .create()
                    .show();

            //Track
            AnalyticsTracker.getInstance().trackState("Biometrics",
                    "page", "ChangePasscodeFragment");
        }
    }

    /**
     * Updates the subtitle and the switch together. setChecked runs with the listener attached,
     * and CompoundButton notifies only on an actual change, so going from off to on here would
     * start enrollment.
     */
    private void updatePasscodeStatus(boolean status) {
        if (status) {
            subtitleText.setText(getString(R.string.enabled_on_device));
        } else {
            subtitleText.setText(getString(R.string.disabled_on_device));
        }
        passcodeSwitch.setChecked(status);
    }

    /**
     * Detaches the listener around setChecked so that a programmatic reset does not run
     * onCheckedChanged. Otherwise a reset to false would take the off branch and overwrite the
     * passcode preferences.
     */
    private void setSwitchCheckedSilently(boolean checked) {
        passcodeSwitch.setOnCheckedChangeListener(null);
        passcodeSwitch.setChecked(checked);
        passcodeSwitch.setOnCheckedChangeListener(this);
    }


    private void setupPasscodeSwitch(){


        passcodeSwitch = (Switch) rootView.findViewById(R.id.passcode_enable_device);
        // The initial state is applied before the listener is attached, so opening the screen with
        // a passcode already active does not start enrollment.
        if(BiometricsHelper.isPasscodeActive()){
            subtitleText.setText(getString(R.string.enabled_on_device));
            passcodeSwitch.setChecked(true);
        }else{
            subtitleText.setText(getString(R.string.disabled_on_device));
            passcodeSwitch.setChecked(false);
        }

        passcodeSwitch.setOnCheckedChangeListener(this);

        AnalyticsTracker.getInstance().trackState("Biometrics",
                "page",
                "Settings:Login:Passcode");
    }

    private void setupChangePasscodeLayout() {
        RelativeLayout changePasscodeLayout = (RelativeLayout) rootView.findViewById(R.id.change_passcode_layout);
        TextView changeDeviceLabel = (TextView) rootView.findViewById(R.id.change_passcode_label);
        // The row and its label share one listener, so a tap on either opens the change flow.
        View.OnClickListener onClickListener = view -> onChangePasscodeClicked(view);
        changeDeviceLabel.setOnClickListener(onClickListener);
        changePasscodeLayout.setOnClickListener(onClickListener);
    }

    private void setupDeletePasscodeLayout() {
        RelativeLayout deletePasscodeLayout = (RelativeLayout) rootView.findViewById(R.id.biomentrics_settings_layout_two);
        TextView deletePasscodeLabel = (TextView) rootView.findViewById(R.id.delete_label);
        View.OnClickListener onClickListener = view -> onDeletePasscodeClicked(view);
        deletePasscodeLabel.setOnClickListener(onClickListener);
        deletePasscodeLayout.setOnClickListener(onClickListener);
    }


    @Override
    public void showFieldError(String errorMsg) { 
        // Stores the string it receives as the passcode enrollment value and marks the passcode
        // on. It then shows a titled dialog whose text depends on whether a fingerprint is already
        // enrolled.
        BiometricsHelper helper = new BiometricsHelper();
        helper.savePasscodeEnrollment(errorMsg);
        updatePasscodeStatus(true);
        // When the switch is already on, neither this call nor updatePasscodeStatus changes state,
        // so onCheckedChanged is not re-entered.
        passcodeSwitch.setChecked(true);
        String subTitle = (BiometricsHelper.isFingerprintEnrolled()) ?
                getString(R.string.passcode_created_succesfully_fingerprint_already_enabled_sub_message)
                :
                getString(R.string.passcode_enabled_succesfully_fingerprint_not_enabled_sub_message);

        viewInteractor.showErrorDialogWithIcon(getString(R.string.passcode_enabled_title),
                subTitle,
                null,
                false,
                getActivity());
    }

    @Override
    public void showSubmitError(ServiceError error) {
        // Shows the service message under the add-device title and leaves the switch as it is.
        viewInteractor.showErrorDialogWithIcon(getString(R.string.passcode_adddevice_title),
                error.getMessage(),
                null,
                false,
                getActivity());
    }


    @Override
    public void hideProgress() {
        viewInteractor.dismissProgress();
    }

    /**
     * Calls showProgress(true); hideProgress dismisses it.
     */
    @Override
    public void showProgress() {
        viewInteractor.showProgress(true);
    }

    public void setListener(LoginSettingsCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts without LoginSettingsCallbacks keep whatever setListener supplied.
        if (context instanceof LoginSettingsCallbacks) {
            listener = (LoginSettingsCallbacks) context;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton switchCompat, boolean isChecked) {

        // Acts only for the passcode switch and ignores any other button that shares this
        // listener.
        if (switchCompat.getId() == R.id.passcode_enable_device) {

                //Track
                AnalyticsTracker.getInstance().trackState("Biometrics",
                        "SettingsPasscodeFragment",
                        "AddDeviceOnOffSwitch button clicked");

                if(isChecked) {
                    if (new BiometricsHelper().isBiometricsSupported()) {

                        //Track
                        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                                "SettingsPasscodeFragment", "SettingsPasscodeFragment",
                                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                                        "SettingsPasscodeFragment|mAddDeviceOnOffSwitch|disable"));

                        // If creating the signer throws, the exception is logged, the switch is
                        // turned back off and enrollment stops.
                        com.qualevik.sdk.device.KeySigner kynSign = null;
                        try {
                            // Built from the application context, "device", the helper's password
                            // and 0. Any exception logs, silently resets the switch, shows the
                            // generic error and returns before anything is submitted.
                            kynSign = new com.qualevik.sdk.device.KeySigner(getActivity().getApplicationContext(), "device",
                                    new BiometricsHelper().getPassword(), 0);
                        } catch (Exception e) {
                            Analytics.logException(e);
                            setSwitchCheckedSilently(false);
                            showGenericError();
                            return;
                        }
                        
                        String deviceId = DeviceInfo2.INSTANCE.getGuid();
                        BiometricsHelper helper2 = new BiometricsHelper();
                        helper2.startPasscodeAuthentication(kynSign);
                        String deviceName = StringUtils.getDeviceId(getContext());
                        // The challenge, key and signed challenge are all read from helper2, the
                        // helper that was given the signer above.
                        final String challenge = helper2.getDeviceChallenge();
                        String challengeKey = helper2.getChallengeKey();
                        String signedChallenge = helper2.getSignedChallenge();
                        // The key and signed challenge are kept locally; only the challenge itself
                        // is sent, together with the GUID and device name.
                        BiometricsHelper.savePasscodeChallenge(challengeKey, signedChallenge);
                        
                        // The result comes back asynchronously through the SubmitViewActions
                        // overrides: progress, showFieldError or showSubmitError.
                        presenter.submit(deviceId, challenge, deviceName);

                    } else {

                        // Unchecks the switch without firing this listener again.
                        setSwitchCheckedSilently(false);
                        // After the silent reset, the dialog offers a jump to the system security
                        // settings.
                        viewInteractor.showDialogOnUi(
                                getString(R.string.biometric_lock_screen_disabled),
                                getString(R.string.biometric_lock_screen_disabled_passcode),
                                getString(R.string.device_settings),
                                null,
                                this::openSecuritySettings,
                                null);
                    }
                    
                }else {
                  
                    //Track
                    AnalyticsTracker.getInstance().trackPageState("Biometrics",
                            "SettingsPasscodeFragment", "SettingsPasscodeFragment",
                            AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                                    "SettingsPasscodeFragment|mAddDeviceOnOffSwitch|enable"));
                    
                    // The off branch makes no server call. It clears BIOMETRICS_PASSCODE_ENABLED
                    // and sets the default type to BIOMETRICS; the switch is already off from the
                    // user's toggle.
                    subtitleText.setText(getString(R.string.disabled_on_device));
                    BiometricsHelper.setBooleanPreference("BIOMETRICS_PASSCODE_ENABLED", false);
                    BiometricsHelper.setStringPreference("BIOMETRICS_DEFAULT", BiometricsHelper.BiometricType.BIOMETRICS.toString());

                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The return value of super.onCreateView is discarded; this screen's view is rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        setupToolbar();
        rootView = inflater.inflate(R.layout.settings_passcode_layout, container, false);
        presenter = new SubmitPresenter(this, new DeviceAddPresenter());
        // Must run before setupPasscodeSwitch, which writes the subtitle through this field.
        subtitleText = (TextView) rootView.findViewById(R.id.fragment_subtitle_text);

        setupChangePasscodeLayout();
        setupDeletePasscodeLayout();
        setupPasscodeSwitch();


        AnalyticsTracker.getInstance().trackState("Biometrics",
                "page", "Settings:SettingsPasscodeFragment");

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            // Consumes the help item; other items fall through to the superclass.
            viewInteractor.openAppPage(3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showGenericError() {
        // Shows the apology error from ServiceError.apologyError.
        viewInteractor.showErrorWithIcon(ServiceError.apologyError(), getActivity(), null);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.passcode_settings_title);
    }
}
