/*
 * Shows the first screen of biometric enrollment: a formatted message with Yes and Not now
 * buttons. Each button logs a click and hands control to the host through BiometricsCallback, Yes
 * calling onPrompt and Not now calling onError4; the fragment keeps no other state.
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
import androidx.fragment.app.Fragment;

import app.extensions.StringExtensionsKt;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.R;

public class EnrollBiometricsFirstFragment extends Fragment {

    /**
     * Set in onAttach; the host context must implement BiometricsCallback or the cast throws
     * ClassCastException.
     */
    private BiometricsCallback navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = (BiometricsCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.biometrics_fingerprint_welcome_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = view.findViewById(R.id.enroll_fingerprint_welcome_message);
        // Passed through fromHtml2 so markup in the resource is rendered rather than shown as
        // text.
        message.setText(StringExtensionsKt.fromHtml2(getString(R.string.biometrics_launch_both_text)));
        Button notNow = view.findViewById(R.id.not_now);
        Button yes = view.findViewById(R.id.yes);
        notNow.setOnClickListener(this::onNotNowClicked);
        yes.setOnClickListener(this::onYesClicked);
        // The page view is tracked each time the view is created.
        AnalyticsTracker.getInstance().trackState("Biometrics", "page", "EnrollBiometricsFirstFragment:Fingerprint Enroll");
    }

    private void onYesClicked(View view) {
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollBiometricsFirstFragment", "EnrollBiometricsFirstFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "EnrollBiometricsFirstFragment|Yes"));
        navigator.onPrompt();
    }

    private void onNotNowClicked(View view) {
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollBiometricsFirstFragment", "EnrollBiometricsFirstFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK, "EnrollBiometricsFirstFragment|No"));
        navigator.onError4();
    }

}
