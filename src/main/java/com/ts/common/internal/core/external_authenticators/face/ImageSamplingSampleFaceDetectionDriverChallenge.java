package com.ts.common.internal.core.external_authenticators.face;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingSimpleSampleChallenge;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import driver.ChallengeDriver;

import java.util.Map;

/**
 * Sampling challenge whose sample is made by a face driver: once the constraints are satisfied,
 * the frame is handed to the subclass's driver, which returns the bytes to send.
 */
public abstract class ImageSamplingSampleFaceDetectionDriverChallenge extends ImageSamplingSimpleSampleChallenge
{
    public ImageSamplingSampleFaceDetectionDriverChallenge(JsonObject jsonChallenge) throws JsonSyntaxException
    {
        super(jsonChallenge);
    }

    protected abstract ChallengeDriver getDriver();

    @Override
    public ListenableFuture<byte[]> sampleImage(ImageSamplerView.YuvFrame frame, Map<String, Object> acquisitionData)
    {
        return getDriver().sampleFrame(frame);
    }
}
