/*
 * Shows the confirmation screen that follows turning a passcode on, and its two buttons depend on
 * the hosting activity. Inside PasscodeEnrollmentActivity the continue button reads "go to
 * accounts" and the launch-settings button is visible; under any other host only a continue button
 * appears. Each click is tracked, then routed either to the host's ConversationListener or to
 * Dialogs.popBackStack. Building the view also records the page view and a PASSCODE_ENABLED event.
 */
package app.biometrics.passcode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.alerts.Dialogs;
import app.extensions.StringExtensionsKt;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.passcode.PasscodeEnrollmentActivity;

import messaging.api.ConversationListener;

public class PasscodeEnableSuccessFragment extends Fragment {


    /**
     * Assigned in onAttach only when the host implements ConversationListener. Both click paths
     * that use it run only under PasscodeEnrollmentActivity, so that host needs to implement it.
     */
    private ConversationListener listener;

    public PasscodeEnableSuccessFragment() {
        // Required empty public constructor
    }

    public static PasscodeEnableSuccessFragment newInstance() {
        Bundle args = new Bundle();
        PasscodeEnableSuccessFragment fragment = new PasscodeEnableSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConversationListener) {
            listener = (ConversationListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Sends a window-state-changed accessibility event so that screen readers announce the
        // newly shown screen.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        View view = inflater.inflate(R.layout.passcode_enable_success_layout, container, false);
        Button btnContinue = (Button) view.findViewById(R.id.continue_btn);
        Button btnLaunchSettings = (Button) view.findViewById(R.id.launch_settings_btn);

        TextView subMessage = (TextView) view.findViewById(R.id.biometrics_confirmation_sub_message);
        // The string resource passes through fromHtml2, so any markup in it renders as styled
        // text.
        subMessage.setText(StringExtensionsKt.fromHtml2(getString(R.string.passcode_enabled_succesfully_fingerprint_not_enabled_sub_message)));

        // The host type is checked once, at view creation. Under PasscodeEnrollmentActivity the
        // labels are "go to accounts" plus a visible second button; under any other host they are
        // "continue" with the second button GONE.
        if (getActivity() instanceof PasscodeEnrollmentActivity){
            btnContinue.setText(getString(R.string.go_to_accounts));
            btnLaunchSettings.setVisibility(View.VISIBLE);
        }else{
            btnLaunchSettings.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.biometrics_continue));
        }

        btnContinue.setOnClickListener(v -> {
            //Track "Yes" button click in EnablePasscodeSuccessFragment
            AnalyticsTracker.getInstance().trackPageState("Biometrics",
                    "EnablePasscodeSuccessFragment", "EnablePasscodeSuccessFragment",
                    AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnablePasscodeSuccessFragment|Yes"));

            // Outside PasscodeEnrollmentActivity, Continue pops the back stack.
            if (getActivity() instanceof PasscodeEnrollmentActivity) {
                // This is the ConversationListener's onStop, not the fragment lifecycle method.
                listener.onStop();
            } else {
                Dialogs.popBackStack();
            }
        });

        // Reachable only while the button is visible, which means only under
        // PasscodeEnrollmentActivity.
        btnLaunchSettings.setOnClickListener(v -> {

            //Track "No" button click in EnablePasscodeSuccessFragment
            AnalyticsTracker.getInstance().trackPageState("Biometrics",
                    "EnablePasscodeSuccessFragment", "EnablePasscodeSuccessFragment",
                    AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnablePasscodeSuccessFragment|No"));

            listener.onClose();
        });

        //Track
        AnalyticsTracker.getInstance().trackState("Biometrics",
                "page", "Passcode Enable:EnablePasscodeSuccessFragment");

        //track enable passcode
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnablePasscodeSuccessFragment", "EnablePasscodeSuccessFragment",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.PASSCODE_ENABLED, "True"));

        return view;
    }
}
