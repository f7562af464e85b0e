/*
 * Runs a pose-based liveness check: the user must hold the head in a series of yaw and depth
 * windows, one after another, before it passes. update feeds each frame's face box to a Zannah
 * session and averages the last five pose estimates. shouldDraw compares that average with the
 * current PoseRange and advances to the next range on a match, returning true once every range has
 * been met. draw renders a landmark template posed for the current target, and getDrawables
 * supplies look-left or look-right arrows. attach must run first, since it creates all buffers and
 * resets the sequence.
 */
package com.ts.common.internal.core.external_authenticators.face.constraint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.gms.vision.face.Face;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.external_authenticators.face.zannah.ZannahDriver;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.common.zannah.Zannah;
import com.ts.common.zannah.ZannahLandmarkInformation;
import com.ts.common.zannah.ZannahPoseInformation;
import com.ts.sdk.R;

import app.sampler.AcquisitionConstraint;
import app.sampler.EdgeDrawable;
import app.sampler.EdgeProvider;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import androidx.core.content.ContextCompat;
import transmit.log.Logger;

public class ImageSamplerViewFacePoseLivenessConstraint extends AcquisitionConstraint implements EdgeProvider {

    private static final String TAG = Logger.tagFor(ImageSamplerViewFacePoseLivenessConstraint.class);
    private Paint fillPaint;
    private Paint outlinePaint;
    private Paint successPaint;
    private EdgeDrawable lookLeftAnnunciator;
    private EdgeDrawable lookRightAnnunciator;
    private LinkedList<EdgeDrawable> annunciators;

    private Vector<PoseRange> poseRanges = new Vector<>();

    private PoseRange currentRange;
    private int rangeIndex;

    private float focalLength;
    private float cameraTranslateZ;

    private ZannahPoseInformation poseForRender;
    private ZannahLandmarkInformation[] faceTemplate;
    private Paint landmarkPaint;
    private Path landmarkPath;

    private ZannahPoseInformation[] poseTemplates;
    private int templateIndex;

    private ZannahPoseInformation averagePose;

    private int skipFrames;

    /**
     * One step of the sequence: a yaw window, a limit on sideways and vertical head offset, a
     * depth limit, and the error code reported when the yaw is outside the window.
     */
    private static class PoseRange {
        private double minYaw, maxYaw;
        private double maxOffset;
        private double zLimit;
        private Integer poseCode;
        public PoseRange(double minYaw, double maxYaw, double maxOffset, double zLimit, Integer poseCode) {
            this.minYaw = minYaw;
            this.maxYaw = maxYaw;
            this.maxOffset = maxOffset;
            this.zLimit = zLimit;
            this.poseCode = poseCode;
        }

        // returns -1 when the pose lies within this range, otherwise an error code
        public Integer classify(ZannahPoseInformation poseInfo, float referenceZ) {
            // Depth is checked first. A positive zLimit is a band around referenceZ; a negative
            // one is a fixed band of |zLimit| around -1000 that ignores referenceZ. Example:
            // zLimit -200 rejects translateZ above -800 with code 7 and below -1200 with code 8.
            if (zLimit > 0.0) {
                if (poseInfo.translateZ > referenceZ + zLimit) {
                    return 7;
                }
                if (poseInfo.translateZ < referenceZ - zLimit) {
                    return 8;
                }
            }
            else {
                if (poseInfo.translateZ > -1000.0 + (-zLimit)) {
                    return 7;
                }
                if (poseInfo.translateZ < -1000.0 - (-zLimit)) {
                    return 8;
                }
            }
            // A maxOffset of zero or less turns the X/Y offset check off; otherwise either offset
            // beyond it gives code 9.
            if (maxOffset > 0.0 && ((Math.abs(poseInfo.translateY) > maxOffset || Math.abs(poseInfo.translateX) > maxOffset))) {
                return 9;
            }
            // Yaw must lie strictly inside (minYaw, maxYaw); the boundary values themselves fail
            // with poseCode.
            if (poseInfo.eulerYDegrees <= minYaw || poseInfo.eulerYDegrees >= maxYaw) {
                return poseCode;
            }
            return -1;
        }

        public double getMaxYaw() {
            return maxYaw;
        }

        public double getMinYaw() {
            return minYaw;
        }

        public boolean isZLimitNegative() {
            return zLimit < 0.0;
        }
    }



    /**
     * The sequence is: face straight ahead at a depth near -1000 with no offset limit, then yaw
     * between 12 and 30, then between -30 and -12, then straight again. The last three ranges
     * allow 100 units of offset and 100 of depth around the depth measured on the last frame
     * checked against the first range.
     */
    public ImageSamplerViewFacePoseLivenessConstraint() {    //criteria
        this.poseRanges.add(new PoseRange(-5,5, -1.0, -200.0, 6));

        this.poseRanges.add(new PoseRange(12,30, 100.0, 100.0, 5));
        this.poseRanges.add(new PoseRange(-30,-12, 100.0, 100.0, 4));
        this.poseRanges.add(new PoseRange(-5,5, 100.0, 100.0, 6));
    }

    /**
     * The descriptor is not read; the fixed sequence from the default constructor is used.
     */
    public ImageSamplerViewFacePoseLivenessConstraint( JsonObject constraintDescriptor) throws JsonSyntaxException {
        this();
    }

    /**
     * Draws the template as polylines: each landmark flagged isStart begins a new subpath, and the
     * points after it extend that subpath with lines. A start point with no line after it is drawn
     * as a dot of radius 3 instead; for example, start A, start B, point C give a dot at A and a
     * line from B to C. Points map into the view as (frame width - posY, posX), the same rotation
     * the bounds constraint uses.
     */
    private void drawLandmarks(Canvas canvas, ImageSamplerView.YuvFrame frame,
    ZannahLandmarkInformation[] landmarks) {
        landmarkPath.reset();
        ZannahLandmarkInformation lastLandmark = null;
        for (ZannahLandmarkInformation l : landmarks) {
            if (l.isStart) {
                if (null != lastLandmark) {
                    landmarkPath.addCircle(
                    frame.getWidth3()- lastLandmark.posY,
                    lastLandmark.posX, 3, Path.Direction.CW);
                }
                landmarkPath.moveTo(
                frame.getWidth3() - l.posY,
                l.posX);
                lastLandmark = l;
            } else {
                landmarkPath.lineTo(
                frame.getWidth3() - l.posY,
                l.posX);
                lastLandmark = null;
            }
        }
        if (null != lastLandmark) {
            landmarkPath.addCircle(
                    frame.getWidth3()- lastLandmark.posY,
                    lastLandmark.posX, 3, Path.Direction.CW);
          }
          canvas.drawPath(landmarkPath, landmarkPaint);
    }

      /**
       * Averages every field over the five-slot ring buffer of recent poses. Slots not yet written
       * by update still hold their initial values and are included; shouldDraw's skipFrames wait
       * lets ten face updates run first. Confidence is not averaged but copied from the slot
       * written most recently.
       */
      private void updateAveragePose() {
        averagePose.eulerXDegrees = 0.0f;
        averagePose.eulerYDegrees = 0.0f;
        averagePose.eulerZDegrees = 0.0f;
        averagePose.translateX = 0.0f;
        averagePose.translateY = 0.0f;
        averagePose.translateZ = 0.0f;
        averagePose.scale = 0.0f;
        for (ZannahPoseInformation pi : this.poseTemplates) {
            averagePose.eulerXDegrees += pi.eulerXDegrees;
            averagePose.eulerYDegrees += pi.eulerYDegrees;
            averagePose.eulerZDegrees += pi.eulerZDegrees;
            averagePose.translateX += pi.translateX;
            averagePose.translateY += pi.translateY;
            averagePose.translateZ += pi.translateZ;
            averagePose.scale += pi.scale;
        }
        averagePose.eulerXDegrees /= (float)poseTemplates.length;
        averagePose.eulerYDegrees /= (float)poseTemplates.length;
        averagePose.eulerZDegrees /= (float)poseTemplates.length;
        averagePose.translateX /= (float)poseTemplates.length;
        averagePose.translateY /= (float)poseTemplates.length;
        averagePose.translateZ /= (float)poseTemplates.length;
        averagePose.scale /= (float)poseTemplates.length;
        averagePose.confidence = poseTemplates[templateIndex].confidence;
    }


    @Override
    public Iterable<EdgeDrawable> getDrawables() {
        // The list is reused and cleared on each call, so a returned list changes on the next
        // call. Yaw above the current window asks the user to look left and yaw below it to look
        // right; nothing is shown once the sequence is finished.
        annunciators.clear();
        if (currentRange != null) {
            if (averagePose.eulerYDegrees > currentRange.getMaxYaw()) {
                annunciators.add(lookLeftAnnunciator);
            } else if (averagePose.eulerYDegrees < currentRange.getMinYaw()) {
                annunciators.add(lookRightAnnunciator);
            }
        }
        return annunciators;
    }

    @Override
    public void attach(ImageSamplerView imageSamplerView) {
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(ContextCompat.getColor(imageSamplerView.getContext(),
                R.color._TS_faceauth_target_color));
        outlinePaint.setStrokeWidth(6);
        successPaint = new Paint(outlinePaint);
        successPaint.setColor(ContextCompat.getColor(imageSamplerView.getContext(),
                R.color._TS_faceauth_target_success_color));
        fillPaint = new Paint(outlinePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        lookLeftAnnunciator = new EdgeDrawable(EdgeDrawable.Side.LEFT,
                ContextCompat.getDrawable(imageSamplerView.getContext(), R.drawable.ts_isv_annunciator_look_left));
        lookRightAnnunciator = new EdgeDrawable(EdgeDrawable.Side.RIGHT,
                ContextCompat.getDrawable(imageSamplerView.getContext(), R.drawable.ts_isv_annunciator_look_right));

        landmarkPaint = new Paint();
        landmarkPaint.setColor(ContextCompat.getColor(imageSamplerView.getContext(), R.color._TS_faceauth_target_color));
        landmarkPaint.setShadowLayer(2, 1, 1, 0x0000000);
        landmarkPaint.setStyle(Paint.Style.STROKE);
        landmarkPath = new Path();
        landmarkPath = new Path();

        // Five pose slots form the ring buffer that update writes and updateAveragePose averages.
        poseTemplates = new ZannahPoseInformation[5];
        for (int i = 0; i < poseTemplates.length; i++) {
            poseTemplates[i] = new ZannahPoseInformation();
        }
        averagePose = new ZannahPoseInformation();
        poseForRender = new ZannahPoseInformation();

        annunciators = new LinkedList<>();

        // Resetting the index, current range, reference depth and frame skip here restarts the
        // whole sequence on every attach; cameraTranslateZ starts at -1000, the same centre the
        // negative-zLimit depth check uses.
        focalLength = imageSamplerView.getCameraFocalLen();
        rangeIndex = 0;
        currentRange = poseRanges.get(0);
        cameraTranslateZ = -1000.0f;
        skipFrames = 10;
    }

    @Override
    public void draw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, Context context, Canvas canvas) {
        // Nothing is drawn once every range has been met. The template pose takes the averaged
        // offset, pitch and scale, the reference depth, zero roll, and the yaw at the middle of
        // the current window, for example 21 degrees for the 12 to 30 range.
        if (null != currentRange) {
            poseForRender.translateX = averagePose.translateX;
            poseForRender.translateY = averagePose.translateY;
            poseForRender.translateZ = cameraTranslateZ;
            poseForRender.eulerXDegrees = averagePose.eulerXDegrees;
            poseForRender.eulerYDegrees = (float)(currentRange.getMinYaw()+currentRange.getMaxYaw())/2.0f;
            poseForRender.eulerZDegrees = 0.0f;
            poseForRender.scale = averagePose.scale;

            // The session is returned in finally, so an exception inside Zannah does not leave it
            // acquired.
            Zannah zannah = ZannahDriver.getInstance().acquireSession();
            try {
                zannah.setCameraFocalLength(focalLength);
                zannah.setCameraSize(frame.getHeight3(), frame.getWidth3());
                faceTemplate = zannah.getFaceTemplateForPose(poseForRender);
            } finally {
                ZannahDriver.getInstance().releaseSession(zannah);
            }

            drawLandmarks(canvas, frame, faceTemplate);
        }
    }

    @Override
    public void update(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap) {
        if (resultMap.get("face") == null) {
            return;
        }
        Face face = (Face)resultMap.get("face");
        // Zannah gets the lower three quarters of the detector's box; for example, y 100 and
        // height 200 give bottom 300 and top 150.
        RectF faceRect = new RectF();
        faceRect.left = face.getPosition().x;
        faceRect.right = faceRect.left + face.getWidth();
        faceRect.bottom = face.getPosition().y + face.getHeight();
        faceRect.top = (float)(faceRect.bottom - face.getHeight()*0.75);
        // The ring slot advances before writing, so templateIndex always names the newest pose,
        // whose confidence updateAveragePose copies.
        if (++templateIndex >= poseTemplates.length) {
            templateIndex = 0;
        }
        Zannah zannah = ZannahDriver.getInstance().acquireSession();
        try {
            zannah.processFaceImage(ZannahDriver.getInstance().toRgbaImage(frame),
                    (long)faceRect.left, (long)faceRect.top, (long)faceRect.right, (long)faceRect.bottom);
            zannah.setCameraFocalLength(focalLength);
            zannah.getPoseInformation(cameraTranslateZ,
                    poseTemplates[templateIndex]);
            updateAveragePose();
            zannah.getLandmarkInformation();
        } finally {
            ZannahDriver.getInstance().releaseSession(zannah);
        }
        // skipFrames counts down only on frames with a face, so ten face updates run before
        // shouldDraw evaluates anything, and each of the five slots has been passed to
        // getPoseInformation by then.
        if (skipFrames > 0) skipFrames--;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean shouldDraw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, List<Integer> errors) {
        // These first three checks return false without adding an error code: frames still being
        // skipped, a pose confidence above 1500, or an absolute scale below 0.4.
        if (skipFrames > 0) {
            return false;
        }

        if (averagePose.confidence > 1500) {
            return false;
        }

        if (Math.abs(averagePose.scale) < 0.4f) {
            return false;
        }

        if (null != currentRange) {
            // classify sees the reference depth before the update below. While the first range is
            // active, that depth is replaced each frame by the measured one, which becomes the
            // centre of the depth band for the later ranges.
            Integer errorCode = currentRange.classify(averagePose, cameraTranslateZ);

            if (currentRange.isZLimitNegative()) {
                cameraTranslateZ = averagePose.translateZ;
            }
            // A match advances one range per call, so meeting all four takes at least four
            // qualifying frames; errors must be non-null here because it is added to without a
            // check.
            if (errorCode >= 0) {
                errors.add(errorCode);
            } else {
                if (++rangeIndex < poseRanges.size()) {
                    currentRange = poseRanges.get(rangeIndex);
                } else {
                    currentRange = null;
                }
            }
        }
        // After the last range, currentRange stays null, so every later call that gets past the
        // first three checks returns true until attach resets the sequence.
        return (currentRange == null);
    }
}
