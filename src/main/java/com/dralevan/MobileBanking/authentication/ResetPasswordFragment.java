/*
 * Collects a username and an SSN and sends them to reset the password. The text watcher keeps the
 * continue button enabled only while both fields reach their minimum lengths, and focus and
 * keyboard-action listeners mark field errors. submitForm revalidates, shows progress and starts
 * ResetPasswordTask, which builds a ResetPasswordPresenter with this fragment as its listener.
 * onResetPasswordSuccess hides progress and shows either an error dialog or passes the parsed
 * response to the host through onPasswordCreated. A null reply, or an exception in the task, ends
 * in the apology error.
 */
package com.dralevan.MobileBanking.authentication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import app.login2.ResetPasswordPresenter;
import app.system.DeviceInfo2;
import app.system.InputValidator;
import app.tracking2.AnalyticsTracker;

import java.util.Locale;

public class ResetPasswordFragment extends Fragment implements ResetPasswordPresenter.ResetPasswordListener {

    private Button continueButton;
    private TextInputLayout usernameLayout;
    private TextInputLayout ssnLayout;
    private TextInputEditText usernameEditText;
    private TextInputEditText ssnEditText;

    /**
     * Created in onAttach and cleared in onDestroy; all field checks go through it.
     */
    private InputValidator validator;

    /**
     * Set in onAttach and nulled in onDestroy; both presenter callbacks return early when it is
     * null.
     */
    private LoginActivity activity;

    /**
     * The attach context cast to AuthFlowListener; it receives the parsed response on success.
     */
    private AuthFlowListener host;

    /**
     * Enables continue when the username has at least min_username_length characters and the SSN
     * has at least max_ssn_length characters; content is not checked here. For example, with a
     * minimum of 6, "alice" keeps the button disabled.
     */
    private void updateContinueButton() {
        String username = usernameEditText.getText().toString();
        String ssn = ssnEditText.getText().toString();

        int minUserNameLength = getResources().getInteger(R.integer.min_username_length);
        int minSsnLength = getResources().getInteger(R.integer.max_ssn_length);
        if (username.length() >= minUserNameLength && ssn.length() >= minSsnLength) {
            continueButton.setEnabled(true);
        }
        else {
            continueButton.setEnabled(false);
        }
    }

    /**
     * Button action for server error dialogs other than E206; it navigates back through the
     * activity.
     */
    private void onDialogDismissed(DialogInterface dialog, int which) {
        activity.onBackPressed();
    }

    private void onContinueClicked(View v) {
        submitForm();
    }

    private void onWhySsnClicked(View v) {
        activity.showInfoDialog(getString(R.string.why_ssn_need_title), getString(R.string.why_ssn_need_description), "", null);
    }

    /**
     * Shared by both fields, so each edit re-runs the length check.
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
     * When the username loses focus, validates it untrimmed, shows or clears the error and moves
     * the cursor to the end.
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
     * On send, done, next or go, trims the username and validates it, even when empty. It then
     * writes the trimmed text back, which also fires the text watcher, and sets the cursor at the
     * end of the new text. Returning false lets the keyboard's default action still run.
     */
    private boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId  == EditorInfo.IME_ACTION_SEND ||
                actionId  == EditorInfo.IME_ACTION_DONE ||
                actionId  == EditorInfo.IME_ACTION_NEXT ||
                actionId  == EditorInfo.IME_ACTION_GO) {


            String input = usernameEditText.getText().toString().trim();

            ErrorInfo usernameStatus = validator.validateUsername(input, getActivity().getApplicationContext());
            if (usernameStatus.isValid()) {
                usernameLayout.setError(null);
            } else {
                usernameLayout.setError(usernameStatus.getTitle());
            }

            usernameEditText.setText(input);
            int length = input.length();
            usernameEditText.setSelection(length);
        }

        return false;
    }

    /**
     * Validates the SSN as typed on the same keyboard actions, even when empty, and leaves the
     * action unconsumed.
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
     * Runs the reset request off the main thread. If an exception stops the request, the progress
     * indicator is hidden and a service error is shown.
     */
    private class ResetPasswordTask extends AsyncTask<Void, Void, Void>
    {

        /**
         * Set on the background thread when the request throws. It is read in onPostExecute, which
         * AsyncTask runs on the main thread after doInBackground ends, so the UI work happens
         * there.
         */
        private boolean failed;

        private final String username;
        /**
         * Receives the SSN as formatted by validator.formatSsn in submitForm.
         */
        private final String password;

        ResetPasswordTask(String username, String password)
        {
            this.username = username;
            this.password = password;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                DeviceInfo2.INSTANCE.loadGuid(username);

                String key = StringUtils.toPreferenceKey(username);

                SharedPreferences sharedPref = SecurePreferences.getPreferences(getContext());
                // Looks up the device UUID stored under the username's preference key, lowercased
                // with Locale.US; an empty string is sent when none is stored.
                String deviceUuid = sharedPref.getString(key.toLowerCase(Locale.US), "");

                String telraNix = DeviceInfo2.INSTANCE.collectTelraNix(getActivity());

                // The fragment is the listener, so the reply arrives in onResetPasswordSuccess or
                // onResetPasswordFailure.
                ResetPasswordPresenter resetPasswordPresenter = new ResetPasswordPresenter(ResetPasswordFragment.this);
                resetPasswordPresenter.resetPassword(username, password, deviceUuid, telraNix);

            }
            catch (Exception e) {
                Logger.error("ResetPasswordTask", e.getMessage(), e);
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When the request did not throw, nothing happens here because the presenter reports
            // through the listener. On failure, the activity check skips the UI work once the
            // fragment is destroyed.
            if (failed && activity != null) {
                activity.hideProgress();
                onResetPasswordFailure();
            }
        }
    }

    /**
     * Validates the trimmed username and the SSN and marks both fields in one pass. Only when both
     * pass does it show progress and start the task with the trimmed username and the formatted
     * SSN.
     */
    private void submitForm()
    {
        String input = usernameEditText.getText().toString().trim();
        ErrorInfo usernameStatus = validator.validateUsername(input, getActivity().getApplicationContext());
        if (usernameStatus.isValid()) {
            usernameLayout.setError(null);
        }
        else {
            usernameLayout.setError(usernameStatus.getTitle());
        }

        int length = usernameEditText.getText().toString().trim().length();
        usernameEditText.setSelection(length);

        String ssn = ssnEditText.getText().toString();
        ErrorInfo ssnStatus = validator.validateSsn(ssn, getActivity().getApplicationContext());
        if (ssnStatus.isValid()) {
            ssnLayout.setError(null);
        }
        else {
            ssnLayout.setError(ssnStatus.getTitle());
        }

        if (usernameStatus.isValid() && ssnStatus.isValid())
        {
            activity.showProgress(false);

            ResetPasswordTask resetPasswordTask = new ResetPasswordTask(usernameEditText.getText().toString().trim(), validator.formatSsn(ssnEditText.getText().toString()));
            resetPasswordTask.execute();
        }
    }

    /**
     * Called by the presenter, and returns early once the activity is cleared. E206 shows the
     * locally looked-up SSN_INVALID error. Any other error code shows the server's title and
     * message as fatal, with a button action that navigates back. A response with no error goes to
     * the host, and a null one shows the apology error after progress has been hidden.
     */
    @Override
    public void onResetPasswordSuccess(DefaultingJsonObject responseJson)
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
                if (authenticationResponse.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E206")) {
                    ServiceError error = AppSession.lookupError("SSN_INVALID");
                    activity.showErrorDialog(error.getTitle(), error.getMessage(), null, error.isFatal(), getActivity(), null, null);
                }
                else {
                    activity.showErrorDialog(authenticationResponse.getError().getTitle(), authenticationResponse.getError().getMessage(), null, true, getActivity(), (dialog, which) -> onDialogDismissed(dialog, which), null);

                }
            }
            else {
                host.onPasswordCreated(authenticationResponse);
            }
        }
        else
        {
            activity.showServiceError(ServiceError.apologyError(), getActivity(), null);
        }

    }

    /**
     * Both casts require a LoginActivity host that implements AuthFlowListener; otherwise they
     * throw ClassCastException.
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
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Sends an accessibility event from the window's decor view before the layout is inflated.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(32);

        View view =  inflater.inflate(R.layout.fragment_reset_password, container, false);

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Drawables are unbound while the activity reference still exists, since the call goes
        // through it.
        if (activity != null && getView() != null)
        {
            activity.unbindDrawables(getView());
        }

        // References are cleared on destroy; a late presenter reply is ignored once the activity
        // is null.
        activity = null;

        usernameLayout = null;
        ssnLayout = null;
        usernameEditText = null;
        ssnEditText = null;
        continueButton = null;
        validator = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Records the Reset Password screen state on every resume.
        AnalyticsTracker.getInstance().trackState("Reset Password", "Login", "");
    }

    /**
     * Binds the views and wires the listeners. Continue starts disabled until the text watcher
     * enables it, and the username gets a max_username_length filter and the validator's
     * whitespace filter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        usernameLayout = view.findViewById(R.id.username_input_layout);
        ssnLayout = view.findViewById(R.id.ssn_input_layout);

        usernameEditText = view.findViewById(R.id.username_edittext);
        ssnEditText = view.findViewById(R.id.ssn_edittext);

        TextView whySsnText = view.findViewById(R.id.why_ssn_need);

        continueButton = view.findViewById(R.id.reset_password_continue_button);
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(v -> onContinueClicked(v));

        usernameEditText.setFilters(new InputFilter[]{InputValidator.maxLengthFilter(getResources().getInteger(R.integer.max_username_length)),
                InputValidator.noWhitespaceFilter()});

        whySsnText.setOnClickListener(v -> onWhySsnClicked(v));

        usernameEditText.addTextChangedListener(textWatcher);
        usernameEditText.setOnFocusChangeListener(usernameFocusListener);
        usernameEditText.setOnEditorActionListener((v, actionId, event) -> onUsernameEditorAction(v, actionId, event));
        ssnEditText.addTextChangedListener(textWatcher);
        ssnEditText.setOnFocusChangeListener(ssnFocusListener);
        ssnEditText.setOnEditorActionListener((v, actionId, event) -> onSsnEditorAction(v, actionId, event));
    }

    /**
     * Shows the apology service error unless the activity is cleared. It does not hide progress
     * itself; onPostExecute does that before calling it.
     */
    @Override
    public void onResetPasswordFailure()
    {
        if (activity == null) {
            return;
        }

        activity.showServiceError(ServiceError.apologyError(), getActivity(), null);
    }

}
