/*
 * Passes only after a blink: a frame where the face detector reports both eyes closed, with each
 * open probability known and below 0.2, records the face box. A later frame in which the eyes are
 * not both closed then passes if the face kept about the same size and position. Only shouldDraw
 * holds logic; it reads the Face stored under "face" in the shared result map and reports error
 * code 3 while no accepted blink has been found. attach and release clear the remembered blink, so
 * each session starts over.
 */
package com.ts.common.internal.core.external_authenticators.face.constraint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.android.gms.vision.face.Face;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import app.sampler.AcquisitionConstraint;

import java.util.List;
import java.util.Map;

public class ImageSamplerViewFaceBlinkDetectedConstraint extends AcquisitionConstraint {


     /**
      * Eye-open probabilities below this count as closed; -1 means the detector did not compute a
      * probability, and that never counts as closed.
      */
     private static final float EYE_OPEN_THRESHOLD = 0.2f;
     private RectF newBlinkRect = new RectF();
     /**
      * Null until a closed-eye frame is seen, then points at newBlinkRect, which is reused so no
      * box is allocated per frame.
      */
     private RectF blinkRect;
     private RectF faceRect = new RectF() ;

    public ImageSamplerViewFaceBlinkDetectedConstraint(){
    }

    public ImageSamplerViewFaceBlinkDetectedConstraint( JsonObject constraintDescriptor) throws JsonSyntaxException {

    }


    @Override
    public void attach(ImageSamplerView imageSamplerView) {
        blinkRect = null;
    }

    @Override
    public void release() {
        blinkRect = null;
    }

    @Override
    public void draw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, Context context, Canvas canvas) {

    }


    @Override
    public boolean shouldDraw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, List<Integer> errors) {
        // Losing the face forgets any recorded blink, so the closed-eye frame and the later
        // open-eye frame must both fall within a run of detections; no error code is added on this
        // path.
        if (resultMap.get("face") == null) {
            blinkRect = null;
            return false;
        }
        Face face = (Face)resultMap.get("face");
        if ((face.getIsLeftEyeOpenProbability() != -1 && face.getIsLeftEyeOpenProbability() < EYE_OPEN_THRESHOLD) &&
                (face.getIsRightEyeOpenProbability() != -1 && face.getIsRightEyeOpenProbability() < EYE_OPEN_THRESHOLD)) {
            // remember where the face was while the eyes were closed
            if (blinkRect == null) {
                blinkRect = newBlinkRect;
            }
            blinkRect.left = face.getPosition().x;
            blinkRect.top = face.getPosition().y;
            blinkRect.right = blinkRect.left + face.getWidth();
            blinkRect.bottom = blinkRect.top + face.getHeight();


            errors.add(3);
            return false;
        }
        if (blinkRect != null) {
            // eyes open again: accept only if the face stayed roughly in place
            faceRect.left = face.getPosition().x;
            faceRect.top = face.getPosition().y;
            faceRect.right = faceRect.left + face.getWidth();
            faceRect.bottom = faceRect.top + face.getHeight();
            // Example: blink box 200x200 centred at (200,200) and current face 220x220 centred at
            // (230,200) give size differences of 20 < 44 and a centre shift of 30 < 44, so the
            // frame passes. blinkRect is kept on success, so later open-eye frames keep passing
            // while the face stays near it.
            if (Math.abs(face.getWidth() - blinkRect.width()) < face.getWidth()*0.20 && Math.abs(face.getHeight() - blinkRect.height()) < face.getHeight()*0.20) {
                if (Math.sqrt(Math.pow(faceRect.centerX() - blinkRect.centerX(), 2) + Math.pow(faceRect.centerY() - blinkRect.centerY(), 2)) < face.getWidth()*0.20) {
                    return true;
                }
                else {
                    blinkRect = null;
                }
            }
            else {
                blinkRect = null;
            }
        }
        // Reached when no blink has been seen yet or when the face moved or resized too much;
        // either way the caller gets code 3.
        errors.add(3);
        return false;
    }

    @Override
    public void update(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap) {
    }

}
