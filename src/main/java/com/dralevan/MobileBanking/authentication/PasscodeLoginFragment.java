/*
 * Shows a dialog where the user types a passcode and signs in with it. When the field holds
 * exactly six characters and the user presses Done or the keyboard's done key, submitPasscode
 * shows progress, builds a PasscodeLogin with this fragment as its listener, and starts
 * ValidatePasscodeTask. That task reads stored device values from SecurePreferences and calls
 * login off the main thread. The outcome comes back through onLoginSuccess or onLoginFailure, and
 * handlePasscodeValidation then shows an inline warning, shows an alert, or passes the response to
 * the AuthFlowListener. onAttach runs first in the lifecycle and sets the activity, listener, user
 * name and preferences that the rest of the code relies on.
 */
package com.dralevan.MobileBanking.authentication;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import analytics.AnalyticsEvent;
import androidx.core.content.ContextCompat;
import app.system.DeviceInfo2;
import app.account.support.Logger;
import app.login2.PasscodeLogin;
import monitoring.Analytics2;
import app.bank.data.AuthenticationResponse;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;

public class PasscodeLoginFragment extends DialogFragment implements PasscodeLogin.PasscodeLoginListener {
    /**
     * The host activity is cast in onAttach and handles the keyboard, progress and alerts. The
     * cast throws if the host is not a LoginActivity.
     */
    private LoginActivity activity;
    private EditText passcodeField;
    private TextView warningMessage;
    private Button doneButton;
    private SecurePreferences preferences;
    private String userName;
    /**
     * The attaching context, cast in onAttach. It receives the step change, the authenticated
     * response, and a message sent from the background task.
     */
    private AuthFlowListener callback;
    /**
     * A new validator is created for each submission in submitPasscode. onDestroyView detaches it
     * and drops the reference.
     */
    private PasscodeLogin passcodeValidator;

    /**
     * These static bridges let the anonymous TextWatcher reach the button helpers through an
     * explicit fragment reference.
     */
    private static void enableDoneFromWatcher(PasscodeLoginFragment fragment) {
        fragment.enableDoneButton();
    }

    private static void disableDoneFromWatcher(PasscodeLoginFragment fragment) {
        fragment.disableDoneButton();
    }

    private final String tag = PasscodeLoginFragment.class.getSimpleName();

    /**
     * Wired in onViewCreated. It logs the tap and then submits, which does nothing unless the
     * field holds exactly six characters.
     */
    void onDoneClicked(View view) {
        AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity", "done button clicked");
        submitPasscode();
    }

    private void onCantVerifyDismissed(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    private void onGenericErrorDismissed(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    private void onUnavailableDismissed(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    void onCancelClicked(View view) {
        activity.hideKeyboard(view);
        dismiss();
    }

    /**
     * Handles both a hardware Enter key event and the IME done action. Returning true marks the
     * action as consumed, while false leaves any other action to the default handling.
     */
    boolean onEditorDone(TextView view, int actionId, KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity", "soft key done button clicked");
            submitPasscode();
            return true;
        }
        return false;
    }

    /**
     * The disabled colour is resolved from a theme attribute, so it follows the current theme.
     */
    void disableDoneButton() {
        doneButton.setEnabled(false);
        doneButton.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorDisabled));
    }

    void enableDoneButton() {
        doneButton.setEnabled(true);
        doneButton.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorLink));
    }

    /**
     * Also reached from ValidatePasscodeTask.onPostExecute when the background call throws, and
     * from onLoginSuccess when the fragment is no longer added. The alert shows only while the
     * fragment is attached, and dismissing it goes back through the activity.
     */
    @Override
    public void onLoginFailure() {
        Analytics2.trackScreen("Login Passcode");
        activity.hideProgressDialog();
        if (activity != null && isAdded()) {
            activity.showAlertDialog(getResources().getString(R.string.generic_error_title), getResources().getString(R.string.generic_error_message),
                    null, true, getActivity(), (dialog, which) -> onGenericErrorDismissed(dialog, which), null);
        }
    }

    /**
     * A response that arrives after the fragment is detached is not inspected; it goes down the
     * failure path instead.
     */
    @Override
    public void onLoginSuccess(AuthenticationResponse response) {
        if (activity != null && isAdded()) {
            handlePasscodeValidation(response);
        } else {
            onLoginFailure();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (LoginActivity) getActivity();
        // Throws ClassCastException if the host context does not implement AuthFlowListener.
        callback = (AuthFlowListener) context;
        // Requires arguments that carry the user name under this key. A fragment created without
        // arguments fails here.
        userName = getArguments().getString("mUserName");
        preferences = SecurePreferences.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passcode_activity_login_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clears the listener of the validator, which holds this fragment, before the views used
        // by handlePasscodeValidation are torn down.
        if (passcodeValidator != null) {
            passcodeValidator.clearListener();
            passcodeValidator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause and shown again in onResume.
        activity.hideKeyboard(passcodeField);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showKeyboard(passcodeField);
        // Forces the soft keyboard on in addition to showKeyboard, so the passcode field is ready
        // for input when the dialog comes back.
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if (systemService != null)
            systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        warningMessage = view.findViewById(R.id.settings_warning_message);
        // This returns true for every action without calling super. Each accessibility action on
        // the warning is therefore reported as handled, but none is performed. Announcements are
        // made explicitly with announceForAccessibility instead.
        warningMessage.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                return true;
            }
        });

        passcodeField = view.findViewById(R.id.passcode_text);
        Drawable drawable = passcodeField.getBackground();
        // Tints the field's existing background light gray. SRC_ATOP keeps the drawable's shape
        // and replaces its colour.
        drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.lightgray), PorterDuff.Mode.SRC_ATOP);
        passcodeField.setBackground(drawable);

        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if (systemService != null)
            systemService.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        Button cancelButton = view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener((v) -> onCancelClicked(v));

        doneButton = view.findViewById(R.id.done_btn);
        // Starts disabled. The watcher below enables it once any text is present, although
        // submitting still needs six characters.
        disableDoneButton();
        doneButton.setOnClickListener((v) -> onDoneClicked(v));

        passcodeField.setOnEditorActionListener((v, actionId, event) -> onEditorDone((TextView) v, actionId, event));
        passcodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing one digit enables Done, and deleting back to empty disables it
                // again.
                if (s.length() > 0) {
                    enableDoneFromWatcher(PasscodeLoginFragment.this);
                } else {
                    disableDoneFromWatcher(PasscodeLoginFragment.this);
                }
            }
        });
    }

    private void handlePasscodeValidation(AuthenticationResponse response) {
        Logger.error(tag, "BiometricsValidatePasscodeTask:postPasscodeValidation");
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "Login", "AuthenticatePasscode", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.LOGIN_TYPE, "Passcode"));
        warningMessage.setVisibility(View.GONE);
        // Each branch checks that the error and its code are non-null, then compares the code
        // without regard to case. A response with no error, or with an unlisted code, falls
        // through to the last branch and continues the flow.
        if ((response.getError() != null) && (response.getError().getCode() != null) && response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E199")) {
            Analytics2.trackScreen("Login Passcode");
            activity.hideProgressDialog();
            Logger.error(tag, "postPasscodeValidation:FAILED due to AUTHN_LOGIN_E199");
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "PasscodeActivity", "AuthenticatePasscode", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, response.getError().getMessage()));
            warningMessage.setText(getString(R.string.loginPasscodeError));
            warningMessage.announceForAccessibility(getString(R.string.loginPasscodeError));
            // Clearing the field fires the watcher, which disables Done until a new passcode is
            // typed.
            passcodeField.setText("");
            warningMessage.setTextColor(HtmlUtils.resolveColorInt(getContext(), R.attr.textColorRed));
            warningMessage.setVisibility(View.VISIBLE);
            activity.showKeyboard(passcodeField);
        } else if ((response.getError() != null) && (response.getError().getCode() != null) && response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E212")) {
            Analytics2.trackScreen("Login Passcode");
            activity.hideProgressDialog();
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "PasscodeActivity", "AuthenticatePasscode", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, response.getError().getMessage()));
            BiometricsHelper biometricsHelper = new BiometricsHelper();
            // Clears the stored passcode settings before showing the alert. Dismissing the alert
            // goes back through the activity.
            biometricsHelper.clearPasscodeSettings();
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "Login", "AuthenticatePasscode", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, getString(R.string.biometrics_cant_verify_passcode)));
            activity.showAlertDialog("Error", getString(R.string.biometrics_cant_verify_passcode), null, true, getActivity(), (dialog, which) -> onCantVerifyDismissed(dialog, which), null);
        } else if ((response.getError() != null) && (response.getError().getCode() != null) && response.getError().getCode().equalsIgnoreCase("AUTHN_PROFILE_E503")) {
            Analytics2.trackScreen("Login Passcode");
            activity.hideProgressDialog();
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "PasscodeActivity", "AuthenticatePasscode", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, response.getError().getMessage()));
            BiometricsHelper biometricsHelper = new BiometricsHelper();
            biometricsHelper.clearPasscodeSettings();
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "Login", "AuthenticateFingerprint", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "AuthenticateFingerprint"));
            activity.showAlertDialog(getString(R.string.biometrics_passcode_unavailable), getString(R.string.biometrics_passcode_unavailable_submessage), null, true, getActivity(), (dialog, which) -> onUnavailableDismissed(dialog, which), null);
        } else if ((response.getError() != null) && (response.getError().getCode() != null) && response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E204")) {
            // Unlike the other error branches, this one goes back first and then hands the error's
            // title and message to the activity's profile-updated handler.
            activity.hideProgressDialog();
            activity.onBackPressed();
            activity.onProfileUpdated(response.getError().getTitle(), response.getError().getMessage());
        } else {
            // Reports step 3 to the listener before passing the response on.
            callback.onStepChanged(3);
            callback.onPasswordCreated(response);
        }
    }

    private void submitPasscode() {
        String passcode = passcodeField.getText().toString();

        // Only an entry of exactly six characters is submitted. Any other length returns without a
        // message; for example, five digits leave the dialog unchanged.
        if (passcode.length() == 6) {
            activity.hideKeyboard(getView());
            activity.showProgressDialog(false);
            // A fresh validator for each attempt, with this fragment as the listener for its
            // result.
            passcodeValidator = new PasscodeLogin(this);
            new ValidatePasscodeTask(passcode, passcodeValidator).execute();
        }

    }

    /**
     * Runs the login call off the main thread. Its own onPostExecute only handles an exception
     * thrown here; the login outcome arrives through the listener methods.
     */
    private class ValidatePasscodeTask extends AsyncTask<String, Void, Void> {
        private final String passcode;
        private final PasscodeLogin validator;
        /**
         * Set in doInBackground and read in onPostExecute on the main thread.
         */
        private boolean failed;

        ValidatePasscodeTask(String passcode, PasscodeLogin validator) {
            this.passcode = passcode;
            this.validator = validator;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (failed) {
                onLoginFailure();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                //validate passcode
                DeviceInfo2 info = DeviceInfo2.INSTANCE;
                // Loads the device GUID for the user name before getGuid reads it below as the
                // device key.
                info.loadGuid(userName);

                // The stored user name is lower-cased and then used as the preference key for the
                // stored challenge.
                String storedusername = preferences.getString("MASKED_USERNAME_1", "");
                if (!storedusername.equals("")) {
                    storedusername = storedusername.toLowerCase();
                }
                String challenge = preferences.getString(storedusername, "");
                String deviceChallenge = preferences.getString("passcode_device_challenge", "");
                String token = preferences.getString("passcode_device_challenge_key_value", "");
                // The passcode bytes are Base64-encoded without line breaks. A six-digit passcode
                // is 6 bytes, which gives 8 characters.
                String password = Base64.encodeToString(passcode.getBytes(), Base64.NO_WRAP);

                String rememberMeToken = preferences.getString("REMEMEBERME_TOKEN_1", "");
                String loginPasscodeDeviceKey = info.getGuid();
                String authContext = info.collectTelraNix(getActivity());

                // The validator is created on the main thread before this task starts, so
                // onDestroyView always sees it.
                callback.onMessageReceived("true");
                // Positional arguments, in order: lowered user name, encoded passcode, a literal
                // "true", remember-me token, device challenge, its key value, device GUID,
                // collected auth context, and the stored challenge.
                validator.login(
                        getContext(),
                        storedusername,
                        password,
                        "true",
                        rememberMeToken,
                        deviceChallenge,
                        token,
                        loginPasscodeDeviceKey,
                        challenge,
                        authContext);


            } catch (Exception e) {
                // Any exception here marks the task as failed, so onPostExecute shows the failure
                // alert.
                Logger.error(tag, "Exception while BiometricsValidatePasscodeTask" + e.getMessage(), e);
                failed = true;
            }
            Logger.error(tag, "BiometricsValidatePasscodeTask:END");
            return null;
        }
    }
}
