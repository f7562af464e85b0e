/*
 * Asks whether this device should be registered for passcode sign-in, and on Yes signs a device
 * challenge and submits it. The Yes path builds a KeySigner from the helper's password and starts
 * passcode authentication with it. It then saves the challenge key and signed challenge, and
 * passes the device GUID, device challenge and device identifier to a SubmitPresenter backed by
 * DeviceAddPresenter. The presenter reports back through the SubmitViewActions callbacks. A saved
 * response leads to the host's onStart, and failures lead to dialogs. The host activity must
 * implement ConversationListener, and clicks rely on onCreateView having created the presenter.
 */
package app.biometrics.passcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import analytics.AnalyticsEvent;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.enrollment.DeviceAddPresenter;
import app.flow.SubmitPresenter;
import app.flow.SubmitView;
import app.system.DeviceInfo2;
import app.tracking2.AnalyticsTracker;
import messaging.api.ConversationListener;
import reporting.Analytics;
import app.bank.data.ServiceError;

/**
 * I ask whether passcode sign-in should be enabled for this device.
 */
public class EnableDeviceFragment extends BaseFragment2 implements SubmitView.SubmitViewActions, View.OnClickListener {

    private final String TAG = EnableDeviceFragment.class.getSimpleName();
    /**
     * Host activity, cast in onAttach; a host that does not implement ConversationListener makes
     * that cast throw ClassCastException.
     */
    private ConversationListener listener;
    /**
     * Created in onCreateView with this fragment as its view, so it is null until the layout
     * exists.
     */
    private SubmitView presenter;

    public static EnableDeviceFragment newInstance() {
        EnableDeviceFragment fragment = new EnableDeviceFragment();
        return fragment;
    }

    @Override
    public void showFieldError(String response) {
        // Skips all work once the activity is gone or finishing, so nothing is saved and the host
        // is not notified for a screen that is closing.
        if ((getActivity() != null && !getActivity().isFinishing())) {
            BiometricsHelper passcodeEnrollHelper = new BiometricsHelper();
            // The response string is stored as the passcode enrollment before the host is told to
            // move on through onStart.
            passcodeEnrollHelper.savePasscodeEnrollment(response);
            listener.onStart();
        }
    }

    @Override
    public void showSubmitError(ServiceError error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The error argument is not read here, so the null passed from onClick still gives
            // this fixed-text dialog.
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(getString(R.string.biometrics_passcode_add_device_message));
            dialog.setMessage(getString(R.string.biometrics_passcode_add_device_failed_message));

            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(com.dralevan.R.string.ok), (dialogInterface, i) -> {
                dialog.dismiss();
            });

            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
       showProgress(false);
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showServerError(ServiceError error) {
        // Unlike showSubmitError, this reads the title and message from error, so it needs a
        // non-null error.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showErrorMessage(error.getTitle(), error.getMessage(), null, true, getActivity(), (dialogInterface, i) -> {
                dialogInterface.dismiss();
            }, null);
        }
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ConversationListener) context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enable_passcode) {
            // Marking the prompt as answered comes before the signing attempt, so it stays set
            // even if everything below fails.
            BiometricsHelper.setBooleanPreference("BIOMETRICS_ENROLL_PASSCODE_PROMPTED", true);
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnableDeviceFragment",
                    "EnableDeviceFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnableDeviceFragment|Yes"));
            try {
                // The challenge values read below come from this same helper after
                // startPasscodeAuthentication has run with this signer.
                com.qualevik.sdk.device.KeySigner keySigner = new com.qualevik.sdk.device.KeySigner(getActivity().getApplicationContext(), "device",
                        new BiometricsHelper().getPassword(), 0);
                String deviceToken = DeviceInfo2.INSTANCE.getGuid();
                BiometricsHelper enrollHelper = new BiometricsHelper();
                enrollHelper.startPasscodeAuthentication(keySigner);
                String deviceIdentifier = StringUtils.getDeviceIdentifier(getContext());
                String deviceChallengeKey = enrollHelper.getDeviceChallenge();
                BiometricsHelper.savePasscodeChallenge(enrollHelper.getChallengeKey(), enrollHelper.getSignedChallenge());
                // The argument order is the device GUID, then the device challenge, then the
                // device identifier.
                presenter.submit(deviceToken, deviceChallengeKey, deviceIdentifier);

            } catch (Exception e) {
                // Any exception from building the signer through submitting is logged and then
                // shown as the fixed failure dialog.
                Analytics.logException(e);
                Logger.logError(TAG, e.getMessage(), e);
                showSubmitError(null);
            }

        } else if (v.getId() == com.dralevan.R.id.cancel_button) {
            AnalyticsTracker.getInstance().trackPageState("Biometrics", "EnableDeviceFragment",
                    "EnableDeviceFragment", AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                            "EnableDeviceFragment|No"));
            // The No answer also marks the prompt as answered before the host is told to stop.
            BiometricsHelper.setBooleanPreference("BIOMETRICS_ENROLL_PASSCODE_PROMPTED", true);
            listener.onStop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.passcode_enable_welcome_layout, container, false);
        presenter = new SubmitPresenter(this, new DeviceAddPresenter());
        Button yesButton = (Button) root.findViewById(R.id.enable_passcode);
        Button noButton = (Button) root.findViewById(com.dralevan.R.id.cancel_button);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // A page view is recorded on every view creation, including when the fragment is
        // recreated.
        AnalyticsTracker.getInstance().trackState("Biometrics", "page",
                "EnableDeviceFragment:Passcode Enroll");
        return root;
    }
}
