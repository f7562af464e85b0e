/*
 * Shows the dialog after a successful fingerprint enrollment, choosing its buttons and next step
 * from where the flow began and from the passcode state. The SETTINGS argument and two
 * BiometricsHelper flags decide the case. From settings only the continue button shows and it
 * closes biometrics; with a passcode enrolled and enabled the second button reads go to accounts
 * and the first opens login settings; otherwise the first continues setup. The second button
 * closes biometrics in every case.
 */
package com.dralevan.MobileBanking.biometrics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.R;

import monitoring.Analytics2;

public class EnrollFingerprintSuccessFragment extends DialogFragment {

    /**
     * Set in onAttach; the host must implement BiometricsCallback or the cast throws.
     */
    private BiometricsCallback navigator;
    /**
     * False unless the arguments carry SETTINGS as true; missing arguments leave it false.
     */
    private boolean fromSettings;
    private boolean canEnrollBiometrics;
    private TextView passcodeLabel;
    private boolean hasPasscode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (BiometricsCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromSettings = getArguments().getBoolean("SETTINGS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both flags are read each time the view is created, before onViewCreated and the click
        // handlers use them, so they reflect the passcode state at that moment.
        canEnrollBiometrics = BiometricsHelper.isPasscodeEnabled();
        hasPasscode = BiometricsHelper.isPasscodeEnrolled();
        return inflater.inflate(R.layout.biometrics_fingerprint_enroll_success_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button yes = view.findViewById(R.id.continue_btn);
        Button no = view.findViewById(R.id.go_to_accounts);
        passcodeLabel = view.findViewById(R.id.create_passcode_label);

        updatePasscodeLabel();

        // Same three-way choice as in onYesClicked; keep the two in step so each button's text
        // matches its action.
        if (fromSettings) {
            no.setVisibility(View.GONE);

            yes.setText(getString(R.string.fingerprint_continue));
        } else {
            if (hasPasscode && canEnrollBiometrics) {
                no.setVisibility(View.VISIBLE);
                no.setText(getString(R.string.go_to_accounts));

                yes.setText(getString(R.string.boimetrics_manage_login_settings));
            } else {
                // The second button keeps its layout text in this case.
                no.setVisibility(View.VISIBLE);
                yes.setText(getString(R.string.biometrics_yes_continue));
            }

        }
        no.setOnClickListener(this::onSkipClicked);
        yes.setOnClickListener(this::onYesClicked);
        AnalyticsTracker.getInstance().trackState("Biometrics", "page", "Fingerprint Enroll:EnrollFingerprintSuccessfullyFragment");
        // Counted as an enrollment success each time the view is created, not when a button is
        // pressed.
        Analytics2.trackSuccess("Enroll Fingerprint");

    }

    private void updatePasscodeLabel() {
        // Hides the label in the settings case and when a passcode is both enrolled and enabled;
        // in the remaining case its visibility stays as the layout sets it.
        if (fromSettings) {
            passcodeLabel.setVisibility(View.GONE);
            return;
        }
        if (hasPasscode && canEnrollBiometrics) {
            passcodeLabel.setVisibility(View.GONE);
            return;
        }

    }

    /**
     * Moves on to the next step, which depends on where the flow was started.
     *
     * @param view - this view
     */
    private void onYesClicked(View view) {
        if (fromSettings) {
            navigator.closeBiometrics();
        } else {
            if (hasPasscode && canEnrollBiometrics) {
                navigator.openLoginSettings();
            } else {
                navigator.continueSetup();
            }

        }
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollFingerprintSuccessfullyFragment", "EnrollFingerprintSuccessfullyFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "EnrollFingerprintSuccessfullyFragment:Yes"));

    }

    private void onSkipClicked(View view) {
        // The button is hidden in the settings case, so this runs only from the other two cases.
        navigator.closeBiometrics();
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollFingerprintSuccessfullyFragment", "EnrollFingerprintSuccessfullyFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "EnrollFingerprintSuccessfullyFragment:No"));
    }

}
