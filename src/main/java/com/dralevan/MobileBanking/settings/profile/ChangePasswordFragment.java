/*
 * Validates a password-change form and sends it to the auth manager on a background task. A shared
 * text watcher enables the submit button only while every field meets its minimum length. Pressing
 * the button runs the validator's full checks, shows each field's result on its layout, and starts
 * ChangePasswordTask only when all four pass. The task shows a progress dialog and calls
 * changePassword off the main thread. Back on the main thread it either goes back on success or
 * shows the server's error or a generic one.
 */
package com.dralevan.MobileBanking.settings.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.support.Logger;
import app.alerts.Dialogs;
import app.auth3.AppSession;
import app.bank.data.ErrorInfo;
import app.bank.data.ServiceError;
import app.system.InputValidator;

/**
 * Form for changing the password from the profile: the current password, the new one entered
 * twice and a new hint, sent through the auth manager's change-password request.
 */
public class ChangePasswordFragment extends BaseFragment2 {

    private TextInputLayout currentPasswordLayout;
    private TextInputEditText currentPasswordEditText;
    private TextInputLayout newPasswordLayout;
    private TextInputEditText newPasswordEditText;
    private TextInputLayout reEnterPasswordLayout;
    private TextInputEditText reEnterPasswordEditText;
    private TextInputLayout passwordHintLayout;
    private TextInputEditText passwordHintEditText;
    private Button changePasswordButton;

    /**
     * Created in onCreateView, before any click can reach changePassword.
     */
    private InputValidator validator;

    /**
     * All fields share this watcher, so any edit re-checks whether the button may be enabled.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        // Runs on every keystroke in any of the four fields.
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonState();
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) { }
    };

    /**
     * A length gate only: the three passwords need the minimum password length and the hint the
     * minimum hint length; the full checks run on submit.
     */
    private void updateButtonState() {
        // For example, with a minimum of 8, seven characters in any one password field keep the
        // button disabled, whatever the others hold.
        int minPassword = getResources().getInteger(R.integer.min_password_length);
        changePasswordButton.setEnabled(currentPasswordEditText.getText().toString().length() >= minPassword
                && newPasswordEditText.getText().toString().length() >= minPassword
                && reEnterPasswordEditText.getText().toString().length() >= minPassword
                && passwordHintEditText.getText().toString().length() >= getResources().getInteger(R.integer.min_password_hint_length));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setupToolbar();

        validator = new InputValidator();

        // Fields are looked up in onViewCreated, once this layout is attached.
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentPasswordLayout = (TextInputLayout) view.findViewById(R.id.current_password_text_input_layout);
        currentPasswordEditText = (TextInputEditText) view.findViewById(R.id.current_password_edit_text);
        newPasswordLayout = (TextInputLayout) view.findViewById(R.id.new_password_text_input_layout);
        newPasswordEditText = (TextInputEditText) view.findViewById(R.id.new_password_edit_text);
        reEnterPasswordLayout = (TextInputLayout) view.findViewById(R.id.re_enter_new_password_text_input_layout);
        reEnterPasswordEditText = (TextInputEditText) view.findViewById(R.id.re_enter_new_password_edit_text);
        passwordHintLayout = (TextInputLayout) view.findViewById(R.id.password_hint_text_input_layout);
        passwordHintEditText = (TextInputEditText) view.findViewById(R.id.password_hint_edit_text);
        changePasswordButton = (Button) view.findViewById(R.id.change_password_button);

        // Only the three password fields get the filters. setFilters replaces any filters from the
        // layout, and typed whitespace or characters past the maximum are dropped before the
        // watcher sees them.
        int maxLength = getResources().getInteger(R.integer.max_password_length);
        for (TextInputEditText password : new TextInputEditText[] {currentPasswordEditText, newPasswordEditText, reEnterPasswordEditText}) {
            password.setFilters(new InputFilter[] {InputValidator.maxLengthFilter(maxLength),
                                                   InputValidator.noWhitespaceFilter()});
            password.addTextChangedListener(inputWatcher);
        }
        // The hint is watched for the length gate but is not filtered.
        passwordHintEditText.addTextChangedListener(inputWatcher);

        // Starts disabled because the fields start empty and no text change has fired yet.
        changePasswordButton.setEnabled(false);
        changePasswordButton.setOnClickListener(v -> changePassword());
    }

    /** Shows the check's message on the field's layout, or clears it when the check passed. */
    private boolean showResult(TextInputLayout layout, ErrorInfo result) {
        // A null error clears the message left by an earlier failed submit.
        layout.setError(result.isValid() ? null : result.getTitle());
        return result.isValid();
    }

    /**
     * Every field is checked, so each error label is refreshed, before any request is made.
     */
    private void changePassword() {
        final String currentPassword = currentPasswordEditText.getText().toString();
        final String newPassword = newPasswordEditText.getText().toString();
        final String hint = passwordHintEditText.getText().toString();

        // Each check is stored in its own variable rather than chained with &&, so a failure does
        // not skip the later checks.
        boolean currentValid = showResult(currentPasswordLayout, validator.validatePassword(currentPassword, getActivity().getApplicationContext()));
        boolean newValid = showResult(newPasswordLayout, validator.validateNewPassword(newPassword, getActivity().getApplicationContext()));
        // The re-entered password is checked against the new one, not on its own.
        boolean reEnterValid = showResult(reEnterPasswordLayout, validator.validatePasswordReenter(newPassword, reEnterPasswordEditText.getText().toString(), getActivity().getApplicationContext()));
        // The hint is checked together with the new password.
        boolean hintValid = showResult(passwordHintLayout, validator.validatePasswordHint(hint, getActivity().getApplicationContext(), newPassword));

        // Nothing is sent unless all four checks pass; otherwise the form stays open with its
        // error labels.
        if (currentValid && newValid && reEnterValid && hintValid) {
            new ChangePasswordTask(currentPassword, newPassword, hint).execute();
        }
    }

    @Override protected String getTitle() {
        return getString(R.string.change_password_title);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread. As an inner class, it holds this fragment until it finishes.
     */
    class ChangePasswordTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

        final String currentPassword;
        final String newPassword;
        final String hint;

        ChangePasswordTask(String currentPassword, String newPassword, String hint) {
            this.currentPassword = currentPassword;
            this.newPassword = newPassword;
            this.hint = hint;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            Dialogs.showProgress(false);
        }

        @Override protected DefaultingJsonObject doInBackground(Void... voids) {
            DefaultingJsonObject response = null;
            try {
                // Any exception is logged and leaves the result null, which onPostExecute treats
                // as a generic failure.
                response = AppSession.getInstance().getAuthManager().changePassword(currentPassword, newPassword, hint);
            } catch (Exception ex) {
                Logger.error("ChangePasswordTask", ex.getMessage(), ex);
            }
            return response;
        }

        @Override protected void onPostExecute(DefaultingJsonObject result) {
            // The progress dialog is hidden before any error dialog, whatever the outcome.
            Dialogs.hideProgress();
            if (result != null) {
                ApiResponse response = new ApiResponse(result);
                // A response without an error counts as success.
                if (response.getError() == null) {
                    // Success returns to the previous screen (the host's back: the screen below, or the
                    // screen that opened the host).
                    getActivity().onBackPressed();
                } else {
                    Dialogs.showError(response.getError(), getActivity(), null);
                }
            } else {
                // A null result means the request threw, so there is no server error to show.
                Dialogs.showError(ServiceError.genericError(), getActivity(), null);
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay up over the next screen.
        Dialogs.hideKeyboard(getView());
    }
}
