/*
 * Camera multi-input session that bridges FaceCameraView callbacks to the SDK's input promise.
 * startSession adds the view to the container, and endSession removes it. Each step's acquisition
 * challenges are pushed into the view. promiseInput creates a fresh promise that onResponse,
 * onCancel and the error dialog resolve. These callbacks dereference inputPromise, so promiseInput
 * must have run before the view reports anything.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSessionMode;
import com.ts.mobile.sdk.CameraAcquisitionStepDescription;
import com.ts.mobile.sdk.CameraInputResponse;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;

import java.util.Map;

public class CameraAuthSession extends MultiInputSessionBase<CameraInputResponse, CameraAcquisitionStepDescription> implements FaceCameraView.FaceCameraListener {

    private FaceCameraView faceView;
    private AlertDialog errorDialog;
    /**
     * Replaced on every promiseInput call, so callbacks always resolve the most recent request.
     */
    private promise.Promise<InputOrControlResponse<CameraInputResponse>, Void> inputPromise;

    public CameraAuthSession(final ViewGroup container) {
        super(container);
        faceView = new FaceCameraView(container.getContext());
        faceView.setListener(this);
    }

    @Override
    public void onError(Throwable error) {
        // errorDialog is non-null while an error dialog is open, so repeated errors do not stack
        // dialogs. It is cleared when OK is pressed.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(getContainer().getContext())
                    .setCancelable(false)
                    .setTitle("Image Acquisition")
                    .setMessage("Received an error report: " + error.getMessage())
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            errorDialog = null;
                            // Acknowledging the error turns it into a CancelAuthenticator control
                            // response rather than an input.
                            inputPromise.resolve(InputOrControlResponse.createControlResponse(
                                    ControlRequest.create(ControlRequestType.CancelAuthenticator)));
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onResponse(CameraInputResponse response) {
        inputPromise.resolve(InputOrControlResponse.createInputResponse(response));
    }

    @Override
    public void endSession() {
        super.endSession();

        // Removes the view only when its parent is this container, so a view that was never added
        // or already removed is left alone.
        if (faceView.getParent() != null && getContainer() == faceView.getParent()) {
            getContainer().removeView(faceView);
        }
    }

    @Override
    public void onCancel() {
        inputPromise.resolve(InputOrControlResponse.createControlResponse(
                ControlRequest.create(ControlRequestType.CancelAuthenticator)));
    }

    @Override
    public void setInputStep(Integer remainingInputs, Integer selectedInputIndex, CameraAcquisitionStepDescription inputStep) {
        // Only the step's challenges are used; the remaining-inputs count and selected index are
        // ignored.
        faceView.setAcquisitionChallenges(inputStep.getAcquisitionChallenges());
    }

    @Override
    public promise.Promise<InputOrControlResponse<CameraInputResponse>, Void> promiseInput() {
        inputPromise = new promise.Promise<>();
        return inputPromise;
    }

    @Override
    public void startSession(AuthenticatorDescription authenticatorDescription, AuthenticatorSessionMode sessionMode, PolicyAction action, Map<String, Object> sessionParams) {
        super.startSession(authenticatorDescription, sessionMode, action, sessionParams);
        // Runs after super so the session state is stored first. The view can have only one
        // parent, so endSession has to remove it before the next startSession adds it again.
        getContainer().addView(faceView);
    }
}
