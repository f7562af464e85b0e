/*
 * Dialog fragment that asks whether to enroll a fingerprint and reports the answer to the host
 * activity through BiometricsCallback. "Yes" forwards to onPrompt. "No" either goes back or
 * continues to the passcode prompt, chosen by the same condition that sets the button's label.
 */
package com.dralevan.MobileBanking.biometrics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import analytics.AnalyticsEvent;
import app.tracking2.AnalyticsTracker;

public class EnrollFingerprintFragment extends DialogFragment {
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * BiometricsCallback fails there with a ClassCastException.
     */
    private BiometricsCallback listener;
    /**
     * Taken from the "SETTINGS" argument; it stays false when the fragment has no arguments.
     */
    private boolean fromSettings;

    private void onYesClicked(View view) {
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollFingerprintFragment", "EnrollFingerprintFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "EnrollFingerprintFragment:Yes"));

        listener.onPrompt();
    }

    /**
     * The flags are those captured in onViewCreated. For example, in the first-run flow, not yet
     * prompted, with a passcode enabled but not enrolled, the condition is false and onError4
     * continues to the passcode prompt.
     */
    private void onNoClicked(boolean passcodePrompted, boolean passcodeEnabled, boolean passcodeEnrolled, View view) {
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollFingerprintFragment", "EnrollFingerprintFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "EnrollFingerprintFragment:No"));

        if (fromSettings || passcodePrompted || (passcodeEnabled && passcodeEnrolled)) {
            listener.onBackRequested();
        } else {
            listener.onError4();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (BiometricsCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromSettings = getArguments().getBoolean("SETTINGS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.biometrics_fingerprint_enroll_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three flags are read once when the view is created and reused for both the label and
        // the click handler.
        boolean passcodePrompted = SecurePreferences.getPreferences(getContext()).getBoolean("BIOMETRICS_ENROLL_PASSCODE_PROMPTED", false);
        boolean passcodeEnabled = BiometricsHelper.isPasscodeEnabled();
        boolean passcodeEnrolled = BiometricsHelper.isPasscodeEnrolled();
        Button yesButton = (Button) view.findViewById(R.id.yes);
        Button noButton = (Button) view.findViewById(R.id.skip_to_passcode_or_cancel_btn);
        yesButton.setOnClickListener(clickedView -> {
            onYesClicked(clickedView);
        });
        // The label matches the action: "Cancel" when No goes back, and the verify-no text when it
        // continues to passcode setup.
        if (fromSettings || passcodePrompted || (passcodeEnabled && passcodeEnrolled)) {
            noButton.setText(getString(R.string.cancel));
        } else {
            noButton.setText(getString(R.string.biometrics_verify_no));
        }
        noButton.setOnClickListener(clickedView -> {
            onNoClicked(passcodePrompted, passcodeEnabled, passcodeEnrolled, clickedView);
        });
    }
}
