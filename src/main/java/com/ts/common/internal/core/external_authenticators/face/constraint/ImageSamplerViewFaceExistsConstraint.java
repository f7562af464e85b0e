/*
 * Runs face detection on each camera frame and publishes the result for the other constraints.
 * attach creates the detector and must come before update. update wraps the frame's NV21 bytes,
 * rotated 270 degrees, in a detector frame and stores the first face found under "face" in the
 * shared result map. shouldDraw then checks that key and adds error code 2 when it is absent;
 * release frees the detector.
 */
package com.ts.common.internal.core.external_authenticators.face.constraint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.gson.JsonObject;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import app.sampler.AcquisitionConstraint;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class ImageSamplerViewFaceExistsConstraint extends AcquisitionConstraint {
    private FaceDetector detector;

    public ImageSamplerViewFaceExistsConstraint(){
    }

    public ImageSamplerViewFaceExistsConstraint( JsonObject constraintDescriptor) {

    }

    @Override
    public void draw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, Context context, Canvas canvas) {
    }

    @Override
    public void update(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap) {
        Frame googleFrame = new Frame.Builder()
                .setImageData(ByteBuffer.wrap(frame.data), frame.getWidth3(), frame.getHeight3(), ImageFormat.NV21)
                .setRotation(Frame.ROTATION_270)
                .build();
        SparseArray<Face> faces = detector.detect(googleFrame);
        // Nothing is written when no face is found, so "face" is put only on a detection.
        if (faces.size() > 0) {
            Face face = faces.valueAt(0);
            if (face != null) {
                resultMap.put("face", face);
            }
        }
    }

    @Override
    public void attach(ImageSamplerView imageSamplerView) {
        // Only the most prominent face is returned, frames are detected independently without
        // tracking, and all classifications are on, which supplies the eye-open probabilities the
        // blink constraint reads.
        detector = new FaceDetector.Builder(imageSamplerView.getContext())
                .setProminentFaceOnly(true)
                .setTrackingEnabled(false)
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .build();
        // attach fails outright when the detector is not yet usable, instead of running on with no
        // detections.
        if (!detector.isOperational()) {
            throw new RuntimeException("Face detection not ready. Please try again shortly.");
        }
    }

    @Override
    public void release() {
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }

    @Override
    public boolean shouldDraw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, List<Integer> errors) {
        if (resultMap.get("face") == null) {
            errors.add(2);
            return false;
        }
        return true;
    }


}
