/*
 * Runs one voice-capture step as a chain of dialogs and recorder callbacks. promiseInput() must be
 * called first: it creates the promise that every later path resolves, and it re-arms the error
 * dialog. setInputStep() turns the step tag into an optional error line and shows the record
 * dialog. Pressing the button starts the recorder and releasing it stops it. The recorder then
 * calls back onResponse, which resolves with the recording, or onError, which shows a dialog whose
 * only button resolves with a CancelAuthenticator request.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ts.mobile.sdk.AudioAcquisitionStepDescription;
import com.ts.mobile.sdk.AudioInputResponse;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.control.AudioInputController;

import promise.Promise;
import instrumentation.ViewHelper;

// Collects a voice sample: shows the passphrase with a hold-to-record button and
// reports recording errors in a separate dialog.
@SuppressWarnings("ConstantConditions")
public class AudioSession extends MultiInputSessionBase<AudioInputResponse, AudioAcquisitionStepDescription>
        implements AudioInputController.AudioInputListener {
    /**
     * Maps the step tag sent with each step to the line shown above the record prompt.
     */
    enum VoiceValidationError {

        /**
         * The message is empty rather than null, so showRecordDialog still puts it and a
         * blank-line separator in front of the prompt.
         */
        NONE("voice_000", ""),

        LONG("voice_tooLong", "Recording too long"),

        SHORT("voice_tooShort", "Recording too short"),

        LOUD("voice_tooLoud", "Recording too loud"),

        SOFT("voice_tooSoft", "Recording too weak"),

        NOISY("voice_tooNoisy", "Recording too noisy"),

        WRONG_PASSPHRASE("voice_wrongPassphrase", "Wrong passphrase!");

        String code;
        String message;

        VoiceValidationError(String code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Scans the constants in declaration order, so "voice_tooLoud" gives LOUD and any unknown
         * tag falls back to NONE. The code must be non-null, because equals is called on it.
         */
        private static VoiceValidationError valueOfCode(String code) {
            for (VoiceValidationError voiceValidationError : VoiceValidationError.values()) {
                if (code.equals(voiceValidationError.code)) {
                    return voiceValidationError;
                }
            }

            return NONE;
        }
    }

    private AudioInputController recorder;
    /**
     * Limits each promise to one invalid-recording dialog; promiseInput() resets it to false.
     */
    private boolean errorShown = false;

    // handed to the SDK by promiseInput() and resolved with the recording or a cancel request
    private Promise<InputOrControlResponse<AudioInputResponse>, Void> inputPromise;

    /**
     * The recorder uses the container's context and reports back to this session, which is why
     * onError and onResponse are the only places a recording result is handled.
     */
    public AudioSession(ViewGroup container) {
        super(container);
        recorder = new AudioInputController(container.getContext());
        recorder.setListener(this);
    }

    /**
     * A second error before the next promiseInput() is dropped. The dialog cannot be dismissed any
     * other way than its cancel button, so the flow always ends by resolving the promise.
     */
    private void showInvalidDialog(String detail) {
        if (errorShown) {
            return;
        }
        errorShown = true;
        new AlertDialog.Builder(getContainer().getContext())
                .setCancelable(false)
                .setTitle("Invalid voice record")
                .setMessage(detail)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputPromise.resolve(InputOrControlResponse.createControlResponse(
                                ControlRequest.create(ControlRequestType.CancelAuthenticator)));
                    }
                })
                .show();
    }

    private void showRecordDialog(AudioAcquisitionStepDescription stepDescription) {

        // For example, the tag "voice_tooShort" produces the prompt "Recording too short", a blank
        // line, and then the record instructions.
        VoiceValidationError error = VoiceValidationError.valueOfCode(stepDescription.getStepTag());
        String errorPrompt = null;
        if (error.message != null) {
            errorPrompt = error.message;
        }
        String recordPrompt =
                "Press and hold the 'RECORD' button while uttering the following text:\n\""
                + stepDescription.getPassphraseText()
                + "\"";
        String prompt;
        if (errorPrompt != null) {
            prompt = errorPrompt + "\n\n" + recordPrompt;
        } else {
            prompt = recordPrompt;
        }
        // The positive button gets no click listener here; its touch behaviour is wired up in
        // onShow below.
        AlertDialog dialog = new AlertDialog.Builder(getContainer().getContext())
                .setCancelable(false)
                .setMessage(prompt)
                .setPositiveButton("Record", null)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inputPromise.resolve(InputOrControlResponse.createControlResponse(
                                ControlRequest.create(ControlRequestType.CancelAuthenticator)));
                    }
                })
                .create();

        // AlertDialog buttons exist only once the dialog is shown, so the touch listener has to be
        // attached in the show callback rather than on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                final Button recordButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                ViewHelper.setOnClickListener(recordButton, null);
                recordButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true on ACTION_DOWN consumes the press, so the matching UP or
                        // CANCEL event is delivered here and the button's normal click handling
                        // never runs.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                recorder.start();
                                return true;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                // Releasing the finger, or a cancelled touch, closes the dialog and stops recording; the
                                // result arrives later through onResponse or onError.
                                dialog.dismiss();
                                recorder.stop();
                                return true;
                        }
                        // Other actions, such as moves, are not consumed.
                        return false;
                    }
                });
            }
        });

        dialog.show();
    }

    @Override
    public void onError(Throwable error) {
        // The throwable's message becomes the dialog text.
        showInvalidDialog(error.getMessage());
    }

    @Override
    public void onResponse(AudioInputResponse response) {
        inputPromise.resolve(InputOrControlResponse.createInputResponse(response));
    }

    /**
     * Step index and total are ignored; every step just opens a new record dialog built from its
     * description.
     */
    @Override
    public void setInputStep(Integer stepIndex,
                             Integer totalSteps,
                             AudioAcquisitionStepDescription stepDescription) {
        showRecordDialog(stepDescription);
    }

    @Override
    public Promise<InputOrControlResponse<AudioInputResponse>, Void> promiseInput() {
        this.inputPromise = new Promise<>();
        // Re-arms the error dialog so that a failure on this new input can be reported again.
        errorShown = false;

        return inputPromise;
    }

    // nothing to do when the recording finishes; the result arrives in onResponse
    @Override
    public void onFinished() {

    }
}
