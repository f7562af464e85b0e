/*
 * Provides the QR variant of the camera input view: each captured sample is Base64-encoded under
 * "raw_result" and wrapped in a CameraInputResponseImpl for the base class to deliver. Only hint 0
 * has a QR-specific message, and the sample, stop and detach overrides delegate to the base class
 * unchanged.
 */
package com.ts.mobile.sdk.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;

import com.ts.sdk.R;

import transmit.log.Logger;

import ixlebex.CameraInputResponseImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class QrCameraInputView extends CameraInputView
{
    private static final String LOG_TAG = Logger.tagFor(CameraInputView.class);

    /**
     * optional callback for handling QR samples in the client
     */
    private static QrSampleHandler sampleHandler = null;


    public QrCameraInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * With no handler set, this returns at once and buildResponse goes on to encode the sample.
     */
    private void dispatchSample(byte[] sample)
    {
        if (sampleHandler != null)
        {
            String qrData = new String(sample);
            long timestamp = new Date().getTime();

            JSONObject result = sampleHandler.process(this);

            // the handler's result is not processed yet
            throw new NullPointerException();
        }
    }

    @Override
    protected List<String> localizeHints(List<Integer> hints)
    {
        // Hints other than 0 are logged and dropped, so the result can be shorter than the input:
        // hints [0, 3] give one string and one error log entry.
        List<String> qrSpecificHints = new ArrayList<>();
        for (int hint: hints)
        {
            if (hint == 0 /* not detected */)
            {
                qrSpecificHints.add(getContext().getString(R.string._TS_otpauth_view_qr_hint_not_detected));
            } else Logger.error(LOG_TAG, "localizeHints() unknown hint number: " + hint);
        }

        return qrSpecificHints;
    }

    @Override
    protected void handleSample(final byte[] sample)
    {
        // The base handleSample calls buildResponse and forwards either the response or a build
        // error to the listener.
        super.handleSample(sample);
    }

    @Override
    protected CameraInputResponseImpl buildResponse(byte[] sample) throws Exception
    {
        // dispatch QR code sample
        dispatchSample(sample);

        // Runs only after dispatchSample has returned; an exception raised on the way reaches the
        // base handleSample, which reports it through the listener instead of sending a response.
        JSONObject opaqueChallenge = new JSONObject();
        // Uses Android's Base64 directly, with NO_WRAP so the encoded text carries no line breaks.
        opaqueChallenge.put("raw_result", Base64.encodeToString(sample, Base64.NO_WRAP));
        return new CameraInputResponseImpl(opaqueChallenge);
    }

    @Override
    public void stopSampling()
    {
        super.stopSampling();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }
}
