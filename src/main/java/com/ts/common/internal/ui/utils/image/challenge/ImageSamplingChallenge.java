/*
 * Keeps a registry that maps challenge type strings to challenge classes, and builds a challenge
 * from JSON by reading its "type" and calling that class's JsonObject constructor by reflection.
 * Subclasses add themselves with register before create is asked for their type. Each subclass
 * supplies configureView to prepare an ImageSamplerView and sampleImage to turn a frame into
 * result bytes returned through a future.
 */
package com.ts.common.internal.ui.utils.image.challenge;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulates the logic and parameters to perform an image sampling.
 */
public abstract class ImageSamplingChallenge
{
    private static HashMap<String, Class<?>> challengeClasses = new HashMap<String, Class<?>>();

    public ImageSamplingChallenge(JsonObject jsonChallenge) {
    }

    /**
     * The registered class needs a public constructor that takes a JsonObject, because
     * getConstructor finds only public ones. Any failure is rethrown as a JsonSyntaxException with
     * the cause attached, including a JsonSyntaxException raised inside that constructor, which
     * newInstance wraps.
     */
    public static ImageSamplingChallenge create(JsonObject jsonChallenge) throws JsonSyntaxException {
        String type = jsonChallenge.getAsJsonPrimitive("type").getAsString();
        Class<?> clazz = challengeClasses.get(type);
        if (clazz == null) {
            throw new JsonSyntaxException("Invalid challenge type " + type);
        }

        try {
            Constructor<?> cons = clazz.getConstructor(JsonObject.class);
            return (ImageSamplingChallenge) cons.newInstance(jsonChallenge);
        } catch (Exception e) {
            throw new JsonSyntaxException("Invalid challenge type " + type + ": " + e.toString(), e);
        }
    }

    public static boolean isRegistered(String type) {
        return challengeClasses.containsKey(type);
    }

    /**
     * Registering a type again replaces the class stored for it.
     */
    public static void register(String type, Class<?> clazz) {
        challengeClasses.put(type, clazz);
    }

    public abstract String getType();
    public abstract ListenableFuture<byte[]> sampleImage(ImageSamplerView.YuvFrame frame, Map<String, Object> acquisitionData);
    public abstract void configureView(ImageSamplerView view);
}
