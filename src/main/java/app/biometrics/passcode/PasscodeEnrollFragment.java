/*
 * Collects a new passcode twice and submits it once both entries match. A TextWatcher takes the
 * first entry automatically at six characters. The second entry is submitted with the Done button
 * or the keyboard's done/enter key. On a case-insensitive match, the signed challenge is saved and
 * the passcode goes to UpdatePasscodePresenter when the action is CHANGE, or to FourFieldPresenter
 * otherwise. Results return through the FourFieldViewActions and UpdatePasscodeCallback methods.
 * Success saves the enrollment and then either shows the success screen (standalone) or calls the
 * host's onRetry, while failures reset input to the first entry. onActivityCreated prepares the
 * device values that submitting relies on.
 */
package app.biometrics.passcode;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.alerts.Dialogs;
import app.enrollment.BiometricsEnrollPresenter;
import app.enrollment.UpdatePasscodeCallback;
import app.enrollment.UpdatePasscodePresenter;
import app.flow.FourFieldPresenter;
import app.flow.FourFieldView;
import app.auth3.AppSession;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import analytics.AnalyticsEvent;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.system.DeviceInfo2;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;
import messaging.api.ConversationListener;
import reporting.Analytics;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ServiceError;

/**
 * Lets the user enter a new passcode and confirm it.
 */

public class PasscodeEnrollFragment extends BaseFragment2 implements FourFieldView.FourFieldViewActions, UpdatePasscodeCallback {

    private final String TAG = PasscodeEnrollFragment.class.getSimpleName();
    private FourFieldView presenter;
    private TextView warningText;
    private EditText passcodeInput;
    private TextView userNameText;

    private Button doneButton;
    /**
     * 0 while waiting for the first entry and 1 after it is captured; it is reset to 0 in
     * onCreateView and on every reported failure.
     */
    private int attemptCount = 0;
    /**
     * Set in the same step that raises attemptCount to 1, and read only when attemptCount is at
     * least 1.
     */
    private String firstPasscode;
    private BiometricsHelper enrollHelper;
    private String deviceToken;
    /**
     * Empty until onActivityCreated fills it from StringUtils.
     */
    private String deviceIdentifier = "";
    /**
     * Built in onActivityCreated and handed to enrollHelper.startPasscodeAuthentication.
     */
    private com.qualevik.sdk.device.KeySigner daonDevice;
    private ConversationListener listener;
    private AppSession session;
    /**
     * True when the host does not implement ConversationListener, as decided in onAttach.
     */
    private boolean standalone;
    private String action;

    private void enableDoneButton() {
        doneButton.setEnabled(true);
    }

    /**
     * The Enter key or the IME done action submits and hides the keyboard, and returning true
     * consumes the event; other actions fall through to default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity",
                    "soft key done button clicked");

            submitPasscode();
            Dialogs.hideKeyboard(v);
            return true;
        }
        return false;
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            Dialogs.hideKeyboard(v);
        }
    }

    /**
     * Used as the error dialog's button callback so the keyboard returns for re-entry.
     */
    private void showKeyboardAfterDialog(DialogInterface dialogInterface, int i) {
        Dialogs.showKeyboard(passcodeInput);
    }

    public static PasscodeEnrollFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("action", type);
        PasscodeEnrollFragment fragment = new PasscodeEnrollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showPasscodeChangedAlert() {
        // This screen is popped before the message is shown, so the dialog appears over the
        // previous screen.
        Dialogs.popBackStack();
        Dialogs.showMessageDialog("", getResources().getString(R.string.biometrics_passcode_changed), null, false, getActivity());
    }

    private void navigateToEnrollSuccess() {
        if (getActivity().getCurrentFocus() != null) {
            hideKeyboard(getActivity().getCurrentFocus());
        }

        // The focused view's keyboard is hidden first, then this screen is popped and replaced by
        // the success screen in ENROLL mode.
        Dialogs.popBackStack();
        EnrollPasscodeSuccessFragment fragment = EnrollPasscodeSuccessFragment.newInstance("ENROLL");
        Dialogs.addFragment(fragment, true);
    }

    private void showEnrollError(ServiceError error) {
        // A null error, or one missing a title or message, gets a fixed generic dialog instead of
        // the error's own text.
        if (error == null || error.getTitle() == null || error.getMessage() == null) {
            AnalyticsTracker.getInstance().trackPageState("Biometrics",
                    "PasscodeActivity", "AuthenticatePassword",
                    AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "show generic error due to passcode enroll failed"));
            String title = "We Apologize";
            String message = "Our system has encountered an error we are unable to recover from and your request is temporarily unavailable. Please try again later or call us 24/7 for help.";
            Dialogs.showMessageDialog(title, message, null, false, getActivity());

            return;
        }

        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                "PasscodeActivity", "AuthenticatePassword",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "show  error due to passcode enroll failed"));

        // This one code is swapped for the session's lookup entry for the same code, whose title
        // and message are shown instead.
        if (error.getCode().equalsIgnoreCase("PROFILE_UPDATE_VAL_E102")) {
            error = AppSession.lookupError("PROFILE_UPDATE_VAL_E102");
        }

        ((RDSNBaseActivity) getActivity()).showErrorDialogFull(error.getTitle(), error.getMessage(), null, false, getActivity(), (dialogInterface, i) -> showKeyboardAfterDialog(dialogInterface, i), "");
    }

    private void submitPasscode() {
        String passcode = passcodeInput.getText().toString();
        // Entries under six characters are ignored here without any message; the TextWatcher
        // handles the warning for short input.
        boolean isValidPasscode = passcode.length() >= 6;
        if (isValidPasscode) {
            try {
                // For example, a first entry of 123456 takes the last branch and stores it. A
                // second 123456 matches and is submitted. A second 654321 takes the mismatch
                // branch and keeps attemptCount at 1, so the next try is compared with 123456
                // again.
                if (attemptCount >= 1 && firstPasscode.equalsIgnoreCase(passcode)) {
                    // The signed challenge is saved before either service call is started.
                    BiometricsHelper.savePasscodeChallenge(enrollHelper.getChallengeKey(), enrollHelper.getSignedChallenge());
                    Dialogs.showProgress(false);

                    if (action != null && action.equalsIgnoreCase("CHANGE")) {
                        Dialogs.showProgress(false);
                        // The CHANGE path reports back to this fragment through the
                        // UpdatePasscodeCallback methods.
                        new UpdatePasscodePresenter().updatePasscode(passcode, deviceToken, deviceIdentifier, this);
                    } else {
                        // The argument order is the device challenge key, the passcode, the device
                        // GUID and then the device identifier.
                        presenter.submit(enrollHelper.getDeviceChallengeKey(), passcode, deviceToken, deviceIdentifier);
                    }

                    warningText.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity",
                            "EnrollPasscode called Service");

                } else if (attemptCount >= 1 && !firstPasscode.equalsIgnoreCase(passcode)) {
                    // Clearing the field fires the TextWatcher with attemptCount at 1, which sets
                    // the enter-again warning; the next lines replace it with the red mismatch
                    // text.
                    passcodeInput.setText("");
                    warningText.setText(getString(R.string.biometrics_passcode_didnot_match));
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setTextColor(HtmlUtils.resolveColorInt(getContext(), com.dralevan.R.attr.textColorRed));
                    AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity",
                            "Passcode did not match");

                } else {
                    // Clearing here fires the TextWatcher while attemptCount is still 0, which
                    // writes the six-digit warning and disables Done; the following lines
                    // overwrite that warning before the count is raised.
                    passcodeInput.setText("");
                    warningText.setText(getString(R.string.biometrics_enter_passcode_again));
                    warningText.setTextColor(HtmlUtils.resolveColorInt(getContext(), com.dralevan.R.attr.textColorPrimary));
                    warningText.setVisibility(View.VISIBLE);
                    attemptCount = attemptCount + 1;
                    firstPasscode = passcode;

                    AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity",
                            "Enter your Passcode again.");
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void onUpdatePasscodeFailed(ServiceError error) {
        Dialogs.dismissProgress();
        // attemptCount is set to 0 before clearing, so the TextWatcher shows the six-digit warning
        // and the user starts again from the first entry.
        attemptCount = 0;
        passcodeInput.setText("");
        passcodeInput.setFocusable(true);
        Dialogs.showKeyboard(passcodeInput);
        showEnrollError(error);
    }

    @Override
    public void showFieldError(String response) {
        AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity",
                "receivedPasscodeEnrollResponse:Passcode Enroll success");

        BiometricsHelper passcodeEnrollHelper = new BiometricsHelper();
        // The response string is saved as the enrollment before the next screen is chosen.
        passcodeEnrollHelper.savePasscodeEnrollment(response);

        if (standalone) {
            navigateToEnrollSuccess();
        } else {
            // With a host, the enrollment is handed on through onRetry rather than by showing the
            // success screen.
            listener.onRetry();
        }
    }

    @Override
    public void onUpdatePasscodeSuccess() {
        Dialogs.dismissProgress();

        // With a host, success only dismisses the progress indicator.
        if (standalone) {
            showPasscodeChangedAlert();
        }
    }

    @Override
    public void hideLoading() {
        Dialogs.dismissProgress();
    }

    @Override
    public void hideProgress() {
        Dialogs.dismissProgress();
    }

    @Override
    public void showDialogError(ServiceError error) {
        // Same reset as onUpdatePasscodeFailed: with attemptCount back at 0, the next entry is
        // taken as a new first passcode.
        attemptCount = 0;
        passcodeInput.setText("");
        passcodeInput.setFocusable(true);
        Dialogs.showKeyboard(passcodeInput);
        showEnrollError(error);
    }

    @Override
    public void onRequestFailed() {
        Dialogs.dismissProgress();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            session = AppSession.getInstance();
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage(), e);
        }

        AuthenticationResponse authenticationResponse = session.getAuthManager().getSessionResponse();
        if (authenticationResponse != null) {
            // The username line is filled only when the session holds an authentication response.
            userNameText.setText(String.format("%s%s", "Username ", authenticationResponse.getUserNameHash()));
        }

        // deviceIdentifier, enrollHelper and deviceToken are set here, and submitPasscode reads
        // them, so submitting needs this method to have run.
        deviceIdentifier = StringUtils.getDeviceIdentifier(getActivity());
        enrollHelper = new BiometricsHelper();
        deviceToken = DeviceInfo2.INSTANCE.getGuid();

        try {
            daonDevice = new com.qualevik.sdk.device.KeySigner(getActivity().getApplicationContext(), "device",
                    enrollHelper.getPassword(), 0);

        } catch (Exception e) {
            Analytics.logException(e);
            Logger.logError(TAG, e.getMessage(), e);
        }

        // The challenge key, signed challenge and device challenge key that submitPasscode reads
        // come from this helper after this call.
        enrollHelper.startPasscodeAuthentication(daonDevice);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that implements ConversationListener is used; any other host makes the fragment
        // standalone.
        if (context instanceof ConversationListener) {
            listener = (ConversationListener) context;
        } else {
            standalone = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.getString("action") != null) {
                action = args.getString("action");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The window is asked to dismiss the keyguard and to show the soft keyboard on entry.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View v = inflater.inflate(R.layout.passcode_activity_enroll_layout, container, false);
        // A new presenter is created with each view, with this fragment as its view.
        presenter = new FourFieldPresenter(this, new BiometricsEnrollPresenter());

        TextView title = (TextView) v.findViewById(com.dralevan.R.id.title);
        if (action != null && action.equalsIgnoreCase("CHANGE")) {
            title.setText(getString(R.string.biometrics_change_passcode_title));
        }
        // Resetting on each view creation means a recreated view always starts at the first entry.
        attemptCount = 0;
        warningText = (TextView) v.findViewById(R.id.settings_warning_message);
        passcodeInput = (EditText) v.findViewById(R.id.passcode_text);
        userNameText = (TextView) v.findViewById(R.id.user_name_title);

        Drawable editTextDrawable = passcodeInput.getBackground();
        // The input's background is tinted light gray with SRC_ATOP.
        editTextDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), com.qualevik.sdk.device.R.color.lightgray), PorterDuff.Mode.SRC_ATOP);

        passcodeInput.setBackground(editTextDrawable);
        doneButton = (Button) v.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().trackState("Biometrics", "PasscodeActivity",
                    "done button clicked");
            submitPasscode();
        });

        passcodeInput.setOnEditorActionListener((v1, actionId, event) -> onEditorAction(v1, actionId, event));
        passcodeInput.setOnFocusChangeListener((v12, hasFocus) -> onFocusChanged(v12, hasFocus));

        passcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching six characters with attemptCount at 0 disables Done and submits at
                // once, which stores the first entry. With attemptCount above 0, Done is enabled
                // and the user must submit.
                if (s != null && s.length() >= 6) {
                    if (attemptCount > 0) {
                        enableDoneOf(PasscodeEnrollFragment.this);
                    } else {
                        disableDoneOf(PasscodeEnrollFragment.this);
                    }
                    // The first entry is taken as soon as six digits are typed
                    if (attemptCount == 0) {
                        PasscodeEnrollFragment.submitOf(PasscodeEnrollFragment.this);
                    }
                } else {
                    // Below six characters the warning returns to the primary color, its text
                    // depends on which entry is in progress, and Done is disabled.
                    warningText.setTextColor(HtmlUtils.resolveColorInt(getContext(), com.dralevan.R.attr.textColorPrimary));
                    if (attemptCount > 0) {
                        warningText.setText(getString(R.string.enter_passcode_again_warning));
                    } else {
                        warningText.setText(getString(R.string.enter_six_digits_passcode_warning));
                    }
                    disableDoneOf(PasscodeEnrollFragment.this);
                }
            }
        });

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Items other than help go to the default handling; help opens an app page and consumes
        // the event.
        if (id != R.id.action_help) {
            return super.onOptionsItemSelected(item);
        }
        Dialogs.openAppPage(3);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped before the view exists, because passcodeInput is set only in onCreateView.
        if (passcodeInput != null) {
            Dialogs.showKeyboard(passcodeInput);
        }
    }

    @Override
    public void showGenericError() {
        ((RDSNBaseActivity) getActivity()).showErrorWithIcon(ServiceError.apologyError(), getActivity(), null);
    }

    /**
     * These static wrappers let the anonymous TextWatcher reach the private button and submit
     * methods.
     */
    static void disableDoneOf(PasscodeEnrollFragment passcodeEnrollFragment) {
        passcodeEnrollFragment.disableDoneButton();
    }

    static void enableDoneOf(PasscodeEnrollFragment passcodeEnrollFragment) {
        passcodeEnrollFragment.enableDoneButton();
    }

    static void submitOf(PasscodeEnrollFragment passcodeEnrollFragment) {
        passcodeEnrollFragment.submitPasscode();
    }


    private void disableDoneButton() {
        doneButton.setEnabled(false);
    }
}
