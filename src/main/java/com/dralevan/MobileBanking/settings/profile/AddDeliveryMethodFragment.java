/*
 * Lets the user add an email address or phone number as a delivery method after confirming their
 * current password. Both fields are checked on focus loss, on keyboard actions and again on Save.
 * The Save button stays disabled until the password reaches the minimum length and the contact
 * text passes the email-or-phone check. A valid save sends the validator's result and the password
 * to the auth manager in AddDeliveryMethodTask, which closes the screen on success or shows a
 * dialog for the returned error. The validator is created in onCreateView, before onViewCreated
 * attaches the listeners that use it.
 */
package com.dralevan.MobileBanking.settings.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.dashboard.ui.profile.ProfileFragment;
import app.injection3.SupportedCarriersFragment2;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.account.support.Logger;
import app.alerts.Dialogs;
import app.auth3.AppSession;
import app.bank.data.DeliveryMethod;
import app.bank.data.ErrorInfo;
import app.bank.data.ServiceError;
import app.system.InputValidator;
import app.tracking2.AnalyticsTracker;

public class AddDeliveryMethodFragment extends BaseFragment2 {

    private TextInputLayout currentPasswordLayout;
    private TextInputEditText passwordEditText;
    private TextInputLayout emailLayout;
    private TextInputEditText emailEditText;
    private Button saveButton;

    private InputValidator validator;

    /**
     * Both fields share this watcher, so any edit to either one rechecks the Save button. The
     * setText calls made after a successful validation also pass through here.
     */
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButtonState();
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) { }
    };

    /**
     * Enables Save only when both tests pass: the password has at least min_password_length
     * characters and the contact text passes isEmailOrPhone. For example, if that resource held 8,
     * a 7-character password keeps the button disabled whatever the contact text is. This is a
     * quicker gate than the full validation that saveDeliveryMethod runs again.
     */
    private void updateSaveButtonState() {
        if (passwordEditText.getText().toString().length() >= getResources().getInteger(R.integer.min_password_length)) {
            if (validator.isEmailOrPhone(emailEditText.getText().toString()))
                saveButton.setEnabled(true);
            else
                saveButton.setEnabled(false);
        } else
            saveButton.setEnabled(false);
    }

    /**
     * Validates the password only when the field loses focus, so errors don't appear while typing.
     * A valid result clears any earlier error on the layout.
     */
    private final View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                String password = passwordEditText.getText().toString();
                ErrorInfo error = validator.validatePassword(password, getActivity().getApplicationContext());

                if (error.isValid())
                    currentPasswordLayout.setError(null);
                else
                    currentPasswordLayout.setError(error.getTitle());
            }
        }
    };

    /**
     * On focus loss, a valid result replaces the field's text with the validator's detail, moves
     * the cursor to the end, and fires inputWatcher through setText. An invalid result shows the
     * title as the layout error and leaves the text as typed.
     */
    private final View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {

                ErrorInfo error = validator.validateEmailOrPhone(emailEditText.getText().toString(), getActivity().getApplicationContext());
                if (error.isValid()) {
                    emailLayout.setError(null);
                    emailEditText.setText(error.getDetail());
                    emailEditText.setSelection(emailEditText.getText().toString().length());
                } else {
                    emailLayout.setError(error.getTitle());
                }
            }
        }
    };

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setupToolbar();

        validator = new InputValidator();

        // Pans the window instead of resizing it, so the focused field stays above the soft
        // keyboard. This changes the window of the whole host activity, not only this fragment.
        getActivity().getWindow()
                     .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return inflater.inflate(R.layout.fragment_add_delivery_method, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentPasswordLayout = (TextInputLayout) view.findViewById(R.id.current_password_text_input_layout);
        emailLayout = (TextInputLayout) view.findViewById(R.id.mobile_email_text_input_layout);

        emailEditText = (TextInputEditText) view.findViewById(R.id.mobile_email_edit_text);
        emailEditText.setFilters(new InputFilter[] {
                InputValidator.noWhitespaceFilter()});

        passwordEditText = (TextInputEditText) view.findViewById(R.id.current_password_edit_text);

        int maxLength = getResources().getInteger(R.integer.max_password_length);
        passwordEditText.setFilters(new InputFilter[] {InputValidator.maxLengthFilter(maxLength),
                                                       InputValidator.noWhitespaceFilter()});
        passwordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        emailEditText.addTextChangedListener(inputWatcher);
        emailEditText.setOnFocusChangeListener(emailFocusListener);
        emailEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEmailEditorAction(textView, actionId, keyEvent));


        passwordEditText.addTextChangedListener(inputWatcher);
        passwordEditText.setOnFocusChangeListener(passwordFocusListener);
        passwordEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onPasswordEditorAction(textView, actionId, keyEvent));


        saveButton = (Button) view.findViewById(R.id.delivery_method_save);
        // Starts disabled because nothing has been entered yet. Only inputWatcher can turn it on.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(v -> onSaveClicked(v));

        // The message data rates link opens the profile settings screen.
        TextView msgRateLink = (TextView) view.findViewById(R.id.message_data_rates);
        TextView supportedCarrier = (TextView) view.findViewById(R.id.supported_carriers);
        TextView whyPassword = (TextView) view.findViewById(R.id.why_current_password_need);

        msgRateLink.setOnClickListener(v -> onMessageDataRatesClicked(v));
        supportedCarrier.setOnClickListener(v -> onSupportedCarriersClicked(v));
        whyPassword.setOnClickListener(v -> onWhyPasswordNeededClicked(v));
    }

    /**
     * Runs the same check as emailFocusListener for the send, done, go and next actions. It
     * returns false so the keyboard action is not consumed and the system still performs its
     * default step, such as moving focus.
     */
    private boolean onEmailEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
            String email = emailEditText.getText().toString();
            ErrorInfo error = validator.validateEmailOrPhone(email, getActivity().getApplicationContext());

            if (error.isValid()) {
                emailLayout.setError(null);
                emailEditText.setText(error.getDetail());
                emailEditText.setSelection(emailEditText.getText().toString().length());
            } else
                emailLayout.setError(error.getTitle());
        }
        return false;
    }

    /**
     * Mirrors onEmailEditorAction for the password field. Returning false leaves the default
     * keyboard handling in place.
     */
    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
            String password = passwordEditText.getText().toString();
            ErrorInfo error = validator.validatePassword(password, getActivity().getApplicationContext());
            if (error.isValid())
                currentPasswordLayout.setError(null);
            else
                currentPasswordLayout.setError(error.getTitle());
        }
        return false;
    }

    private void onSaveClicked(View v) {
        saveDeliveryMethod();
    }

    private void onMessageDataRatesClicked(View v) {
        openProfileSettings();
    }

    private void onSupportedCarriersClicked(View v) {
        openSupportedCarriers();
    }

    private void onWhyPasswordNeededClicked(View v) {
        Dialogs.show(getString(R.string.why_password_need_title),
                            getString(R.string.why_password_need_description),
                            "",
                null, null, null);
    }

    /**
     * Validates both fields before deciding, rather than stopping at the first failure, so the
     * user sees every error at once. The task starts only when both pass. It builds the
     * DeliveryMethod from the validator's message and detail, with empty third and fourth
     * arguments. DeliveryMethodsFragment fills those two slots with the nickname and id when it
     * parses the server list.
     */
    private void saveDeliveryMethod() {

        ErrorInfo emailError = validator.validateEmailOrPhone(emailEditText.getText().toString(), getActivity().getApplicationContext());
        if (emailError.isValid()) {
            emailLayout.setError(null);
            emailEditText.setText(emailError.getDetail());
            emailEditText.setSelection(emailEditText.getText().toString().length());
        } else {
            emailLayout.setError(emailError.getTitle());
        }

        final String password = passwordEditText.getText().toString();
        ErrorInfo passwordError = validator.validatePassword(password, getActivity().getApplicationContext());
        if (passwordError.isValid())
            currentPasswordLayout.setError(null);
        else
            currentPasswordLayout.setError(passwordError.getTitle());

        if(emailError.isValid() && passwordError.isValid()) {
            new AddDeliveryMethodTask(new DeliveryMethod(emailError.getMessage(), emailError.getDetail(), "", ""), password).execute();
        }
    }



    private void openProfileSettings() {
        ProfileFragment settings = new ProfileFragment();
        Dialogs.showFragment(settings, true);
    }

    private void openSupportedCarriers() {
        SupportedCarriersFragment2 carriers = new SupportedCarriersFragment2();
        Dialogs.showFragment(carriers, true);
    }

    @Override protected String getTitle() {
        return getString(R.string.add_delivery_method_title);
    }

    /**
     * Posts the new delivery method on a worker thread. onPreExecute and onPostExecute run on the
     * main thread, so the progress and result dialogs are shown from there.
     */
    class AddDeliveryMethodTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

        final DeliveryMethod deliveryMethod;
        final String password;

        AddDeliveryMethodTask(DeliveryMethod deliveryMethod, String password) {
            this.deliveryMethod = deliveryMethod;
            this.password = password;
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
            Dialogs.showProgress(false);
        }

        /**
         * Any exception from the call is logged and becomes a null result, which onPostExecute
         * reports with the generic error.
         */
        @Override protected DefaultingJsonObject doInBackground(Void... voids) {
            DefaultingJsonObject response = null;
            try {
                response = AppSession.getInstance().getAuthManager().addDeliveryMethod(deliveryMethod, password); //Add Delivery method
            } catch (Exception ex) {
                Logger.error("AddDeliveryMethodsTask", ex.getMessage(), ex);
            }
            return response;
        }

        /**
         * Success pops this screen off the back stack. For PRFL_UPDT_E112 and PRFL_ADD_E126, the
         * message comes from AppSession.lookupError with the same code. PRFL_ADD_E122 is shown as
         * the INVALID_EMAIL entry instead. Any other code shows the error object from the
         * response. Codes are compared without regard to case.
         */
        @Override protected void onPostExecute(DefaultingJsonObject result) {
            Dialogs.hideProgress();
            if (result != null) {
                ApiResponse response = new ApiResponse(result);
                if (response.getError() == null) {
                    Dialogs.popBackStack();
                }
                else {
                    if (response.getError().getCode().equalsIgnoreCase("PRFL_UPDT_E112")){
                        ServiceError error = AppSession.lookupError(response.getError().getCode());
                        Dialogs.showError(error, getActivity(), null);
                    }
                    else if (response.getError().getCode().equalsIgnoreCase("PRFL_ADD_E126")){
                        ServiceError error = AppSession.lookupError(response.getError().getCode());
                        Dialogs.showError(error, getActivity(), null);
                    }
                    else if (response.getError().getCode().equalsIgnoreCase("PRFL_ADD_E122")){
                        ServiceError error = AppSession.lookupError("INVALID_EMAIL");
                        Dialogs.showError(error, getActivity(), null);
                    }

                    else
                        Dialogs.showError(response.getError(), getActivity(), null);
                }
            } else
                Dialogs.showError(ServiceError.genericError(), getActivity(), null);
        }
    }

    /**
     * Hides the soft keyboard when leaving, so it does not stay open over the next screen.
     */
    @Override public void onPause() {
        super.onPause();
        Dialogs.hideKeyboard(getView());
    }

    /**
     * Reports the screen to analytics each time it comes to the front, not only when it is first
     * created.
     */
    @Override public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackState("Security Code Delivery:Add Delivery Method",
                "Settings", "Profile");
    }
}
