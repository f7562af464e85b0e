/*
 * Defines a sampling challenge of type "zannah_feature_v0" that is built from JSON through its
 * face-detection parent and hands frame sampling to the ZannahDriver singleton. register maps that
 * type key to this class in ImageSamplingChallenge's registry and isRegistered checks for it, so
 * the key string in register, isRegistered and getType must stay the same.
 */
package com.ts.common.internal.core.external_authenticators.face.zannah;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.external_authenticators.face.ImageSamplingSampleFaceDetectionDriverChallenge;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;

import driver.ChallengeDriver;

public class ImageSamplingSampleZannahFeatureChallenge extends ImageSamplingSampleFaceDetectionDriverChallenge
{
    public ImageSamplingSampleZannahFeatureChallenge(JsonObject object) throws JsonSyntaxException
    {
        super(object);
    }

    public static boolean isRegistered()
    {
        return ImageSamplingChallenge.isRegistered("zannah_feature_v0");
    }

    public static void register()
    {
        ImageSamplingChallenge.register("zannah_feature_v0",
                ImageSamplingSampleZannahFeatureChallenge.class);
    }

    /**
     * Returns null until ZannahDriver.initialize has run, because getInstance only reads the
     * static field.
     */
    @Override
    protected ChallengeDriver getDriver()
    {
        return ZannahDriver.getInstance();
    }

    @Override
    public String getType()
    {
        return "zannah_feature_v0";
    }
}
