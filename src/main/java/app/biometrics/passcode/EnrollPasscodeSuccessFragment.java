/*
 * Shows the confirmation screen after a passcode is created or changed. onAttach picks one of two
 * modes. Under PasscodeEnrollmentActivity the host listener is kept, the settings button is shown,
 * Continue calls onStop and settings calls onClose. Under any other host the fragment is
 * standalone: the settings button is hidden and Continue pops the back stack. The action argument
 * switches the title when it is CHANGE, and every view creation logs a passcode-enabled event.
 */
package app.biometrics.passcode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.passcode.PasscodeEnrollmentActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import analytics.AnalyticsEvent;
import app.extensions.StringExtensionsKt;
import app.tracking2.AnalyticsTracker;
import messaging.api.ConversationListener;
import app.alerts.Dialogs;

/**
 * I show successful enroll page
 */
public class EnrollPasscodeSuccessFragment extends BaseFragment2 {

    private ConversationListener listener;
    /**
     * Copied from the arguments in onCreate; it stays null when no action was passed.
     */
    private String action;
    /**
     * Set in onAttach, which runs before onCreate and onCreateView, so both can branch on it.
     */
    private boolean standalone;

    public static EnrollPasscodeSuccessFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("action", type);
        EnrollPasscodeSuccessFragment fragment = new EnrollPasscodeSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only PasscodeEnrollmentActivity counts as the listener host here, even if another host
        // implements ConversationListener; PasscodeEnrollFragment instead accepts any
        // ConversationListener.
        if (context instanceof PasscodeEnrollmentActivity) {
            listener = (ConversationListener) context;
        } else {
            standalone = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setUpScreen runs before the arguments are read.
        setUpScreen();

        if (getArguments() != null) {
            Bundle args = getArguments();
            // A missing action leaves the field null, which keeps the layout's own title.
            if (args.getString("action") != null) {
                action = args.getString("action");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.passcode_enroll_success_layout, container, false);

        TextView title = (TextView) v.findViewById(R.id.biometrics_enroll_success_title);
        TextView subMessageTV = (TextView) v.findViewById(R.id.biometrics_confirmation_sub_message);
        subMessageTV.setText(StringExtensionsKt.fromHtml2(getString(R.string.passcode_created_succesfully_fingerprint_not_enabled_sub_message)));

        Button btnContinue = (Button) v.findViewById(R.id.continue_btn);
        Button btnLaunchSettings = (Button) v.findViewById(R.id.launch_settings_btn);

        if (standalone) {
            // Hiding the settings button in standalone mode means its handler, which uses
            // listener, is only reachable when a listener was set.
            btnLaunchSettings.setVisibility(View.GONE);
            btnContinue.setText(getString(R.string.biometrics_continue));
        } else {
            btnLaunchSettings.setVisibility(View.VISIBLE);
        }

        // The match ignores case, so CHANGE or change gives the changed title; ENROLL, as passed
        // by PasscodeEnrollFragment, keeps the default title.
        if (action != null && action.equalsIgnoreCase("CHANGE")) {
            title.setText(getString(R.string.biometrics_passcode_changed));
        }

        btnContinue.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollPasscodeSuccessFragment",
                    "EnrollPasscodeSuccessFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnrollPasscodeSuccessFragment|Yes"));

            if (standalone) {
                // Standalone Continue pops the back stack instead of calling the host.
                Dialogs.popBackStack();
            } else {
                listener.onStop();
            }
        });
        btnLaunchSettings.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollPasscodeSuccessFragment",
                    "EnrollPasscodeSuccessFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnrollPasscodeSuccessFragment|No"));

            listener.onClose();
        });

        AnalyticsTracker.getInstance().trackState("Biometrics", "page",
                "Passcode Enroll:EnrollPasscodeSuccessFragment");

        // This passcode-enabled event fires on each view creation, so a recreated view logs it
        // again.
        AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnrollPasscodeSuccessFragment",
                "EnrollPasscodeSuccessFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.PASSCODE_ENABLED, "True"));

        return v;
    }

    @Override
    protected String getTitle() {
        return "";
    }
}
