/*
 * Registers and describes the image-sampling challenge type backed by the Cognitec driver, under
 * one fixed type key that register, isRegistered and getType all share.
 */
package com.ts.common.internal.core.external_authenticators.face.cognitec;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.external_authenticators.face.ImageSamplingSampleFaceDetectionDriverChallenge;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;

import driver.ChallengeDriver;

public class ImageSamplingSampleFaceVacsFIRChallenge extends ImageSamplingSampleFaceDetectionDriverChallenge
{
    public ImageSamplingSampleFaceVacsFIRChallenge(JsonObject data)
            throws JsonSyntaxException
    {
        super(data);
    }

    public static boolean isRegistered()
    {
        // The key must match register() and getType(), or lookups miss this class.
        return ImageSamplingChallenge.isRegistered("cognitec_facevacs_fir_v0");
    }

    /**
     * The manager calls this only after the Cognitec configuration has loaded.
     */
    public static void register()
    {
        ImageSamplingChallenge.register("cognitec_facevacs_fir_v0", ImageSamplingSampleFaceVacsFIRChallenge.class);
    }

    @Override
    protected ChallengeDriver getDriver()
    {
        // Returns the static instance, which stays null until CognitecDriver.init has run.
        return CognitecDriver.getInstance();
    }

    @Override
    public String getType()
    {
        return "cognitec_facevacs_fir_v0";
    }
}
