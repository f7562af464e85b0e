/*
 * Shows the first passcode prompt and hands the user's answer to the host activity. The message
 * depends on whether a fingerprint is already enrolled with BiometricsHelper. Not now calls the
 * host's onStop, and Yes records analytics and then calls the host's onError. The host must
 * implement ConversationListener, because onAttach casts it without a check.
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

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;

import analytics.AnalyticsEvent;
import app.extensions.StringExtensionsKt;
import app.tracking2.AnalyticsTracker;
import messaging.api.ConversationListener;

/**
 * I ask whether a passcode should be set up.
 */
public class EnrollPasscodeFirstFragment extends Fragment {

    private ConversationListener listener;

    public static EnrollPasscodeFirstFragment newInstance() {
        // The arguments bundle is always empty; nothing in this fragment reads it.
        Bundle args = new Bundle();
        EnrollPasscodeFirstFragment fragment = new EnrollPasscodeFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ConversationListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sending a window-state-changed accessibility event prompts accessibility services such
        // as screen readers to pick up the new screen.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        View v = inflater.inflate(R.layout.biometrics_enroll_passcode_first_fragment_layout, container, false);
        Button notNow = (Button)v.findViewById(R.id.not_now);
        Button yes = (Button)v.findViewById(R.id.yes);

        TextView message = (TextView)v.findViewById(R.id.enroll_touch_id_sub_message);
        // A default text is set first, and the branch below then replaces it for both outcomes.
        message.setText(StringExtensionsKt.fromHtml2(getString(R.string.biometrics_launch_both_text)));

        // With a fingerprint enrolled the combined fingerprint-and-passcode text is shown;
        // otherwise the passcode-only text is shown.
        if (BiometricsHelper.isFingerprintEnrolled()) {
            message.setText(StringExtensionsKt.fromHtml2(getString(R.string.biometrics_launch_both_text)));
        } else {
            message.setText(StringExtensionsKt.fromHtml2(getString(R.string.biometrics_passcode_enroll_text)));
        }

        notNow.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollPasscodeFirstFragment",
                    "EnrollPasscodeFirstFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnrollPasscodeFirstFragment|No"));

            listener.onStop();
        });
        yes.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollPasscodeFirstFragment",
                    "EnrollPasscodeFirstFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnrollPasscodeFirstFragment|Yes"));

            // A second event marks that passcode creation was launched, on top of the button-click
            // event.
            AnalyticsTracker.getInstance().trackState("Biometrics", "EnrollPasscodeFirstFragment", "Create Passcode Launched");

            // The Yes answer reaches the host through onError, and the host decides which screen
            // follows.
            listener.onError();
        });

        AnalyticsTracker.getInstance().trackState("Biometrics", "page",
                "EnrollPasscodeFirstFragment:Passcode Enroll");

        return v;
    }
}
