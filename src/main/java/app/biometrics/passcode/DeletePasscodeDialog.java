/*
 * Shows a yes/no dialog for removing the device passcode and records each choice with analytics.
 * The host activity must implement ChallengeView, which drives the progress indicator. A
 * LoginSettingsCallbacks listener supplied through setListener receives the outcome. The positive
 * button hands the device GUID to an ErrorPresenter that is built around a DeviceUnenrollPresenter
 * and given this dialog as its view. The ErrorViewActions overrides here cover progress, service
 * and generic errors, and finishScreen, which closes the dialog and then reports the deletion.
 */
package app.biometrics.passcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.enrollment.DeviceUnenrollPresenter;
import app.flow.ErrorPresenter;
import app.flow.ErrorView;
import app.system.DeviceInfo2;
import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;
import app.bank.data.ServiceError;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.ChallengeView;
import com.dralevan.MobileBanking.settings.login.LoginSettingsCallbacks;

public class DeletePasscodeDialog extends DialogFragment implements ErrorView.ErrorViewActions {

    public static final String TAG = DeletePasscodeDialog.class.getSimpleName();
    private ErrorView presenter;
    /**
     * The host activity, cast in onAttach; this dialog uses it only to show and dismiss the
     * progress indicator.
     */
    private ChallengeView viewInteractor;
    /**
     * Set only through setListener; showErrorDialog, finishScreen and showGenericError all call
     * it, so it must be set before the presenter reports back.
     */
    private LoginSettingsCallbacks listener;

    /**
     * Positive-button handler: logs the "Yes" click, then passes the device GUID to the presenter.
     * The dialog stays open here; it is dismissed later in finishScreen.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {

        // Track "Yes" button click in DeletePasscodeFragment
        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                "DeletePasscodeFragment", "DeletePasscodeFragment",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                        "DeletePasscodeFragment|Yes"));

        String guid = DeviceInfo2.INSTANCE.getGuid();
        presenter.showError(guid);
    }

    /**
     * Static because it needs no fragment state: it logs the "No" click and dismisses the
     * DialogInterface it is given, without notifying the listener.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int which) {

        //Track "No" button click in DeletePasscodeFragment
        AnalyticsTracker.getInstance().trackPageState("Biometrics",
                "DeletePasscodeFragment", "DeletePasscodeFragment",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.BUTTON_CLICK,
                        "DeletePasscodeFragment|No"));

        dialog.dismiss();
    }


    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment DeletePasscodeDialog.
     */
    public static DeletePasscodeDialog newInstance() {
        // The Bundle stays empty, because this dialog reads no arguments.
        Bundle args = new Bundle();
        DeletePasscodeDialog fragment = new DeletePasscodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(LoginSettingsCallbacks listener) {
        this.listener = listener;
    }


    @Override
    public void hideProgress() {
        viewInteractor.dismissProgress();
    }

    @Override
    public void showProgress() {
        viewInteractor.showProgress(true);
    }

    @Override
    public void showErrorDialog(ServiceError error) {
        listener.onServiceError(error);
    }

    @Override
    public void finishScreen() {
        // Dismisses before notifying, so the listener runs while this dialog is already closing.
        dismiss();
        listener.onPasscodeDeleted();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateDialog; button clicks only arrive once the dialog is
        // showing, and by then this has run.
        presenter = new ErrorPresenter(this, new DeviceUnenrollPresenter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time when the host lacks ChallengeView. The check is for ChallengeView,
        // although the message text names ViewInteractor.
        if (!(context instanceof ChallengeView)) {
            throw new RuntimeException(context.toString() + " must implement ViewInteractor");
        } else {
            viewInteractor = (ChallengeView) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Lambdas route the two buttons to the private handlers. The page view below is tracked on
        // every onCreateDialog call, including when the dialog is re-created.
        DialogInterface.OnClickListener confirm = (dialog, which) -> onDeleteConfirmed(dialog, which);
        DialogInterface.OnClickListener cancel = (dialog, which) -> onDeleteCancelled(dialog, which);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.biometrics_are_you_sure))
                .setMessage(getString(R.string.biometrics_passcode_delete_confirm_message))
                .setPositiveButton(getString(R.string.biometrics_passcode_delete_button_title), confirm)
                .setNegativeButton(getString(R.string.no_all_caps), cancel)
                .create();

        //Track
        AnalyticsTracker.getInstance().trackState("Biometrics",
                "page", "DeletePasscodeFragment");

        return alertDialog;
    }

    @Override
    public void showGenericError() {
        listener.onGenericError();
    }
}
