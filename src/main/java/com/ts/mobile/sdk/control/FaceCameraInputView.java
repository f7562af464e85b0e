/*
 * Provides the face variant of the camera input view: it turns the base view's integer hints into
 * localized strings and wraps each captured sample in a CameraInputResponseImpl for the base class
 * to send to the listener.
 */
package com.ts.mobile.sdk.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;

import com.ts.policy_sdk.api.core.policy.authenticator.specialization.face.FaceCapture;

import encoding.Base64Util;

import ixlebex.CameraInputResponseImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FaceCameraInputView extends CameraInputView
{
    public FaceCameraInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected List<String> localizeHints(List<Integer> hints)
    {
        // The result keeps the input's size and order, one string per hint; an empty list gives an
        // empty result.
        List<String> localizedHints = new ArrayList<>(hints.size());
        for (int hint: hints)
        {
            int res = FaceCapture.hintToLocalizedStringResource(hint);
            localizedHints.add(getContext().getString(res));
        }
        return localizedHints;
    }

    @Override
    protected CameraInputResponseImpl buildResponse(byte[] sample) throws Exception
    {
        JSONObject opaqueChallenge = new JSONObject();
        // The challenge handler is set by setAcquisitionChallenges before the base class creates
        // the sampler that delivers frames, so it is available here.
        opaqueChallenge.put("sample_type", getChallengeHandler().getType());
        // NO_WRAP leaves out line breaks, so the sample becomes one Base64 string; an exception
        // from put or encoding reaches handleSample, which reports it and sends no response.
        opaqueChallenge.put("sample", Base64Util.encodeToString(sample, Base64.NO_WRAP));
        return new CameraInputResponseImpl(opaqueChallenge);
    }
}
