/*
 * Lets a user enter a one-time code and verifies it with the session's auth manager. submitOtp
 * checks the entry locally, then VerifyOtpTask calls verifyOtp off the main thread.
 * handleVerifyResult then either marks the OTP as verified and hands the response to the
 * AuthFlowListener, or shows or forwards the error. The resend button runs ResendOtpTask, which
 * reloads OTP delivery preferences and passes the delivery methods back to the listener. The
 * contact is supplied through setContactInfo before the view is built, the session comes from
 * onActivityCreated, the host activity from onViewCreated, and onDestroy drops them.
 */
package com.dralevan.MobileBanking.authentication;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import app.system.DeviceInfo2;
import app.account.support.Logger;
import app.bank.data.AuthenticationResponse;
import app.bank.data.DeliveryMethod;
import app.bank.data.MfaResponse;
import app.bank.data.ServiceError;
import app.auth3.AppSession;
import app.analytics5.Tracker;
import app.tracking2.AnalyticsTracker;

public class RsaVerifyOtpFragment extends Fragment implements DialogInterface.OnClickListener {
    private TextView contactText;
    private EditText codeEntry;
    private Button submitButton;
    /**
     * Set by setContactInfo and read only in onViewCreated, so it must be set before the view is
     * created.
     */
    private DeliveryMethod contactInfo;
    private AuthFlowListener callback;
    private ServiceError pendingError;
    /**
     * The session singleton, fetched in onActivityCreated. It stays null if that lookup threw.
     */
    private AppSession appManager;
    /**
     * Assigned in onViewCreated rather than onAttach, and cleared in onDestroy. Background results
     * use it from the main thread.
     */
    private LoginActivity loginActivity;

    private void initOtpState() {
    }

    void onSubmitClicked(View view) {
        // Submits nothing when the field is gone or has no text.
        if (codeEntry != null && codeEntry.getText() != null) {
            submitOtp(codeEntry.getText().toString());
        }
    }

    private void onResendClicked(View view) {
        AnalyticsTracker.getInstance().trackState("OTP Resend Dialog", "Login", "OTP");
        loginActivity.showProgressDialog(false);
        new ResendOtpTask().execute();
    }

    /**
     * Returns false in every case, so the editor's default handling still runs after a submit
     * triggered by Enter or the done action.
     */
    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (view != null && view.getText() != null ) {
            String t = view.getText().toString();
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                submitOtp(t);
            }
        }
        return false;
    }
    void clearCodeOnUiThread() {
        // Posts the clear to the main thread because VerifyOtpTask calls it from its background
        // thread; callers already on the main thread use the same path. The fragment must still be
        // attached.
        getActivity().runOnUiThread(() -> clearCodeEntry());
    }
    private void clearCodeEntry() {
        codeEntry.setText("");
        // Disables submit directly, which is the same state the text watcher sets for an empty
        // field.
        submitButton.setEnabled(false);
    }

    void showKeyboard() {
        // Any exception, such as when the fragment has no activity, is swallowed, so a posted call
        // after detaching does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInputFromWindow(codeEntry.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
            }
            codeEntry.requestFocus();
        } catch (Exception ignored) {
        }

    }

    void hideKeyboard() {
        // Does nothing before onViewCreated or after onDestroy, while loginActivity is null.
        if (loginActivity != null) {
            InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(codeEntry.getWindowToken(), 0);
            }
        }
    }

    private String fetchDeviceToken(Context context) {
        // Initializes the Tracker with the application before reading its current id. That id is
        // sent as the device token along with the code.
        Application x = (Application) context.getApplicationContext();
        Tracker.init(x);
        return Tracker.getCurrentId();
    }

    /**
     * Fetches OTP preferences off the main thread. The progress dialog shown by onResendClicked is
     * hidden either in handleResendResult or, on an exception, in the catch block.
     */
    private class ResendOtpTask extends AsyncTask<Void, Void, Void> {

        private void handleResendResult(MfaResponse response) {
            loginActivity.hideProgressDialog();
            // Error routing: the three USB_BUS codes go to the listener, 1000 and 1011 (matched
            // exactly, case-sensitive) show the service error, and any other error only clears the
            // entered code.
            if (response.getError() != null) {
                if (response.getError().getCode() != null &&
                        (response.getError().getCode().equalsIgnoreCase("USB_BUS_218") ||
                                response.getError().getCode().equalsIgnoreCase("USB_BUS_219")
                                || response.getError().getCode().equalsIgnoreCase("USB_BUS_228"))) {
                    callback.onErrorDialogDismissed(response.getError());
                } else if (response.getError().getCode() != null && (response.getError().getCode().equals("1000") || response.getError().getCode().equals("1011"))) {
                    loginActivity.showServiceError(response.getError());
                } else {
                    clearCodeOnUiThread();
                }
            } else if (response.getStatusCode() == 0) {
                hideKeyboard();
                callback.onDeliveryMethodsLoaded(response.getDeliveryMethods(), response.isMfaSuppressed());
            } else {
                loginActivity.showServiceError(ServiceError.apologyError());
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                final AppSession appManager = AppSession.getInstance();
                MfaResponse response = appManager.getAuthManager().getOtpPreferences();
                // The response is handled on the UI thread. If the fragment has detached,
                // getActivity() is null and the resulting exception is logged.
                getActivity().runOnUiThread(() -> handleResendResult(response));
            } catch (Exception ex) {
                Logger.error("RSAVerifyOTPFragment", "Exception while updating OTP Preferences:: " + ex.getMessage(), ex);
                // Copied to a local so the posted lambda uses the activity seen at this moment,
                // not a field that onDestroy may null first.
                final LoginActivity activity = loginActivity;
                if (activity != null) {
                    activity.runOnUiThread(() -> activity.hideProgressDialog());
                }
            }

            return null;
        }
    }

    private class VerifyOtpTask extends AsyncTask<String, Void, DefaultingJsonObject> {
        /**
         * The result is kept in this field and read in onPostExecute. doInBackground always
         * returns null, so the onPostExecute argument is not used.
         */
        DefaultingJsonObject result = null;
        boolean failed = false;


        @Override
        protected DefaultingJsonObject doInBackground(String... strings) {
            // Expects the code at index 0 and the device token at index 1.
            int codeLength = strings[0].length();
            String otpCode = strings[0];
            String deviceToken = strings[1];

            // A code of five characters or fewer skips the call. That leaves result null and
            // failed false, which handleVerifyResult turns into the apology alert. submitOtp
            // already rejects codes shorter than six.
            if (codeLength > 5) {
                try {
                    String authContext = DeviceInfo2.INSTANCE.collectTelraNix(getActivity());
                    result = appManager.getAuthManager().verifyOtp(otpCode, authContext,deviceToken);
                } catch (Exception ex) {
                    // On failure the code is cleared and result stays null. onPostExecute then
                    // shows the apology error.
                    clearCodeOnUiThread();
                    failed = true;
                    Logger.error("RSAVerifyOTPFragment", "Exception while getting Authentication manager instance:: " + ex.getMessage(), ex);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(DefaultingJsonObject defaultingJsonObject) {
            super.onPostExecute(defaultingJsonObject);
            // A thrown exception shows the apology service error. A null result without a failure
            // goes through handleVerifyResult to its own apology alert.
            if (failed) {
                loginActivity.showServiceError(ServiceError.apologyError());
            } else {
                handleVerifyResult(result);
            }
        }
    }

    public void setContactInfo(DeliveryMethod contactInfo) {
        this.contactInfo = contactInfo;
    }

    private void handleVerifyResult(DefaultingJsonObject result) {
        if (result != null) {
            AuthenticationResponse response = new AuthenticationResponse(result, result.getStatus());
            // On any error, the code is cleared and the error response is stored in the session
            // before it is routed.
            if (response.getError() != null) {
                clearCodeOnUiThread();
                appManager.getAuthManager().setSessionResponse(response);
                // Six codes, compared without regard to case, hide progress and go to the
                // listener. Every other error is shown by the activity.
                if (response.getError().getCode().equalsIgnoreCase("USB_BUS_218") ||
                        response.getError().getCode().equalsIgnoreCase("USB_BUS_219") ||
                        response.getError().getCode().equalsIgnoreCase("USB_BUS_228") ||
                        response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E210") ||
                        response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E211") ||
                        response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E202")) {
                    loginActivity.hideProgressDialog();
                    callback.onErrorDialogDismissed(response.getError());
                } else {
                    loginActivity.showServiceError(response.getError());
                }
            } else {
                // Marks the OTP as verified in the session before handing the response on.
                appManager.getAuthManager().setOtpVerified(true);
                callback.onPasswordCreated(response);
            }
        } else {
            loginActivity.showErrorAlert(ServiceError.apologyError(),getActivity(),null);
        }
    }

    private void submitOtp(String otpCode) {
        // Progress and the keyboard are handled first. Each local rejection below hides the
        // progress dialog again and shows an alert with this fragment as its click listener.
        loginActivity.showProgressDialog(false);
        hideKeyboard();
        if (TextUtils.isEmpty(otpCode))
        {
            loginActivity.hideProgressDialog();
            ServiceError blankOTPError =  AppSession.lookupError("BLANK_OTP");
            ((BaseActivity) getActivity()).showAlertDialog(blankOTPError.getTitle(), blankOTPError.getMessage(), null, blankOTPError.isFatal(), getActivity(), this, null);
        }
        else if (otpCode.equals("25597")) {
            loginActivity.hideProgressDialog();
            ServiceError error = AppSession.lookupError("SHORT_CODE_ENTERED");
            ((BaseActivity) getActivity()).showAlertDialog(error.getTitle(), error.getMessage(), null, error.isFatal(), getActivity(), this, null);
        }
         else if (otpCode.length() < 6) {
            // Example: "12345" reaches here with length 5 and gets CODE_LESS_THAN_SIX, while
            // "123456" passes all three checks and is sent for verification.
            loginActivity.hideProgressDialog();
            ServiceError codeTooShortError = AppSession.lookupError("CODE_LESS_THAN_SIX");
            ((BaseActivity) getActivity()).showAlertDialog(codeTooShortError.getTitle(), codeTooShortError.getMessage(), null, codeTooShortError.isFatal(), getActivity(), this, null);
        }
        else {
            // The device token is read on the main thread and passed as the second task argument.
            new VerifyOtpTask().execute(otpCode, fetchDeviceToken(getContext()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the session lookup throws, appManager stays null and the error is only logged.
        try {
            appManager = AppSession.getInstance();

        } catch (Exception ex) {
            Logger.error("RSAVerifyOTPFragment", getResources().getString(R.string.exception_appmanager_instance) + ":: " + ex.getMessage(), ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement AuthFlowListener.
        callback = (AuthFlowListener) context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Cancels the alert first. When pendingError is set, the three USB_BUS codes tell the
        // listener with a null error, and any other code clears the entry.
        dialog.cancel();
        if (pendingError != null) {
            if (pendingError.getCode().equalsIgnoreCase("USB_BUS_218") ||
                    pendingError.getCode().equalsIgnoreCase("USB_BUS_219") ||
                    pendingError.getCode().equalsIgnoreCase("USB_BUS_228")) {
                callback.onErrorDialogDismissed(null);
            } else {
                clearCodeOnUiThread();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_verify_otp, container, false);
    }

    /**
     * References are dropped so the destroyed view tree and activity are not held. Drawables are
     * unbound in onDestroyView, while the view still exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loginActivity = null;
        appManager = null;
        contactInfo = null;
        contactText = null;
        codeEntry = null;
        pendingError = null;
        submitButton = null;
    }

    @Override
    public void onDestroyView() {
        // loginActivity is null before onViewCreated, so unbinding is skipped in that case.
        if (loginActivity != null && getView() != null) {
            loginActivity.unbindDrawables(getView());
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackState("Verification Needed", "Login", "OTP");
        initOtpState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws if the host is not a LoginActivity.
        loginActivity = (LoginActivity) getActivity();
        loginActivity.setTitle(R.string.loginRSAEnterCodeTitle);
        // Rebuilds the options menu for this screen.
        getActivity().invalidateOptionsMenu();
        submitButton = view.findViewById(R.id.btn_rsaverify_submit);
        // Stays disabled until the watcher sees text.
        submitButton.setEnabled(false);
        contactText = view.findViewById(R.id.textview_rsaverify_contact);
        if (contactInfo != null) {
            contactText.setText(contactInfo.getContact());
        }

        codeEntry = view.findViewById(R.id.editText_rsaverify_codeentry);
        codeEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
               //Do Nothing
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
             //Do Nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables submit for any non-empty text. Length is checked only in submitOtp.
                if (TextUtils.isEmpty(editable))

                    submitButton.setEnabled(false);
                else
                    submitButton.setEnabled(true);
            }

        });
        codeEntry.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        // Posted so the keyboard request runs after the view is attached and has a window token.
        codeEntry.post(() -> showKeyboard());

        submitButton.setOnClickListener((v) -> onSubmitClicked(v));

        Button resendButton = view.findViewById(R.id.btn_rsaverify_resend_code);
        resendButton.setOnClickListener((v) -> onResendClicked(v));

        // contactInfo is set through setContactInfo before the view is created. When it is
        // missing, the email layout is not applied.
        if (contactInfo != null && contactInfo.getType().equals("EMAIL")) {
            // For email delivery, the still-waiting text is replaced and both instruction lines
            // and both bullets are hidden.
            TextView stillWaitingText = view.findViewById(R.id.textView_rsaverify_stillwaiting);
            stillWaitingText.setText(R.string.loginRSAOptInEmail);
            //remove text items
            view.findViewById(R.id.textview_rsaverify_opt_in_instruction2).setVisibility(View.GONE);
            view.findViewById(R.id.textView_bullet1).setVisibility(View.GONE);
            view.findViewById(R.id.textview_rsaverify_opt_in_instruction1).setVisibility(View.GONE);
            view.findViewById(R.id.textView_bullet2).setVisibility(View.GONE);
        }
    }
}
