package com.ts.mobile.sdk.control;

import android.content.Context;

import app.voice.VoiceRecorder;
import app.voice.VoiceRecorderImpl;

import com.ts.mobile.sdk.AudioInputResponse;

import transmit.log.Logger;

import ixlebex.AudioInputResponseImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records voice samples and passes each result to a listener as an AudioInputResponse.
 */
public class AudioInputController implements VoiceRecorder.RecordingCallback {

    static {
        // The tag this creates is not stored.
        Logger.tagFor(AudioInputController.class);
    }

    private AudioInputListener listener;
    private AudioInputResponse response;
    private VoiceRecorder sampler;

    public AudioInputController(Context context)
    {
        sampler = new VoiceRecorderImpl(context);
    }

    public interface AudioInputListener {

        /**
         * called when another acquisition response is collected;
         * client app can check whether there are more challenges left
         * and optionally call stop()
         * @param response
         */
        void onResponse(AudioInputResponse response);

        /**
         * informs the client app of an error when processing the
         * acquisition response.
         * This is usually a programming or configuration error and there is
         * really nothing the end user can do about it:
         *
         * @param error
         *        the exception that occurred
         */
        void onError(Throwable error);

        /**
         * Indicates that the recording process has finished.
         */
        void onFinished();
    }

    @Override
    public void onResult(final String sample) {
        // The JSON is built in an initializer block, so the put is wrapped in its own try.
        response = new AudioInputResponseImpl(new JSONObject() {{
            try {
                put("sample", sample);
            } catch (JSONException e) {
                // The listener is not null-checked here, so a failure here with no listener set
                // throws a NullPointerException.
                listener.onError(new IllegalStateException("failed to build challenge response", e));
            }
        }
        });
        // With no listener, the response is still kept in the field but is not reported.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void onError(int error) {
        if (listener != null) {
            Throwable errorToReport;
            // Error code 1 is reported as an initialization failure; every other code counts as a
            // sampling failure.
            if (error == 1) {
                errorToReport = new IllegalStateException("Audio sampler failed to initialize");
            }
            else {
                errorToReport = new IllegalStateException("Audio sampling failed");
            }

            listener.onError(errorToReport);
        }
    }

    public void start() {
        sampler.start2(this);
    }

    public void setListener(AudioInputListener listener) {
        this.listener = listener;
    }

    /**
     * Passing this lets the recorder deliver the final result through onResult or onError.
     */
    public void stop() {
        sampler.stop();
        // onFinished is called right after the stop request, so any late onResult may still arrive
        // after it.
        if (listener != null) {
            listener.onFinished();
        }
    }
}
