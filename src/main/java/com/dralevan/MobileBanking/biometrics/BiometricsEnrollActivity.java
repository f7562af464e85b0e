/*
 * Runs the fingerprint enrollment screens. On each resume a background task prepares the device
 * and fingerprint signers. A fragment then asks the user, and on consent onPrompt checks hardware,
 * permission and enrolled fingerprints before enrollFingerprint configures the prompt and hands
 * both signers to BiometricsManager. The manager answers through the EnrollListener callbacks:
 * onFingerprintSigned submits the signatures with device identifiers, and onEnrollmentResult
 * stores a successful enrollment and shows the success fragment. The signer fields are shared by
 * the background task and UI callbacks, so the methods that touch them synchronize on the
 * activity. The "SETTINGS" extra selects a settings flow that simply finishes, or a first-run flow
 * that continues to passcode setup or the snapshot screen.
 */
package com.dralevan.MobileBanking.biometrics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.lib_shortcuts.AppShortcutType;
import com.dralevan.lib_shortcuts.ShortcutHelperKt;
import com.dralevan.lib_shortcuts.ShortcutState;
import com.qualevik.sdk.device.BiometricSigner;
import com.qualevik.sdk.device.KeySigner;

import app.auth3.AppSession;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ProfileTokenResponse;
import app.di8.AppComponent;
import analytics.AnalyticsEvent;
import app.intent.LoginSettingsIntentFactory;
import intent.PasscodePromptIntentFactory;
import intents.SecurityIntentFactory;
import app.intent.SnapshotIntentFactory;
import monitoring.Analytics;
import monitoring.Analytics2;
import app.permission.PermissionChecker;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import app.rx.SchedulerTransformers;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.system.DeviceInfo2;
import app.tracking2.AnalyticsTracker;

import java.util.Objects;

import kotlin.Unit;

public class BiometricsEnrollActivity extends BaseActivity implements BiometricsCallback, BiometricsManager.EnrollListener {
    /**
     * Signer for the "device" key store, built only in registerDevice and passed to the manager
     * together with the fingerprint signer.
     */
    private KeySigner deviceKeys;
    /**
     * Biometric signer for "fingerprint"; registerDevice normally builds it, and enrollFingerprint
     * builds one itself if it is still null.
     */
    private BiometricSigner fingerprintKeys;
    private BiometricsManager enrollManager;
    /**
     * True when the activity was started with the "SETTINGS" extra; showFragment also forwards it
     * to each fragment as an argument.
     */
    private boolean fromSettings;
    private FragmentManager fragmentManager;

    /**
     * Whichever button is pressed, this handler and the two below open the lock-screen settings
     * through launchDashboard.
     */
    private void onNotRegisteredFingerprintSettings(DialogInterface dialog, int which) {
        launchDashboard();
    }

    /**
     * Rebuilds both signers even if they already exist, then shows the prompt; used when signing
     * fails or the keys are reported invalidated.
     */
    private void registerDeviceDefault() {
        registerDevice(true, true);
    }

    private void onLockScreenDisabledSettings(DialogInterface dialog, int which) {
        launchDashboard();
    }

    private void onNotRegisteredSettings(DialogInterface dialog, int which) {
        launchDashboard();
    }

    private void onNavigationClosed(View v) {
        onBackPressed();
    }

    /**
     * Opens the lock-screen settings intent from SecurityIntentFactory, and does nothing when the
     * factory returns null.
     */
    private void launchDashboard() {
        Intent intent = SecurityIntentFactory.INSTANCE.lockScreenSettingsIntent();
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Synchronized with registerDevice and onDestroy so the signer fields are not swapped while
     * the prompt is being configured. Any exception in this method is logged and ends in the
     * setup-failed dialog.
     */
    private synchronized void enrollFingerprint() {
        try {
            Analytics2.log("Enroll Fingerprint");
            AuthenticationResponse transferRequest = AppSession.getInstance().getAuthManager().getAuthenticationResponse();
            // The normalized user name is stored as the hash; it becomes the prompt subtitle and
            // is read again when onEnrollmentResult saves the enrollment.
            transferRequest.setUserNameHash(StringUtils.normalize(transferRequest.getUserName()));
            if (this.fingerprintKeys == null) {
                String passWord = new BiometricsHelper().getPassword();
                this.fingerprintKeys = new BiometricSigner(this, "fingerprint", passWord, 0);
            }
            this.fingerprintKeys.setTitle(getString(R.string.biomtrics_prompt_title));
            if (transferRequest.getUserNameHash() != null) {
                this.fingerprintKeys.setSubtitle(transferRequest.getUserNameHash());
            }
            this.fingerprintKeys.setDescription(getString(R.string.biometrics_enrollment_prompt));
            // The listener is registered before enrollment starts so that every result reaches
            // this activity; onDestroy detaches it again.
            this.enrollManager.setEnrollListener(this);
            this.enrollManager.startFingerprintEnrollment("XXXX1234678912", this.deviceKeys, this.fingerprintKeys);
        } catch (Exception exception) {
            Analytics2.logError("Enroll Fingerprint", exception);
            showSetupFailedDialog();
        }
    }

    private void showSetupFailedDialog() {
        showErrorDialog(getString(R.string.biometrics_fingerprint_setup_failed), getString(R.string.biometrics_fingerprint_setup_unavailable), null, false, this, null, null);
    }

    /**
     * Hides any progress indicator first. The "SETTINGS" argument is added only when true, so
     * first-run fragments receive no arguments and read the flag as false.
     */
    private void showFragment(Fragment fragment) {
        hideProgress();
        if (this.fromSettings) {
            Bundle args = new Bundle();
            args.putBoolean("SETTINGS", this.fromSettings);
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(R.id.activity_content, fragment);
        // Allowing state loss lets this run from asynchronous callbacks that arrive after
        // onSaveInstanceState, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns Unit so that it matches the Kotlin function type PermissionHelper expects for its
     * granted callback.
     */
    private Unit enrollFingerprintAfterPermission() {
        enrollFingerprint();
        return Unit.INSTANCE;
    }

    /**
     * With force false, the signers are rebuilt only when at least one is missing, so repeated
     * resumes reuse existing keys. Both signers use the same password from BiometricsHelper.
     * Exceptions are logged and swallowed, so the fields keep whatever was assigned before the
     * failure.
     */
    private synchronized void registerDevice(boolean force, boolean showBiometricsPrompt) {
        if (force || this.deviceKeys == null || this.fingerprintKeys == null) {
            try {
                String passWord = new BiometricsHelper().getPassword();
                this.deviceKeys = new KeySigner(getApplicationContext(), "device", passWord, 0);
                this.fingerprintKeys = new BiometricSigner(this, "fingerprint", passWord, 64);
                Logger.logDebug("Fingerprint Enrollment - hasKeys()", this.fingerprintKeys.hasKeys() ? "true" : "false");
                Logger.logDebug("Fingerprint Enrollment - isNewKeys()", this.fingerprintKeys.isKeyEnrolled() ? "true" : "false");
                // Keys were not freshly created: clear both key stores and create them again
                if (!this.fingerprintKeys.isKeyEnrolled()) {
                    this.deviceKeys.isKeySecure();
                    this.fingerprintKeys.isKeySecure();
                    this.deviceKeys = new KeySigner(getApplicationContext(), "device", passWord, 0);
                    this.fingerprintKeys = new BiometricSigner(this, "fingerprint", passWord, 0);
                }
            } catch (Exception exception) {
                Analytics2.logError("Enroll Fingerprint", exception);
                Logger.logError("BiometricsEnrollActivity", exception.getMessage(), exception);
            }
        }
        // onPrompt shows UI, so it runs only through registerDeviceDefault; the background task
        // always passes false here.
        if (showBiometricsPrompt) {
            onPrompt();
        }
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void onCancel() {
        // A cancelled prompt returns the user to the enroll question.
        showFragment(new EnrollFingerprintFragment());
    }

    @Override
    public void onSignError() {
        registerDeviceDefault();
    }

    @Override
    public void onSuccess3() {
        // Passcode enrollment is opened with true; the activity finishes only when the factory
        // returns an intent, otherwise it stays on screen.
        Intent intent = LoginSettingsIntentFactory.INSTANCE.createPasscodeEnrollmentIntent(true);
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onError4() {
        // Records that fingerprint enrollment was offered, then moves on to the passcode prompt;
        // if no intent is returned, nothing else happens.
        new BiometricsHelper().setFingerprintEnrollPrompted(true);
        Intent intent = PasscodePromptIntentFactory.instance.getIntent();
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    /** Done or skipped: the settings flow just closes, the first-run flow goes on to the dashboard. */
    @Override
    public void closeBiometrics() {
        if (!this.fromSettings) {
            Intent intent = SnapshotIntentFactory.INSTANCE.getIntent();
            if (intent != null) {
                startActivity(intent);
            }
        }
        finish();
    }

    /** Enrolled while a passcode is set: the log-in settings, as after passcode enrollment. */
    @Override
    public void openLoginSettings() {
        onSuccess3();
    }

    /** Enrolled without a passcode: on to the passcode prompt. */
    @Override
    public void continueSetup() {
        onError4();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments_container);
        if (getIntent() != null) {
            // Read before any showFragment call, because showFragment decides from this flag
            // whether to pass arguments.
            this.fromSettings = getIntent().getBooleanExtra("SETTINGS", false);
        }
        AppComponent component = AllyBankApplication.getComponent();
        // Fails fast with a NullPointerException if the application component is not available.
        Objects.requireNonNull(component);
        SchedulerTransformers schedulers = component.schedulerTransformers();
        this.enrollManager = new BiometricsManager(schedulers);
        this.fragmentManager = getSupportFragmentManager();
        // The settings flow keeps the standard back toolbar and opens the enroll question
        // directly. The first-run flow swaps in a clear icon that routes to onBackPressed and
        // starts with EnrollBiometricsFirstFragment.
        if (this.fromSettings) {
            setupToolbarBack();
            setTitle(R.string.biometrics_settings_title);
            showFragment(new EnrollFingerprintFragment());
            return;
        }
        setupToolbarBack();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_clear);
        toolbar.setNavigationOnClickListener(view -> onNavigationClosed(view));
        showFragment(new EnrollBiometricsFirstFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the signers under the same lock that registerDevice and enrollFingerprint use,
        // and detaches this activity as the manager's listener.
        synchronized (this) {
            this.deviceKeys = null;
            this.fingerprintKeys = null;
        }
        BiometricsManager biometricsManager = this.enrollManager;
        if (biometricsManager != null) {
            biometricsManager.clearEnrollListener();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_help) {
            return super.onOptionsItemSelected(item);
        }
        // Opens help with the fixed arguments for this screen; every other menu item goes to the
        // superclass.
        showHelpAndFragment(3, "BiometricsEnrollActivity");
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the fingerprint permission result is handled here. A grant leads to
        // enrollFingerprint through the callback; every other request code goes to the superclass.
        if (requestCode == PermissionGroup.FINGERPRINT.getRequestCode()) {
            PermissionHelper.handlePermissionResult(this, PermissionGroup.FINGERPRINT, grantResults, () -> enrollFingerprintAfterPermission(), null, true);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task starts on every resume. Because it calls registerDevice without force, later
        // resumes usually just show and hide the progress indicator.
        new RegisterDeviceTask().execute(new Void[0]);
    }

    // Prepares the device key stores off the main thread while the progress indicator is shown
    private class RegisterDeviceTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BiometricsEnrollActivity.this.showProgress(false);
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                BiometricsEnrollActivity.this.registerDevice(false, false);
                return null;
            } catch (Exception e) {
                Logger.logError("RegisterDeviceTask", "Error while registering device:: " + e.getMessage(), e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            BiometricsEnrollActivity.this.hideProgress();
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onKeysInvalidated() {
        // Invalidated keys are rebuilt with force, and the prompt is shown again.
        registerDeviceDefault();
    }

    @Override
    public void onEnrollmentResult(boolean passcodeEnabled, String challenge, String signedChallenge, String deviceChallenge, String publicKey, ProfileTokenResponse response) {
        // Success requires result code 0, a non-empty profile token and a status equal to
        // "SUCCESS" in any case. For example, code 0, token "t1" and status "success" take this
        // branch. A response whose error has both a code and a message goes to
        // onUserNotAuthenticated; anything else shows the generic error.
        if (response.getResultCode() == 0 && response.getProfileToken() != null && !response.getProfileToken().equals("") && response.getStatus().equalsIgnoreCase("SUCCESS")) {
            try {
                // If the enroll question is showing as a dialog under this tag, it is dismissed
                // before the content is replaced.
                DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("EnrollFingerprintFragment");
                if (dialogFragment != null && dialogFragment.isVisible()) {
                    dialogFragment.getDialog().dismiss();
                }
                AuthenticationResponse transferRequest = AppSession.getInstance().getAuthManager().getAuthenticationResponse();
                transferRequest.setUserNameHash(StringUtils.normalize(transferRequest.getUserName()));
                // The challenge, signed challenge, public key and device challenge are saved
                // together with the token. The passcode challenge is stored as well only when a
                // passcode is enabled.
                new BiometricsHelper().saveFingerprintEnrollment(transferRequest.getUserNameHash(), response.getProfileToken(), signedChallenge, challenge, publicKey, deviceChallenge);
                if (passcodeEnabled) {
                    BiometricsHelper.savePasscodeChallenge(signedChallenge, challenge);
                }
                Analytics.log("Show FingerprintEnrollSuccessFragment");
                showFragment(new EnrollFingerprintSuccessFragment());
            } catch (Exception exception) {
                hideProgress();
                Logger.logDebug("ValidateUsernameDAON AppManager Instance Failed", exception.getMessage());
                Analytics2.logError("Enroll Fingerprint", exception);
                showSetupFailedDialog();
            }
        } else if (response.getError() != null && response.getError().getCode() != null && response.getError().getMessage() != null) {
            onUserNotAuthenticated();
        } else {
            String errorMessage = getString(R.string.generic_error_message);
            Analytics.log(errorMessage);
            Analytics2.logInfo("Enroll Fingerprint");
            showErrorDialog(getString(R.string.generic_error_title), errorMessage, null, false, this, null, null);
        }
        // Runs on every branch, even after showFragment has already hidden the indicator.
        hideProgress();
    }

    @Override
    public void onNoFingerprints() {
        // The dialog's settings button leads to the lock-screen settings; the page is then tracked
        // for analytics.
        showAlert(getString(R.string.biometric_fingerprint_not_registered), getString(R.string.biometric_fingerprint_not_registered_message), getString(R.string.device_settings), null, (dialog, which) -> onNotRegisteredFingerprintSettings(dialog, which), null);
        AnalyticsTracker.getInstance().trackState("Biometrics", "page", "DashboardActivity:Fingerprint Enroll:No Registered Fingerprint");
    }

    @Override
    public void onDeviceLockDisabled() {
        showAlert(getString(R.string.biometric_lock_screen_disabled), getString(R.string.biometric_lock_screen_disabled_fingerprint), getString(R.string.device_settings), null, (dialog, which) -> onLockScreenDisabledSettings(dialog, which), null);
        AnalyticsTracker.getInstance().trackState("Biometrics", "page", "DashboardActivity:Fingerprint Enroll:Lock Screen Disabled");
    }

    @Override
    public void onFingerprintSigned(boolean passcodeEnabled, String token, String challenge, String deviceChallenge, String publicKey, byte[] signature, byte[] fpSignature) {
        try {
            // Progress stays visible while the enrollment is submitted; onEnrollmentResult hides
            // it.
            showProgress(false);
            String deviceGuid = DeviceInfo2.INSTANCE.getGuid();
            String deviceId = StringUtils.getDeviceId();
            String installId = StringUtils.getInstallId(this);
            String deviceType = StringUtils.getDeviceType();
            String deviceOS = StringUtils.getDeviceOs();
            // The device id is passed in two argument positions, together with the GUID, device
            // type, OS and install id gathered above.
            this.enrollManager.submitEnrollment(passcodeEnabled, token, challenge, deviceChallenge, publicKey, signature, fpSignature, deviceGuid, deviceId, deviceType, deviceOS, installId, deviceId);
        } catch (Exception exception) {
            Analytics2.logError("Enroll Fingerprint", exception);
        }
    }

    @Override
    public void onBackPressed() {
        showProgress(false);
        // The settings flow simply closes. The first-run flow marks both passcode and fingerprint
        // enrollment as prompted, then goes to a pending app shortcut if there is one, otherwise
        // to the snapshot screen.
        if (this.fromSettings) {
            finish();
            return;
        }
        new BiometricsHelper().setPasscodeEnrollPrompted(true);
        new BiometricsHelper().setFingerprintEnrollPrompted(true);
        AppShortcutType shortcutType = ShortcutState.INSTANCE.getCurrentShortcut();
        if (shortcutType != AppShortcutType.ACTIVITY_UNKNOWN) {
            // This branch returns without calling finish.
            ShortcutHelperKt.launchShortcut(this, shortcutType);
            return;
        }
        Intent intent = SnapshotIntentFactory.INSTANCE.getIntent();
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBiometricFailure() {
        showSetupFailedDialog();
    }

    @Override
    public void onLockout() {
        // Shown when the manager reports too many failed biometric attempts.
        showErrorDialog(getString(R.string.biometrics_fingerprint_setup_failed), getString(R.string.biometrics_fingerprint_max_attempts_reached), null, false, this, null, null);
    }

    @Override
    public void onNoKeys() {
        showSetupFailedDialog();
    }

    @Override
    public void onPrompt() {
        // Does nothing when fingerprint hardware is unavailable. A nonzero permission status
        // triggers a request, and the answer returns through onRequestPermissionsResult. With
        // permission granted, enrollment starts only if biometric authentication is possible;
        // otherwise a dialog points to the settings.
        if (this.enrollManager.isFingerprintAvailable(getApplication())) {
            AnalyticsTracker.getInstance().trackState("Biometrics", "page", "DashboardActivity:Fingerprint Enroll");
            if (PermissionChecker.INSTANCE.checkPermissionStatus(this, PermissionGroup.FINGERPRINT) != 0) {
                PermissionHelper.requestPermissionFromActivity(this, PermissionGroup.FINGERPRINT, null);
            } else if (this.enrollManager.canAuthenticateWithBiometrics(getApplication())) {
                enrollFingerprint();
            } else {
                showDialog(getString(R.string.biometric_fingerprint_not_registered), getString(R.string.biometric_fingerprint_not_registered_message), getString(R.string.device_settings), null, (dialog, which) -> onNotRegisteredSettings(dialog, which), null);
            }
        }
    }

    @Override
    public void onUserNotAuthenticated() {
        // Logs the message, shows it under a fixed "Error" title, and tracks it as a user error on
        // the fingerprint authentication page.
        String errorMessage = getString(R.string.biometrics_cant_recognize_fingerprint);
        Analytics.log(errorMessage);
        Analytics2.logInfo("Enroll Fingerprint");
        showErrorDialog("Error", errorMessage, null, false, this, null, null);
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "Login", "AuthenticateFingerprint", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, getString(R.string.biometrics_cant_recognize_fingerprint)));
    }
}
