/*
 * Collects a username, an SSN and a choice between emailing a password hint and changing the
 * password, then sends them for account recovery. A text watcher and radio listeners keep the
 * continue button enabled only while both fields reach their minimum lengths and an option is
 * checked. Focus and keyboard-action listeners show a validation error on each field. submitForm
 * revalidates everything, shows progress and starts ForgotPasswordTask, which builds a
 * ForgotPasswordPresenter with this fragment as its listener. The reply arrives in
 * onForgotPasswordSuccess or onForgotPasswordFailure, which hide progress and route by error code
 * and by the chosen action to dialogs or to the host AuthFlowListener.
 */
package com.dralevan.MobileBanking.authentication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.support.Logger;
import app.account.support.StringUtils;
import app.auth3.AppSession;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ErrorInfo;
import app.bank.data.ServiceError;
import app.login2.ForgotPasswordPresenter;
import app.system.DeviceInfo2;
import app.system.InputValidator;
import app.tracking2.AnalyticsTracker;
import monitoring.Analytics2;

import java.util.Locale;

public class ForgotPasswordFragment extends Fragment implements ForgotPasswordPresenter.ForgotPasswordListener {

    /**
     * Action name set by the radio buttons, either "Email Password Hint" or "Change Password". It
     * is null until one is checked and again after onDestroy. ForgotPasswordTask sends it to the
     * presenter, and onForgotPasswordSuccess compares it to pick the success path.
     */
    private String pendingAction;

    private Button continueButton;
    private TextInputLayout usernameLayout;
    private TextInputLayout ssnLayout;
    private TextInputEditText usernameEditText;
    private TextInputEditText ssnEditText;
    private RadioGroup optionsRadioGroup;
    private RadioButton hintPasswordRadio;
    private RadioButton createPasswordRadio;
    private TextView optionErrorText;

    /**
     * Created in onAttach and cleared in onDestroy; every validation path in this fragment goes
     * through it.
     */
    private InputValidator validator;

    /**
     * The attached activity cast to LoginActivity, and set to null in onDestroy. The presenter
     * callbacks test it so that replies arriving after that do nothing.
     */
    private LoginActivity activity;

    /**
     * Host context cast to AuthFlowListener in onAttach. It receives the profile-updated and
     * delivery-method results that move the flow on.
     */
    private AuthFlowListener host;

    /**
     * True once either option is checked; both the continue-button state and submitForm require
     * it.
     */
    private boolean isOptionSelected() {
        return (hintPasswordRadio.isChecked() || createPasswordRadio.isChecked());
    }

    /**
     * A radio change can complete or break the enable conditions, so the button is re-evaluated.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        updateContinueButton();
    }

    /**
     * Enables continue only when the username has at least min_username_length characters, the SSN
     * has at least max_ssn_length characters and an option is checked. For example, with a minimum
     * of 6, "alice" (5 characters) keeps the button disabled whatever the other inputs are. Only
     * lengths are checked here; content rules are left to the validator calls in submitForm and
     * the field listeners.
     */
    private void updateContinueButton() {
        String username = usernameEditText.getText().toString();
        String ssn = ssnEditText.getText().toString();

        int minUserNameLength = getResources().getInteger(R.integer.min_username_length);
        int minSsnLength = getResources().getInteger(R.integer.max_ssn_length);
        if (username.length() >= minUserNameLength && ssn.length() >= minSsnLength && isOptionSelected()) {
            continueButton.setEnabled(true);
        }
        else {
            continueButton.setEnabled(false);
        }
    }

    private final RadioGroup.OnCheckedChangeListener optionCheckListener = (group, checkedId) -> onOptionChecked(group, checkedId);

    /**
     * Handles the resend button of the hint-sent dialog by closing the dialog and recording a
     * "Resend Password Hint" action.
     */
    private static void onResendHintClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        AnalyticsTracker.getInstance().trackAction("Hint Sent", "Resend Password Hint");
    }

    /**
     * Button action for server error dialogs and the hint-sent dialog; it navigates back through
     * the activity's onBackPressed.
     */
    private final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            activity.onBackPressed();
        }
    };

    /**
     * Only the checked transition updates pendingAction. The unchecked call fired for the other
     * radio is ignored, so the field keeps the latest checked option.
     */
    private void onHintRadioChecked(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            pendingAction = "Email Password Hint";
        }
    }

    private void onCreateRadioChecked(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked)
        {
            pendingAction = "Change Password";
        }
    }

    private void onContinueClicked(View v)
    {
        submitForm();
    }

    private void onWhySsnClicked(View v)
    {
        activity.showInfoDialog(getString(R.string.why_ssn_need_title), getString(R.string.why_ssn_need_description), "", null);
    }

    /**
     * Attached to both fields, so any edit to the username or SSN re-runs the enable check; the
     * before and after hooks are left empty.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateContinueButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * When the username loses focus, validates it, shows or clears the error on its layout, then
     * puts the cursor at the end of the text.
     */
    private final View.OnFocusChangeListener usernameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focused) {

            if (!focused)
            {
                String username = usernameEditText.getText().toString();
                ErrorInfo usernameStatus = validator.validateUsername(username, getActivity().getApplicationContext());

                if (usernameStatus.isValid()) {
                    usernameLayout.setError(null);
                } else {
                    usernameLayout.setError(usernameStatus.getTitle());
                }

                int length = usernameEditText.getText().toString().length();
                usernameEditText.setSelection(length);
            }
        }
    };

    /**
     * Runs the same check when the SSN field loses focus, without moving the cursor.
     */
    private final View.OnFocusChangeListener ssnFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean focused) {

            if (!focused)
            {
                String ssn = ssnEditText.getText().toString();
                ErrorInfo ssnStatus = validator.validateSsn(ssn, getActivity().getApplicationContext());

                if (ssnStatus.isValid()) {
                    ssnLayout.setError(null);
                } else {
                    ssnLayout.setError(ssnStatus.getTitle());
                }
            }
        }
    };

    /**
     * For send, done, next and go actions, validates a non-empty username and shows the result; an
     * empty field gets no error here. Returning false leaves the action unconsumed, so the
     * keyboard's default handling still runs. Moving focus on next can then trigger the focus
     * listener's check as well.
     */
    private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId  == EditorInfo.IME_ACTION_SEND ||
                actionId  == EditorInfo.IME_ACTION_DONE ||
                actionId  == EditorInfo.IME_ACTION_NEXT ||
                actionId  == EditorInfo.IME_ACTION_GO) {


            String input = usernameEditText.getText().toString();

            if (!TextUtils.isEmpty(input)) {
                ErrorInfo usernameStatus = validator.validateUsername(input, getActivity().getApplicationContext());
                if (usernameStatus.isValid()) {
                    usernameLayout.setError(null);
                } else {
                    usernameLayout.setError(usernameStatus.getTitle());
                }

                // Writing the text back fires the text watcher again and resets the cursor, so the
                // selection is moved to the end afterwards.
                usernameEditText.setText(input);
                int length = input.length();
                usernameEditText.setSelection(length);
            }
        }

        return false;
    }

    /**
     * Unlike the username action, the SSN is validated even when empty, so a keyboard action on an
     * empty field can show its error.
     */
    private boolean onSsnEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId  == EditorInfo.IME_ACTION_SEND ||
                actionId  == EditorInfo.IME_ACTION_DONE ||
                actionId  == EditorInfo.IME_ACTION_NEXT ||
                actionId  == EditorInfo.IME_ACTION_GO) {

            String ssn = ssnEditText.getText().toString();
            ErrorInfo ssnStatus = validator.validateSsn(ssn, getActivity().getApplicationContext());
            if (ssnStatus.isValid()) {
                ssnLayout.setError(null);
            } else {
                ssnLayout.setError(ssnStatus.getTitle());
            }
        }

        return false;
    }

    /**
     * Runs the recovery request off the main thread. Any exception is logged, then the progress
     * indicator shown by submitForm is hidden and the generic failure is shown on the main thread.
     */
    class ForgotPasswordTask extends AsyncTask<Void, Void, Void>
    {

        /**
         * Holds the username. The second field receives the SSN as formatted by
         * validator.formatSsn in submitForm.
         */
        private final String username;
        private final String password;

        ForgotPasswordTask(String username, String password)
        {
            this.username = username;
            this.password = password;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                // Called with the username on the background thread before the request is made.
                DeviceInfo2.INSTANCE.loadGuid(username);

                // The stored device UUID is looked up under the username's preference key,
                // lowercased with Locale.US so the key does not depend on the device locale. When
                // no entry exists, an empty string is sent.
                String key = StringUtils.toPreferenceKey(username);

                SharedPreferences sharedPref = SecurePreferences.getPreferences(getContext());
                String deviceUuid = sharedPref.getString(key.toLowerCase(Locale.US), "");

                // Collected from the activity on this background thread and passed unchanged to
                // the presenter.
                String telraNix = DeviceInfo2.INSTANCE.collectTelraNix(getActivity());

                // The fragment itself is the presenter's listener, so the reply comes back through
                // onForgotPasswordSuccess or onForgotPasswordFailure.
                ForgotPasswordPresenter forgotPasswordPresenter = new ForgotPasswordPresenter(ForgotPasswordFragment.this, ForgotPasswordFragment.this.getContext());
                forgotPasswordPresenter.recoverPassword(username, password, pendingAction, deviceUuid, telraNix);
            }
            catch (Exception e) {
                Logger.error("ForgotPasswordTask", e.getMessage(), e);
                // The activity is copied to a local because onDestroy can null the field from the
                // main thread. The posted block checks the field again, since the fragment may be
                // destroyed before the block runs.
                LoginActivity current = activity;
                if (current != null) {
                    current.runOnUiThread(() -> {
                        if (activity != null) {
                            activity.hideProgress();
                            onForgotPasswordFailure();
                        }
                    });
                }
            }
            return null;
        }
    }

    /**
     * Validates the username and the SSN and marks each field, then shows or hides the option
     * error. Only when all three pass does it show progress and start the background task. Every
     * check runs in one pass, so all errors appear at once instead of stopping at the first.
     */
    private void submitForm()
    {
        String input = usernameEditText.getText().toString();
        ErrorInfo usernameStatus = validator.validateUsername(input, getActivity().getApplicationContext());
        if (usernameStatus.isValid()) {
            usernameLayout.setError(null);
        }
        else {
            usernameLayout.setError(usernameStatus.getTitle());
        }

        int length = usernameEditText.getText().toString().length();
        usernameEditText.setSelection(length);

        String ssn = ssnEditText.getText().toString();
        ErrorInfo ssnStatus = validator.validateSsn(ssn, getActivity().getApplicationContext());
        if (ssnStatus.isValid()) {
            ssnLayout.setError(null);
        }
        else {
            ssnLayout.setError(ssnStatus.getTitle());
        }

        if (isOptionSelected())
        {
            optionErrorText.setVisibility(View.INVISIBLE);
        }
        else
        {
            optionErrorText.setVisibility(View.VISIBLE);
            optionErrorText.setText(getString(R.string.option_validation_error));
        }

        if (usernameStatus.isValid() && ssnStatus.isValid() && isOptionSelected())
        {
            activity.showProgress(false);

            // The SSN is passed in the validator's formatted form rather than as typed, and the
            // username is read again without trimming.
            ForgotPasswordTask forgotPasswordTask = new ForgotPasswordTask(usernameEditText.getText().toString(), validator.formatSsn(ssnEditText.getText().toString()));
            forgotPasswordTask.execute();
        }

    }

    /**
     * Called by the presenter with its response, and returns early once onDestroy has cleared the
     * activity. A null response shows the generic failure. A response with an error is routed by
     * its code; one without an error follows the action stored in pendingAction.
     */
    @Override
    public void onForgotPasswordSuccess(DefaultingJsonObject responseJson)
    {
        if (activity == null) {
            return;
        }
        activity.hideProgress();

        if (responseJson != null)
        {
            AuthenticationResponse authenticationResponse = new AuthenticationResponse(responseJson, responseJson.getStatus());

            if (authenticationResponse.getError() != null)
            {
                // E206 replaces the server text with the locally looked-up SSN_INVALID error, and
                // E219 looks up its own code the same way. E218 hands the server title and message
                // to the host as a profile update. Any other code shows the server's own title and
                // message with dialogClickListener, so confirming navigates back.
                if (authenticationResponse.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E206")) {
                    Analytics2.trackError("Login Password");
                    ServiceError error = AppSession.lookupError("SSN_INVALID");
                    activity.showErrorDialog(error.getTitle(), error.getMessage(), null, error.isFatal(), getActivity(), null, null);
                }
                else if (authenticationResponse.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E218")) {
                    host.onProfileUpdated(authenticationResponse.getError().getTitle(), authenticationResponse.getError().getMessage());
                }
                else if (authenticationResponse.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E219")) {
                    Analytics2.trackError("Login Password");
                    ServiceError error = AppSession.lookupError(authenticationResponse.getError().getCode());
                    activity.showErrorDialog(error.getTitle(), error.getMessage(), null, error.isFatal(), getActivity(), null, null);
                }
                else {
                    Analytics2.trackError("Login Password");
                    activity.showErrorDialog(authenticationResponse.getError().getTitle(), authenticationResponse.getError().getMessage(), null, authenticationResponse.getError().isFatal(), getActivity(), dialogClickListener, null);
                }
            }
            else
            {
                // Hint path: shows a confirmation with OK, which navigates back through
                // dialogClickListener, and a resend button handled by onResendHintClicked.
                if (pendingAction.equals("Email Password Hint"))
                {
                    String title = getResources().getString(R.string.password_hint_success_title);
                    String message = getResources().getString(R.string.password_hint_success_message);

                    activity.showConfirmDialog(title, message, getString(R.string.ok), getString(R.string.resend_password_button),
                            dialogClickListener,
                            (dialog, which) -> onResendHintClicked(dialog, which));


                    AnalyticsTracker.getInstance().trackState("Hint Sent", "Login", "Forgot Password");
                }

                // Change path: the delivery methods and the MFA-suppress flag from the response go
                // to the host to continue the flow.
                if (pendingAction.equals("Change Password"))
                {
                    if (authenticationResponse.getDeliveryMethods().size() >= 0)
                    {
                        host.onDeliveryMethodsLoaded(authenticationResponse.getDeliveryMethods(), authenticationResponse.isMfaSuppress());
                    }
                    else if (authenticationResponse.getError() != null && authenticationResponse.getError().getCode() != null)
                    {
                        Analytics2.trackError("Login Password");
                        activity.showErrorDialog(authenticationResponse.getError().getTitle(), authenticationResponse.getError().getMessage(), null, authenticationResponse.getError().isFatal(), getActivity(), dialogClickListener, null);
                    }
                    else {
                        //apology
                        onForgotPasswordFailure();
                    }
                }

            }
        }
        else
        {
            onForgotPasswordFailure();
        }

    }

    /**
     * Records the error and shows the generic apology service error, and does nothing once the
     * activity is cleared. onForgotPasswordSuccess calls it for a null response, and the task
     * calls it when the request throws.
     */
    @Override
    public void onForgotPasswordFailure()
    {
        if (activity == null) {
            return;
        }
        Analytics2.trackError("Login Password");
        activity.showServiceError(ServiceError.apologyError(), getActivity(), null);
    }

    /**
     * The host must be a LoginActivity implementing AuthFlowListener, since otherwise either cast
     * throws ClassCastException. The validator is created here, so it exists before any view
     * listener can run.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = (LoginActivity) getActivity();
        validator = new InputValidator();

        host = (AuthFlowListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the activity's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view =  inflater.inflate(R.layout.fragment_forgot_password, container, false);

        return view;
    }

    /**
     * Drawables are unbound before activity is cleared because the call goes through it; the guard
     * skips this when either the activity or the view is missing.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (activity != null && getView() != null)
        {
            activity.unbindDrawables(getView());
        }

        activity = null;

        // The references are cleared on destroy; a presenter reply that arrives after this is
        // ignored.
        usernameLayout = null;
        ssnLayout = null;
        usernameEditText = null;
        ssnEditText = null;
        optionErrorText = null;
        optionsRadioGroup = null;
        createPasswordRadio = null;
        hintPasswordRadio = null;
        continueButton = null;
        pendingAction = null;
        validator = null;
    }

    /**
     * Removes the APP_SHORTCUT_TYPE extra from the activity's intent each time this screen
     * resumes, then records the Forgot Password screen state.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if (activity != null)
        {
            activity.getIntent().removeExtra("APP_SHORTCUT_TYPE");
        }

        AnalyticsTracker.getInstance().trackState("Forgot Password", "Login", "");
    }

    /**
     * Binds the views and wires every listener. The username field gets a maximum-length filter
     * from max_username_length plus the validator's whitespace filter. Continue starts disabled,
     * and only updateContinueButton enables it as text or option changes arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        usernameLayout = view.findViewById(R.id.username_input_layout);
        ssnLayout = view.findViewById(R.id.ssn_input_layout);

        usernameEditText = view.findViewById(R.id.username_edittext);
        usernameEditText.setFilters(new InputFilter[]{InputValidator.maxLengthFilter(getResources().getInteger(R.integer.max_username_length)),
                InputValidator.noWhitespaceFilter()});

        ssnEditText = view.findViewById(R.id.ssn_edittext);

        TextView whySsnText = view.findViewById(R.id.why_ssn_need);
        optionErrorText = view.findViewById(R.id.option_select_error_text);
        optionsRadioGroup = view.findViewById(R.id.radio_group_options);
        hintPasswordRadio = view.findViewById(R.id.radio_password_hint);
        createPasswordRadio = view.findViewById(R.id.radio_password_create);
        // The item listeners on each radio set pendingAction, while the group listener registered
        // at the end refreshes the button; both run when the selection changes.
        hintPasswordRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onHintRadioChecked(buttonView, isChecked));
        createPasswordRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onCreateRadioChecked(buttonView, isChecked));

        continueButton = view.findViewById(R.id.forgot_password_continue_button);
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(v -> onContinueClicked(v));

        whySsnText.setOnClickListener(v -> onWhySsnClicked(v));
        usernameEditText.addTextChangedListener(textWatcher);
        usernameEditText.setOnFocusChangeListener(usernameFocusListener);
        usernameEditText.setOnEditorActionListener((v, actionId, event) -> onUsernameEditorAction(v, actionId, event));
        ssnEditText.addTextChangedListener(textWatcher);
        ssnEditText.setOnFocusChangeListener(ssnFocusListener);
        ssnEditText.setOnEditorActionListener((v, actionId, event) -> onSsnEditorAction(v, actionId, event));
        optionsRadioGroup.setOnCheckedChangeListener(optionCheckListener);
    }

}
