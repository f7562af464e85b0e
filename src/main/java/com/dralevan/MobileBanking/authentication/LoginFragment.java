/*
 * Runs a login screen: a username and password form with input filters and live validation, a
 * save-username checkbox tied to stored passcode and fingerprint enrollment, passcode and
 * fingerprint entry points, a banner and role prompt driven by a LoginBannerPresenter, and header
 * and footer links. The host activity, cast to ActivityPresenter in onAttach, receives every
 * navigation outcome. Android calls onCreate, then onViewCreated, then onActivityCreated: the
 * first builds preferences, the biometrics manager and the presenter; the second wires the views
 * and loads the saved masked username and remember-me token; the third creates PasswordLogin and
 * may route straight to biometric login. A password login runs in a background AsyncTask, and
 * PasswordLogin reports back through the onLoginSuccess and onLoginFailure listener methods.
 */
package com.dralevan.MobileBanking.authentication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.biometrics.BiometricsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.dralevan.lib_shortcuts.AppShortcutType;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.bank.data.AuthenticationResponse;
import app.connection2.WebService;
import app.di8.AppComponent;
import app.extensions.StringExtensionsKt;
import intents.AboutIntents;
import intents.AtmIntents;
import app.intent.IntentFactory;
import intents.ModeHolder;
import app.auth3.AppSession;
import app.login2.PasswordLogin;
import app.rx.SchedulerTransformers;
import device.DeviceInfo;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;
import ui.loginbanner.LoginBannerPresenter;
import ui.loginbanner.LoginPresenter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import reporting.ErrorAnalytics;

import banner.Analytics;
import banner.BoosterPresenter;

/**
 * Implements LoginView so the presenter can show the banner and the role dialog, and
 * PasswordLoginListener so the login service can hand back its result.
 */
public class LoginFragment extends BaseFragment implements LoginPresenter.LoginView, PasswordLogin.PasswordLoginListener {

    /**
     * The host activity, assigned in onAttach; the cast fails with ClassCastException if the host
     * does not implement ActivityPresenter.
     */
    private ActivityPresenter navigator;

    private View settingsView;
    private View flagsView;
    private LinearLayout bannerLayout;
    private TextView bannerMessage;

    private LoginPresenter loginPresenter;

    /**
     * A BiometricsManager despite the name; the click handlers also create short-lived
     * BiometricsHelper locals, and onFingerprintLayoutClick uses both, so qualify with this when
     * the field is meant.
     */
    private BiometricsManager biometricsHelper;

    private TextInputEditText usernameInput;
    private TextInputEditText passwordInput;

    /**
     * Username counts as valid at 4 or more characters and password at 8 or more; the login button
     * is enabled only while both flags are true, and every path that clears a field resets its
     * flag by hand.
     */
    private boolean usernameValid;
    private boolean passwordValid;

    private Button loginButton;

    /**
     * Loaded from preferences in setupLoginForm with "" as the default, and set to null by
     * resetLoginForm, so code that reads them checks for both null and empty.
     */
    private String rememberToken, maskedUsername;

    private CheckBox saveUsernameCheckBox;
    private SecurePreferences preferences;
    private PasswordLogin loginService;

    /**
     * Set from the "isLoggedOut" argument; when true, setupBiometricDefaults does not start a
     * biometric login on its own.
     */
    private boolean loggedOut;

    private final String logTag = LoginFragment.class.getSimpleName();

    private View fingerPrintLayout;
    private View passCodeLayout;
    private final View.OnClickListener clickListener = this::onAboutClick;

    /**
     * Cancel button of the biometric confirmation dialog. It re-checks the save-username box to
     * undo an uncheck; that setChecked(true) reaches onSaveUsernameToggled, which ignores checked
     * states. Clearing focus from both inputs lets a later tap on the username field gain focus
     * again and bring the dialog back.
     */
    private final DialogInterface.OnClickListener cancelUnenrollListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if(!saveUsernameCheckBox.isChecked())
                saveUsernameCheckBox.setChecked(true);
            passwordInput.clearFocus();
            usernameInput.clearFocus();
            AnalyticsTracker tr = AnalyticsTracker.getInstance();
            tr.trackPageState("Biometrics", "DisableUserFragment", "DisableUserFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "Login:UsernameAndPassword|Unenroll No"));
        }
    };

    /**
     * Watches the username field so that editing a prefilled masked username replaces it instead
     * of mixing typed characters into the masked text, and keeps usernameValid and the login
     * button up to date.
     */
    private final TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Fires while the field still holds the saved masked username and is about to change;
            // it clears both fields and resyncs the checkbox. clearUsername removes this watcher
            // before it calls setText, so that call does not re-enter here.
            if(!TextUtils.isEmpty(maskedUsername)) {
                if(!TextUtils.isEmpty(s.toString())) {
                    if (maskedUsername.equals(s.toString())) {
                        clearUsername();
                        clearPassword();
                        syncSaveUsername();
                    }
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!TextUtils.isEmpty(maskedUsername)) {
                if(!TextUtils.isEmpty(s.toString())) {
                    // Takes the text minus the count characters just added. If that equals the
                    // masked name, the user typed onto the end of it. Example: masked "abcd", text
                    // "abcde", count 1, start 4 gives checkString "abcd", and the field becomes
                    // "e".
                    String checkString = s.toString().substring(0, (s.toString().length()-count));
                        if (maskedUsername.equals(checkString)) {
                            // This setText re-enters the watcher. The nested pass does not match
                            // because the shortened text minus count is no longer the masked name.
                            usernameInput.setText(s.toString().substring(start));
                            usernameInput.setSelection(Objects.requireNonNull(usernameInput.getText()).length());
                            clearPassword();
                            syncSaveUsername();
                        }
                    }
                }
            }
        @Override
        public void afterTextChanged(Editable s) {
            if (usernameInput.getText() != null) {
                // Strips every space and moves the cursor to the end. The setText re-runs this
                // method, and the nested pass sees no spaces, so each edit is validated exactly
                // once on clean text.
                if(usernameInput.getText().toString().contains(" ")) {
                    String username = usernameInput.getText().toString().replaceAll(" ", "");
                    usernameInput.setText(username);
                    usernameInput.setSelection(username.length());

                }
            }
            String usernameInputString = "";
            if(usernameInput.getText() != null) {
                usernameInputString = usernameInput.getText().toString();
            }
            // Measured after the strip, so "ab cd" becomes "abcd" and counts as valid (4
            // characters).
            usernameValid = usernameInputString.length() >= 4;
            if(usernameValid && passwordValid)
                loginButton.setEnabled(true);
            else
                loginButton.setEnabled(false);
        }
    };

    /**
     * Passed as the button listener for every login error alert; onKeepEnrolledClick dismisses the
     * dialog and clears only the password.
     */
    private final DialogInterface.OnClickListener cancelDialogListener = this::onKeepEnrolledClick;

    /**
     * Does nothing unless a passcode or fingerprint is enrolled. saveNewUsername is true when the
     * user unchecks save-username and false when the username field gains focus. The message
     * depends on which methods are active, and the unenroll variant adds the change-username text.
     * "Yes, Continue" runs onConfirmUnenrollClick, which wipes biometrics and resets the form;
     * "Cancel" runs cancelUnenrollListener.
     */
    private void showBiometricConfirmation(boolean saveNewUsername) {
        boolean passcodeActive = BiometricsHelper.isPasscodeActive();
        boolean fingerPrintEnrolled = BiometricsHelper.isFingerprintEnrolled();

        if (passcodeActive || fingerPrintEnrolled) {
            usernameInput.clearFocus();
            String bioAlertBox = getString(R.string.biometrics_are_you_sure);
            String showString;

            if(saveNewUsername) {
                if (fingerPrintEnrolled && passcodeActive) {
                    showString = getString(R.string.biometrics_save_username_confirmation_both);
                } else if (passcodeActive) {
                    showString = getString(R.string.biometrics_save_username_confirmation_passcode);
                }  else
                    showString = getString(R.string.biometrics_save_username_confirmation_fingerprint);
            } else {
                String changeUsername = getString(R.string.touch_id_unenroll_dialog_change_username_sub_text);
                if (fingerPrintEnrolled && passcodeActive) {
                    showString = getString(R.string.touch_id_unenroll_dialog_fingerprint_and_passcode_text);
                } else if (passcodeActive) {
                    showString = getString(R.string.touch_id_unenroll_dialog_passcode_text);
                } else {
                    showString = getString(R.string.touch_id_unenroll_dialog_fingerprint_text);
                }
                showString = showString + " " + changeUsername;
            }
            if(getActivity() != null)
                ((BaseActivity)getActivity()).showDialogWithButtons(bioAlertBox, showString, "Yes, Continue", "Cancel",  confirmUnenrollListener, cancelUnenrollListener);
            // Recorded even when the activity is gone and no dialog was shown.
            AnalyticsTracker.getInstance().trackState("Biometrics", "page", "DisableUserFragment");
        }
    }

    private final DialogInterface.OnClickListener confirmUnenrollListener = this::onConfirmUnenrollClick;

    private final CompoundButton.OnCheckedChangeListener saveUsernameListener = this::onSaveUsernameToggled;

    /**
     * Biometric routes send only the saved masked username and the save flag; no password leaves
     * this fragment.
     */
    private void useFingerprintLogin() {
        navigator.onCredentialsSubmitted(maskedUsername, getSaveUsernameFlag());
    }

    private void usePasscodeLogin() {
        navigator.onSecurityAnswersSubmitted(maskedUsername, getSaveUsernameFlag());
    }

    /**
     * Called from onResume, and it always clears the password. The username survives only if it
     * still equals the saved masked name. With no saved name (""), any non-empty typed username
     * differs and is cleared too, and the checkbox is resynced. requireNonNull throws if the field
     * has no Editable.
     */
    private void resetIfUsernameChanged() {
        hideKeyboard(getView());
        if (maskedUsername != null && !TextUtils.isEmpty(Objects.requireNonNull(usernameInput.getText()).toString())) {
            if (maskedUsername.equals(usernameInput.getText().toString())) {
                clearPassword();
            } else {
                clearUsername();
                clearPassword();
                syncSaveUsername();
            }
        } else {
            clearPassword();
        }
    }

    /**
     * The password watcher ignores empty text, so the setText("") here does not update
     * passwordValid; the flag and the button are reset by hand.
     */
    private void clearPassword() {
        passwordInput.setText("");
        passwordValid = false;
        loginButton.setEnabled(false);
    }

    /**
     * Makes the checkbox reflect whether any biometric method is enrolled and reports the same
     * state to the host as a "true"/"false" string. Unchecking only happens when nothing is
     * enrolled, so even if saveUsernameListener is attached, showBiometricConfirmation exits
     * without a dialog.
     */
    private void syncSaveUsername(){
        boolean passcodeActive = BiometricsHelper.isPasscodeActive();
        boolean fingerPrintEnrolled = BiometricsHelper.isFingerprintEnrolled();
        if(!passcodeActive && !fingerPrintEnrolled){
            saveUsernameCheckBox.setChecked(false);
            navigator.onMessageReceived("false");
        }
        else{
            saveUsernameCheckBox.setChecked(true);
            navigator.onMessageReceived("true");
        }
    }

    /**
     * Detaches usernameWatcher around the setText, so clearing does not run the masked-username
     * checks or afterTextChanged; that is why usernameValid and the button are set here directly.
     * The watcher is re-added so later typing is watched again.
     */
    private void clearUsername() {
        usernameInput.removeTextChangedListener(usernameWatcher);
        usernameInput.setText("");
        usernameValid = false;
        loginButton.setEnabled(false);
        usernameInput.addTextChangedListener(usernameWatcher);
    }

    /**
     * The passcode option is always shown; the fingerprint option appears only if the
     * BiometricsManager reports support. It runs from onActivityCreated, which requires the views
     * that setupBiometricOptions found during onViewCreated.
     */
    private void showBiometricLayouts() {
        passCodeLayout.setVisibility(View.VISIBLE);
        if (biometricsHelper.isBiometricsSupported(requireActivity().getApplication())) {
            fingerPrintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the intent AtmIntents builds, if it builds one.
     */
    private void launchZalroTec() {
        startIntentIfPresent(AtmIntents.INSTANCE.build());
    }

    /**
     * Every device-settings button in the biometric dialogs runs this; it starts whatever intent
     * ModeHolder builds.
     */
    private void launchPhoneSupport() {
        startIntentIfPresent(ModeHolder.INSTANCE.build());
    }

    /**
     * A null intent from a builder means nothing is launched.
     */
    private void startIntentIfPresent(Intent intent) {
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    /**
     * Prefers the year of the server date from WebService and falls back to the device calendar
     * year when that is null. If the device clock shows a later year than the server, the server's
     * year is used.
     */
    private String getFooterText() {
        Date currentDate = WebService.getServerDate();
        int endYear = Calendar.getInstance().get(Calendar.YEAR);
        if (currentDate != null) {
            Calendar auxCalendar = Calendar.getInstance();
            auxCalendar.setTime(currentDate);
            endYear = auxCalendar.get(Calendar.YEAR);
        }
        return getString(R.string.footer_from_year) + " - " + endYear;
    }

    /**
     * Returns silently if the views are missing or either field is empty. Both lengths are checked
     * before the task starts. Example: username "abcd" with a 7-character password shows
     * password_required. The username is checked first, so when both are short only the username
     * error appears. The task gets the untrimmed username.
     */
    private void attemptLogin() {
        if (usernameInput == null || passwordInput == null)
            return;

        String username = Objects.requireNonNull(usernameInput.getText()).toString();
        Editable pwTxt = passwordInput.getText();
        String password = "";
        if(pwTxt!=null) {
            password = pwTxt.toString();
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
            return;

        int passwordLength = password.length();

        if (username.trim().length() >= 4 && passwordLength >= 8) {
            // The progress indicator is hidden by the error paths of onLoginSuccess and by
            // onLoginFailure, not by the task.
            showProgress(false);
            new AuthenticateTask().execute(username, password);
        } else if (username.trim().length() < 4 ) {
            if(this.getActivity() != null)
                ((BaseActivity)this.getActivity()).showErrorMessage(AppSession.lookupError(this.getResources().getString(R.string.username_required)));
        } else if (passwordLength < 8) {
            if(this.getActivity() != null)
                ((BaseActivity)this.getActivity()).showErrorMessage(AppSession.lookupError(this.getResources().getString(R.string.password_required)));
        }
    }

    /**
     * Updates the presenter and also saves the roles under "ALLY_LOB_USER_ROLES"; commit writes
     * synchronously on the calling thread.
     */
    private void saveUserRoles(String userRoles){
        loginPresenter.setUserRoles(userRoles);
        SharedPreferences.Editor editor = SecurePreferences.getInstance(AllyBankApplication.getAppContext()).edit();
        editor.putString("ALLY_LOB_USER_ROLES", userRoles);
        editor.commit();
    }

    /**
     * Runs after biometrics have been cleared, so syncSaveUsername unchecks the box and reports
     * "false". maskedUsername and rememberToken become null, so later comparisons treat the user
     * as having no saved username.
     */
    private void resetLoginForm() {
        hideKeyboard(getView());

        clearUsername();
        clearPassword();
        syncSaveUsername();
        navigator.onNewPasswordRequired();

        maskedUsername = null;
        rememberToken = null;
    }

    /**
     * Also reached from onLoginSuccess when the response is null.
     */
    @Override
    public void onLoginFailure() {
        ErrorAnalytics.trackError("Login Password");
        hideProgress();
        //show dialog message
        if (getActivity() != null)
            ((BaseActivity)getActivity()).showAlertDialog(getString(R.string.generic_error_title), this.getResources().getString(R.string.generic_error_message), false, cancelDialogListener, null);
        AnalyticsTracker.getInstance().trackPageState("Login", "Login", "AuthenticatePassword",  AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.SYSTEM_ERROR,this.getResources().getString(R.string.generic_error_title)));
    }

    /**
     * An error with code AUTHN_LOGIN_E204 is handed to the host with its title and message. Any
     * other code shows an alert whose retry option follows isRetryable. An error with a null code
     * only hides progress. With no error, the host moves to step 1 and gets the whole response.
     */
    @Override
    public void onLoginSuccess(AuthenticationResponse response) {
        if (response != null) {
            if (response.getError() != null) {
                Logger.error(logTag, "verifyUsername:Get Error not null condition");
                hideProgress();
                if (response.getError().getCode() != null) {
                    if (response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E204")) {
                        navigator.onCredentialsResolved(response.getError().getTitle(), response.getError().getMessage());
                    } else {
                        ErrorAnalytics.trackError("Login Password");
                        if(getActivity() != null)
                            ((BaseActivity)getActivity()).showAlertDialog(response.getError().getTitle(), response.getError().getMessage(), response.getError().isRetryable(), cancelDialogListener, null);
                    }
                }
            } else {
                navigator.onStepChanged(1);
                navigator.onPasswordCreated(response);
            }
        } else {
            onLoginFailure();
        }
    }

    private void setupFooter(View view) {
        //footer
        ((TextView)view.findViewById(R.id.textview_auth_footer_year)).setText(getFooterText());
        ((TextView)view.findViewById(R.id.textview_auth_footer_privacy)).setOnClickListener(this::onPrivacyClick);
        ((TextView)view.findViewById(R.id.textview_auth_footer_security)).setOnClickListener(this::onSecurityClick);
    }

    /**
     * The analytics flags read isFingerprintEnrolled and isPasscodeEnabled; the rest of the class
     * decides with isPasscodeActive.
     */
    private void setupBiometricOptions(View view) {
        //biometric options
        passCodeLayout = view.findViewById(R.id.auth_passcode_layout);
        fingerPrintLayout = view.findViewById(R.id.auth_fingerprint_layout);

        Map<String, Object> pageParams = new HashMap<>();
        pageParams.putAll(AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.FINGERPRINT_ENABLED, BiometricsHelper.isFingerprintEnrolled() ? "True" : "False"));
        pageParams.putAll(AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.PASSCODE_ENABLED, BiometricsHelper.isPasscodeEnabled() ? "True" : "False"));
        AnalyticsTracker.getInstance().trackPageState("UsernameAndPassword", "Login", null, pageParams);

        passCodeLayout.setOnClickListener(this::onPasscodeLayoutClick);
        fingerPrintLayout.setOnClickListener(this::onFingerprintLayoutClick);
    }

    /**
     * Decision order: if the device does not support biometrics, offer device settings; if a
     * passcode is active, log in with it; otherwise choose the dialog by the enroll-prompted flag.
     * The yes/no listeners only write that flag.
     */
    private void onPasscodeLayoutClick(View v) {
        BiometricsHelper biometricsHelper = new BiometricsHelper();

        if (biometricsHelper.isBiometricsNotSupported()) {
            if(getActivity() != null)
                ((BaseActivity)getActivity()).showDialogWithButtons(getString(R.string.biometric_lock_screen_disabled), getString(R.string.biometric_lock_screen_disabled_passcode), getString(R.string.device_settings), null, this::onOpenSettingsClick, null);
        } else {
            if (BiometricsHelper.isPasscodeActive()) {
                usePasscodeLogin();
            } else {
                if (BiometricsHelper.isPasscodeEnrollPrompted()) {
                    if(getActivity() != null)
                        ((BaseActivity)getActivity()).showDialogWithButtons(getString(R.string.loginPasscode), getString(R.string.passcode_not_enroll_message), getString(R.string.biometric_enroll_yes), getString(R.string.biometric_enroll_no), LoginFragment::skipPasscodeEnroll, LoginFragment::confirmPasscodeEnroll);
                } else {
                    if(getActivity() != null)
                        ((BaseActivity)getActivity()).showSingleButtonDialog(getString(R.string.loginPasscode), getString(R.string.passcode_enroll_message), getString(R.string.ok), null);
                }
            }
        }
    }

    /**
     * Same shape as the passcode handler, with one more step: the field BiometricsManager must
     * confirm that a fingerprint can authenticate. That branch uses requireActivity, which throws
     * IllegalStateException when the fragment is detached, where the other branches skip the
     * dialog.
     */
    private void onFingerprintLayoutClick(View v)  {

        BiometricsHelper biometricsHelper = new BiometricsHelper();

        if (biometricsHelper.isBiometricsNotSupported()) {
            if(getActivity() != null)
                ((BaseActivity)getActivity()).showDialogWithButtons(getString(R.string.biometric_lock_screen_disabled), getString(R.string.biometric_lock_screen_disabled_fingerprint), getString(R.string.device_settings), null, this::onFingerprintSettingsClick, null);
        } else {
            if(!this.biometricsHelper.canAuthenticateBiometrics(this.requireActivity().getApplication())) {
                ((BaseActivity)requireActivity()).showDialogWithButtons(getString(R.string.biometric_fingerprint_not_registered), getString(R.string.biometric_fingerprint_not_registered_message), getString(R.string.device_settings), null, this::onFingerprintNotRegisteredSettings, null);
            } else {
                if (BiometricsHelper.isFingerprintEnrolled()) {
                    useFingerprintLogin();
                } else {
                    if (BiometricsHelper.isFingerprintEnrollPrompted()) {
                        if(getActivity() != null)
                            ((BaseActivity)getActivity()).showDialogWithButtons(getString(R.string.loginFingerprint), getString(R.string.fingerprint_not_enroll_message), getString(R.string.biometric_enroll_yes), getString(R.string.biometric_enroll_no), LoginFragment::declineFingerprintEnroll, LoginFragment::confirmFingerprintEnroll);
                    } else {
                        if(getActivity() != null)
                            ((BaseActivity)getActivity()).showSingleButtonDialog(getString(R.string.loginFingerprint), getString(R.string.fingerprint_enroll_message), getString(R.string.ok), null);
                    }
                }
            }
        }
    }

    private void onFingerprintNotRegisteredSettings(DialogInterface dialog, int which)  { this.launchPhoneSupport(); }

    private void onFingerprintSettingsClick(DialogInterface dialog, int which)  { this.launchPhoneSupport(); }

    private void onOpenSettingsClick(DialogInterface dialog, int which)  { this.launchPhoneSupport(); }

    /**
     * Static because they touch only BiometricsHelper state. Each writes the enroll-prompted flag
     * with a fresh helper and leaves the dialog for its host to dismiss.
     */
    private static void skipPasscodeEnroll(DialogInterface dialog, int which) { (new BiometricsHelper()).setPasscodeEnrollPrompted(false);  }

    private static void confirmPasscodeEnroll(DialogInterface dialog, int which) { (new BiometricsHelper()).setPasscodeEnrollPrompted(true); }

    private static void declineFingerprintEnroll(DialogInterface dialog, int which) { (new BiometricsHelper()).setFingerprintEnrollPrompted(false); }

    private static void confirmFingerprintEnroll(DialogInterface dialog, int which) { (new BiometricsHelper()).setFingerprintEnrollPrompted(true); }

    /**
     * The find-ATMs view is required by the layout (no null check); the call-us view is optional.
     */
    private void setupFooterLinks(View view) {
        view.findViewById(R.id.login_footer_findatms).setOnClickListener(this::onFindAtmsClick);

        View v = view.findViewById(R.id.login_footer_callus);

        if (v != null) {
            v.setOnClickListener(this::onCallUsClick);
        }
    }

    /**
     * With web fallback enabled, opens the web page only if some activity can handle the VIEW
     * intent; otherwise uses the in-app ATM intent.
     */
    private void onFindAtmsClick(View view) {
        if(StringUtils.isWebFallbackEnabled()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://www.bank.example/bank/find-atms/"));
            if(getContext() != null && i.resolveActivity(getContext().getPackageManager()) != null) {
                this.startActivity(i);
            }
        } else {
            launchZalroTec();
        }
    }

    private void onCallUsClick(View view) {
        AnalyticsTracker.getInstance().trackState("CallUs", "Login", "");
        // Starts whatever intent IntentFactory builds for false, if it builds one.
        Intent i = IntentFactory.INSTANCE.buildIntent(false);
        if (i != null) this.startActivity(i);
    }

    /**
     * About and logo share clickListener, which opens the about intent. Settings and flags views
     * are stored here because EnvironmentCheckTask shows or hides them after its background check
     * finishes.
     */
    private void setupHeader(View view) {
        View v = view.findViewById(R.id.login_header_about);
        if(v != null) {
            v.setOnClickListener(clickListener);
        }
        v = view.findViewById(R.id.login_header_logo);
        if(v != null) {
            v.setOnClickListener(clickListener);
        }
        v = view.findViewById(R.id.login_header_help);
        if(v != null) {
            v.setOnClickListener(this::onHelpClick);
        }
        settingsView = view.findViewById(R.id.login_header_settings);
        flagsView = view.findViewById(R.id.login_header_flags);
        new EnvironmentCheckTask().execute();
    }

    /**
     * The help link hands off to the host through onSessionExpired.
     */
    private void onHelpClick(View view) {
        navigator.onSessionExpired();
    }

    /**
     * The banner views are looked up before initBanner because the LoginView callbacks showBanner
     * and setBannerVisible use these fields.
     */
    private void setupBanner(View view) {
        bannerLayout = view.findViewById(R.id.login_banner_layout);
        bannerMessage = view.findViewById(R.id.login_banner_message);

        loginPresenter.initBanner();
    }

    /**
     * Prefills the username only when a non-blank remember-me token is stored and the masked
     * username is at least 4 characters after trimming; the host is told "true" or "false" to
     * match. The prefill happens before usernameWatcher and the input filters are attached, so it
     * does not trigger the watcher and the filters never see it.
     */
    private void setupLoginForm(View view) {

        usernameValid = false;
        passwordValid = false;

        usernameInput = view.findViewById(R.id.edittext_login_username);
        passwordInput = view.findViewById(R.id.edittext_auth_password);

        maskedUsername = preferences.getString("MASKED_USERNAME_1", "");
        rememberToken = preferences.getString("REMEMEBERME_TOKEN_1", "");

        saveUsernameCheckBox = view.findViewById(R.id.chkbox_login_saveUsername);

        if (rememberToken != null && rememberToken.trim().length() > 0
                && maskedUsername != null && maskedUsername.trim().length() >= 4) {
            usernameInput.setText(maskedUsername);
            usernameValid = true;
            saveUsernameCheckBox.setChecked(true);
            navigator.onMessageReceived("true");
        } else {
            navigator.onMessageReceived("false");
        }

        loginButton = view.findViewById(R.id.btn_login_login);
        loginButton.setOnClickListener(this::onLoginClick);

        TextView forgotUsernameTextView = view.findViewById(R.id.textview_auth_forgot_username);
        TextView forgotPasswordTextView = view.findViewById(R.id.textview_auth_forgot_password);
        forgotUsernameTextView.setText(StringExtensionsKt.fromHtml(getResources().getString(R.string.loginForgotUser)));
        forgotPasswordTextView.setText(StringExtensionsKt.fromHtml(getResources().getString(R.string.loginForgotPassword)));

        forgotUsernameTextView.setOnClickListener(this::onForgotUsernameClick);
        forgotPasswordTextView.setOnClickListener(this::onForgotPasswordClick);

        usernameInput.addTextChangedListener(usernameWatcher);

        // Skips empty text, which is why clearPassword sets passwordValid itself. Spaces are
        // stripped unless that would leave nothing. Example: "abc def12" becomes "abcdef12", 8
        // characters, valid.
        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //not needed - do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //not needed - do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (passwordInput != null) {
                    if (!TextUtils.isEmpty(Objects.requireNonNull(passwordInput.getText()).toString())) {
                        if(passwordInput.getText().toString().contains(" ")) {
                            String password = passwordInput.getText().toString().replaceAll(" ", "");
                            if (!TextUtils.isEmpty(password)) {
                                passwordInput.setText(password);
                                passwordInput.setSelection(password.length());
                            }
                        }
                        passwordValid = passwordInput.getText().toString().length() >= 8;
                        if (usernameValid && passwordValid)
                            loginButton.setEnabled(true);
                        else
                            loginButton.setEnabled(false);
                    }
                }
            }
        });

        passwordInput.setOnEditorActionListener(this::onPasswordEditorAction);

        // Round-trips the resource integer through a String; the result equals getInteger's value.
        int maxUsernameLength = Integer.parseInt(String.valueOf(getResources().getInteger(R.integer.max_username_length)));
        int maxPasswordLength = Integer.parseInt(String.valueOf(getResources().getInteger(R.integer.max_password_length)));

        // Each field gets its custom filter first and then a LengthFilter. The custom filters
        // reject only multi-character insertions such as pastes; a single typed space gets through
        // and is stripped by the text watchers.
        InputFilter inputFilter = LoginFragment::filterUsername;
        InputFilter passwordFilter = (source, start, end, dest, dstart, dend) -> filterPassword(maxPasswordLength, source, start, end, dest, dstart, dend);

        usernameInput.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxUsernameLength)});
        passwordInput.setFilters(new InputFilter[]{passwordFilter, new InputFilter.LengthFilter(maxPasswordLength)});
    }

    /**
     * @return "true" or "false"
     */
    private String getSaveUsernameFlag() {
        // Also read from AuthenticateTask.doInBackground on the background thread.
        boolean checked = saveUsernameCheckBox.isChecked();
        return checked ? "true" : "false";
    }

    private void onPrivacyClick(View view) {
        String urlString = EnvironmentSettings.getPrivacyUrl();
        AnalyticsTracker.getInstance().trackAction("Login", "Privacy|" + urlString);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlString));

        // Starts the browser only when some activity resolves the VIEW intent and the fragment has
        // a context.
        if(getContext() != null && i.resolveActivity(getContext().getPackageManager()) !=null) {
            this.startActivity(i);
        }

        // Assumes the clicked view is a TextView; the transparent highlight hides the tap color on
        // the link text.
        TextView tv = (TextView)view;
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    private void onSecurityClick(View view) {
        String urlString = EnvironmentSettings.getSecurityUrl();
        AnalyticsTracker.getInstance().trackAction("Login", "Security|" + urlString);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlString));
        // Unlike onPrivacyClick, this starts the intent without checking that an activity resolves
        // it.
        this.startActivity(i);
        TextView tv = (TextView)view;
        tv.setHighlightColor(Color.TRANSPARENT);
    }

    private void onLoginClick(View view) {
        LoginFragment loginFragment = this;
        loginFragment.hideKeyboard(view);
        loginFragment.attemptLogin();
    }

    private void onForgotUsernameClick(View view) {
        // The catch logs any exception from this block, including a failed TextView or
        // BaseActivity cast.
        try {
            if (this.getActivity() != null) {
                ((BaseActivity)this.getActivity()).showAlertDialog(this.getString(R.string.loginUsernameHelp), getString(R.string.loginUsernameCallAlly), true, null, this.getString(R.string.close_text));
            }

            TextView tv = (TextView) view;
            tv.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            Logger.error(logTag, "forgotUsername onclick failed to find activity");
        }
    }

    private void onForgotPasswordClick(View v) {
        TextView tv = (TextView)v;
        tv.setHighlightColor(Color.TRANSPARENT);
        // The forgot-password link hands off to the host through onTimeout.
        navigator.onTimeout();
    }

    /**
     * Enter or Done re-checks the password length and logs in only if both fields are valid.
     * Returning false leaves the event unconsumed, so the keyboard's default handling still runs.
     */
    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_DONE) {
            passwordValid = Objects.requireNonNull(passwordInput.getText()).toString().length() >= 8;
            if (usernameValid && passwordValid)
                attemptLogin();
        }
        return false;
    }

    /**
     * Drops an insertion longer than one character that contains a space: pasting "ab cd" inserts
     * nothing, while a single space passes.
     */
    private static CharSequence filterUsername(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if(source.length() > 1 && source.toString().contains(" ")) {
            return "";
        }

        return source;
    }

    /**
     * Also drops a multi-character insertion longer than maxPasswordLength as a whole, which stops
     * the LengthFilter after it from truncating a paste.
     */
    private static CharSequence filterPassword(int maxPasswordLength, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if(source.length() > 1 && ((source.toString().contains(" ")) || (source.length() > maxPasswordLength))) {
            return "";
        }

        return source;
    }

    /**
     * Registered only when a passcode or fingerprint is enrolled, so focusing the username field
     * asks before changing the enrolled user.
     */
    private void onUsernameFocusChanged(View view, boolean hasFocus) {
        if(hasFocus) {
            showBiometricConfirmation(false);
        }
    }

    private void onAboutClick(View view) {
        startIntentIfPresent(AboutIntents.INSTANCE.build());
    }

    /**
     * Used for login error alerts: the user stays enrolled, and only the password is cleared.
     */
    private void onKeepEnrolledClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        hideKeyboard(getView());
        clearPassword();
    }

    /**
     * clearAllBiometrics runs before resetLoginForm, so syncSaveUsername sees no enrollment and
     * unchecks the box.
     */
    private void onConfirmUnenrollClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new BiometricsHelper().clearAllBiometrics();
        resetLoginForm();
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "DisableUserFragment", "DisableUserFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "Login:UsernameAndPassword|Unenroll Yes"));
    }

    /**
     * Logs at error level on every toggle; only unchecking leads to the confirmation, and checking
     * does nothing more.
     */
    private void onSaveUsernameToggled(CompoundButton buttonView, boolean isChecked) {
        Logger.error(logTag, "saveUserNameCheckBoxListener");

        if(!isChecked) {
            showBiometricConfirmation(true);
        }
    }

    /**
     * Always returns null and has no onPostExecute, so the outcome reaches the fragment only
     * through PasswordLogin's listener. Exceptions are logged and swallowed.
     */
    private class AuthenticateTask extends AsyncTask<String, Void, AuthenticationResponse> {

        @Override
        protected AuthenticationResponse doInBackground(String... params) {

            String userId = params[0];
            String password = params[1];
            try {
                DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
                deviceInfo.loadGuid(userId);
                String key = StringUtils.toPreferenceKey(userId);
                // The PIN hash is stored under the preference key built from the user id,
                // lower-cased with Locale.US.
                String pinHash = preferences.getString(key.toLowerCase(Locale.US), "");
                // Read fresh from preferences here, while the later override reads the
                // rememberToken field, which resetLoginForm may have set to null.
                String remembMeToken =  preferences.getString("REMEMEBERME_TOKEN_1", "");
                if(remembMeToken == null)
                    remembMeToken = "";

                String saveUsernameValue = getSaveUsernameFlag();

                if(saveUsernameValue.equalsIgnoreCase("true") && remembMeToken.equals("")) {
                    remembMeToken = "";
                }

                // If the typed username is the saved masked one, the real id is sent as "" and the
                // stored token identifies the user; otherwise the token is blanked and the typed
                // id is sent. Example: masked "abcd" and typed "abcd" sends "" plus the token,
                // while "alice1" sends "alice1" and no token.
                if (maskedUsername != null && maskedUsername.trim().length() >= 4 && maskedUsername.equals(userId)) {
                    userId = "";
                } else {
                    remembMeToken = "";
                }
                saveUsernameValue = getSaveUsernameFlag();
                navigator.onMessageReceived(saveUsernameValue);
                // When a remember-me token is stored (the preference defaults to "", not null) and
                // the flag is non-empty, the flag is sent as "true" even if the checkbox was
                // unchecked.
                if(!TextUtils.isEmpty(rememberToken) && saveUsernameValue.length() > 0)
                    saveUsernameValue = "true";

                // The request is sent only while the fragment is attached, because collectTelraNix
                // needs the activity and its string goes into the login call.
                if (getActivity() != null) {
                    String telraNixJson = deviceInfo.collectTelraNix(LoginFragment.this.getActivity());
                    loginService.login(userId, password, saveUsernameValue, remembMeToken, pinHash, telraNixJson, Boolean.TRUE, loginPresenter.getLoginTarget());
                }
            } catch (Exception ex) {
                Logger.error(logTag, ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            AnalyticsTracker.getInstance().trackPageState("Login", "Login", "AuthenticatePassword", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.LOGIN_TYPE, "Password"));
        }
    }

    /**
     * Reads EnvironmentSettings.isShowEnv off the main thread and updates the header on the main
     * thread afterwards.
     */
    private class EnvironmentCheckTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return EnvironmentSettings.isShowEnv();
        }

        @Override
        protected void onPostExecute(Boolean showEnv) {
            // The check can finish after the activity is gone, so it stops when there is no
            // activity or the activity is finishing.
            if (getActivity() == null || getActivity().isFinishing()) return;

            // When shown, the settings and flags views route to the host through onBackToLogin and
            // onMfaRequired, and a short snackbar names the environment in use.
            if (showEnv) {
                settingsView.setVisibility(View.VISIBLE);
                settingsView.setOnClickListener(this::onFirstActionClick);
                flagsView.setVisibility(View.VISIBLE);
                flagsView.setOnClickListener(this::onSecondActionClick);
                View rootView = getView();
                if(rootView != null) {
                    Snackbar.make(rootView, "Environment in use " + EnvironmentSettings.environment, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                settingsView.setVisibility(View.GONE);
                flagsView.setVisibility(View.GONE);
            }

        }

        private void onFirstActionClick(View view) {
            navigator.onBackToLogin();
        }

        private void onSecondActionClick(View view) {
            navigator.onMfaRequired();
        }

    }

    /**
     * A null banner or blank link does nothing; otherwise the link opens only if an activity can
     * handle it.
     */
    private void onBannerClick(Analytics banner, View view) {
        String urlString = ((banner == null) ? "" : banner.getLink());

        if (!StringUtils.isBlank(urlString)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlString));
            if(getContext() != null && i.resolveActivity(getContext().getPackageManager()) != null) {
                this.startActivity(i);
            }
        }
    }

    private void onRoleConfirmed(BoosterPresenter role, DialogInterface dialog, int result) {
        saveUserRoles(role.getRole());
    }

    /**
     * saveUserRoles already passes "" to the presenter, so this sets it twice and also stores ""
     * in preferences.
     */
    private void onRoleCancelled(DialogInterface dialog, int result) {
        loginPresenter.setUserRoles("");
        saveUserRoles("");
    }

    /**
     * Runs in onActivityCreated, after setupLoginForm has set the checkbox, so attaching
     * saveUsernameListener here does not react to the prefill. When both methods are active,
     * "BIOMETRICS_DEFAULT" (default "fingerprint") picks fingerprint if isBiometricType accepts it
     * and passcode otherwise. When only one is active, that one starts.
     */
    private void setupBiometricDefaults() {

        boolean passcodeActive = BiometricsHelper.isPasscodeActive();
        boolean fingerPrintEnrolled = BiometricsHelper.isFingerprintEnrolled();
        if(passcodeActive || fingerPrintEnrolled) {
            usernameInput.setOnFocusChangeListener(this::onUsernameFocusChanged);
            saveUsernameCheckBox.setOnCheckedChangeListener(saveUsernameListener);
        }

        // start the default biometric login unless the user has logged out
        if (!loggedOut) {
            if (passcodeActive && fingerPrintEnrolled) {
                String defaultMethod = preferences.getString("BIOMETRICS_DEFAULT", "fingerprint");
                if(defaultMethod != null && !TextUtils.isEmpty(defaultMethod) && BiometricsHelper.isBiometricType(defaultMethod)) {
                    useFingerprintLogin();
                } else {
                    usePasscodeLogin();
                }
            } else {
                if (fingerPrintEnrolled) {
                    useFingerprintLogin();
                } else if (passcodeActive) {
                    usePasscodeLogin();
                }
            }
        }
    }

    @Override
    public void setBannerVisible(boolean visible) {
        bannerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRoleSelection(BoosterPresenter role) {
        showConfirmDialog(role.getTitle(),
                role.getMessage(),
                role.getPositiveLabel(),
                role.getNegativeLabel(),
                (dlg, res) -> LoginFragment.this.onRoleConfirmed(role, dlg, res),
                (dlg, res) -> LoginFragment.this.onRoleCancelled(dlg, res)
        );
    }

    @Override
    public void showBanner(Analytics banner) {
        // A null banner still makes the layout visible, with empty text.
        String bannerMessage = (banner == null) ? "" : banner.getText();
        this.bannerMessage.setText(bannerMessage);
        bannerLayout.setOnClickListener(v -> LoginFragment.this.onBannerClick(banner, v));
        setBannerVisible(true);
    }

/*  -------------------------- ANDROID LIFECYCLE METHODS --------------------------  */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The login service is created before setupBiometricDefaults, which may hand off to the
        // host at once. Layout visibility is set last.
        super.onActivityCreated(savedInstanceState);

        loginService = new PasswordLogin(this);
        setupBiometricDefaults();
        showBiometricLayouts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saves the host as the navigator; a host that is not an ActivityPresenter throws here.
        this.navigator = (ActivityPresenter) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireNonNull fails fast if the application component is missing. Preferences are
        // loaded here because setupLoginForm and the login task read them.
        super.onCreate(savedInstanceState);
        showToast(getString(R.string.login));
        AppComponent appComponent = AllyBankApplication.getComponent();
        SchedulerTransformers schedulerTransformers = Objects.requireNonNull(appComponent).getSchedulerTransformers();
        biometricsHelper = new BiometricsManager(schedulerTransformers);
        preferences = SecurePreferences.getInstance(getContext());

        if (getArguments() != null) {
            loggedOut = getArguments().getBoolean("isLoggedOut");
        }

        loginPresenter = new LoginBannerPresenter(this, getResources(), SecurePreferences.getInstance(getContext()), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.auth_login_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter's release also runs in onDestroyView, so it is called again when the
        // fragment itself is destroyed.
        loginPresenter.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Detaches this fragment from the login service with clearListener and drops the service;
        // onActivityCreated makes a new one when the view is rebuilt.
        if(loginService != null) {
            loginService.clearListener();
            loginService = null;
        }

        loginPresenter.release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackState("UsernameAndPassword", "Login", "");
        // Runs on every return to the screen, so the password is cleared and the username is kept
        // only if it still matches the saved masked name.
        resetIfUsernameChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // check whether the forgot-password app shortcut opened this screen
        boolean shortcutFlow = false;
        // getActivity() is used without a null check; the shortcut extra defaults to 0 when
        // absent.
        Intent activityIntent = getActivity().getIntent();
        if(activityIntent != null) {
            int shortcutType = activityIntent.getIntExtra("APP_SHORTCUT_TYPE", 0);
            if(shortcutType == AppShortcutType.ACTIVITY_FORGOT_PASSWORD.getAppShortcutId())
                shortcutFlow = true;
        }

        // The presenter learns about the shortcut before any view is set up. The header starts the
        // environment check, the banner views must exist before the presenter calls back, and the
        // biometric views found last are used by showBiometricLayouts in onActivityCreated.
        loginPresenter.handleShortcut(shortcutFlow);
        setupHeader(view);
        setupBanner(view);
        setupLoginForm(view);
        setupFooter(view);
        setupFooterLinks(view);
        setupBiometricOptions(view);
    }
}
