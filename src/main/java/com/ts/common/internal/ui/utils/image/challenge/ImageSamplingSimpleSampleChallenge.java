/*
 * Adds acquisition constraints to a challenge, parsed from its "acquisition_constraints" JSON
 * array, and hands them to the sampler view as processors. Each array element names a constraint
 * type, which is looked up in a fixed table of face and QR code constraint classes and built
 * through that class's public JsonObject constructor. Subclasses call this class's configureView
 * so that the constraints are registered with the view.
 */
package com.ts.common.internal.ui.utils.image.challenge;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.external_authenticators.face.constraint.ImageSamplerViewFaceBlinkDetectedConstraint;
import com.ts.common.internal.core.external_authenticators.face.constraint.ImageSamplerViewFaceBoundsConstraint;
import com.ts.common.internal.core.external_authenticators.face.constraint.ImageSamplerViewFaceExistsConstraint;
import com.ts.common.internal.core.external_authenticators.face.constraint.ImageSamplerViewFacePoseLivenessConstraint;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.common.internal.ui.utils.qr.ImageSamplerViewQrCodeExistsConstraint;

import app.sampler.AcquisitionConstraint;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * ImageSamplingChallenge with acquisition constraints that need to be satisfied to be able
 * to acquire an image.
 **/
public abstract class ImageSamplingSimpleSampleChallenge extends ImageSamplingChallenge
{
    protected ArrayList<AcquisitionConstraint> constraints;
    private static final HashMap<String, Class<?>> constraintClasses = new HashMap<String, Class<?>>();

    public ImageSamplingSimpleSampleChallenge(JsonObject jsonChallenge) throws JsonSyntaxException {
        super(jsonChallenge);

        // The table is static but is filled on every construction; putting the same keys again
        // leaves its contents unchanged.
        constraintClasses.put("face.exists", ImageSamplerViewFaceExistsConstraint.class);
        constraintClasses.put("face.bounds", ImageSamplerViewFaceBoundsConstraint.class);
        constraintClasses.put("face.blinks", ImageSamplerViewFaceBlinkDetectedConstraint.class);
        constraintClasses.put("face.pose_liveness", ImageSamplerViewFacePoseLivenessConstraint.class);
        constraintClasses.put("qrcode.exists", ImageSamplerViewQrCodeExistsConstraint.class);

        constraints = new ArrayList<AcquisitionConstraint>();

        JsonArray jsonArray = jsonChallenge.getAsJsonArray("acquisition_constraints");
        // A missing array leaves the list empty. An element that is not a JSON object fails the
        // cast with a ClassCastException.
        if (jsonArray != null) {
            for (int i=0; i<jsonArray.size(); i++) {
                constraints.add(createConstraint((JsonObject)jsonArray.get(i)));
            }
        }
    }

    private static AcquisitionConstraint createConstraint(JsonObject jsonAcquisitionConstraint) throws JsonSyntaxException {
        String type = jsonAcquisitionConstraint.getAsJsonPrimitive("type").getAsString();
        Class<?> clazz = constraintClasses.get(type);
        if (clazz == null) {
            throw new JsonSyntaxException("Invalid acqcon type " + type);
        }

        try {
            Constructor<?> cons = clazz.getConstructor(JsonObject.class);
            return (AcquisitionConstraint)cons.newInstance(jsonAcquisitionConstraint);
        } catch (Exception e) {
            // Unlike ImageSamplingChallenge.create, this carries only the cause's message and does
            // not attach the cause itself.
            throw new JsonSyntaxException("Invalid acqcon type " + type + ": " + e.getMessage());
        }
    }

    @Override
    public void configureView(ImageSamplerView view) {
        // Constraints are added to the view in the same order as in the JSON array.
        for (AcquisitionConstraint ac : constraints) {
            view.addProcessor(ac);
        }
    }
}
