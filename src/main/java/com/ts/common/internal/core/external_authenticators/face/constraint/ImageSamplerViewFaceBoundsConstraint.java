/*
 * Checks that the detected face lies fully inside the frame and is at least a configured share of
 * the frame's size, and draws a rounded outline of the frame whose colour shows the result. Both
 * draw and shouldDraw read the Face stored under "face" in the shared result map and call
 * updateRects, which refreshes three reused rectangles in frame coordinates before any comparison.
 * draw calls shouldDraw itself with a null error list and reports the outcome through
 * frame.setSuccess. When other code calls shouldDraw with a list, it records code 0 for a face
 * outside the frame and code 1 for a face that is too small.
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
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.sdk.R;

import app.sampler.AcquisitionConstraint;

import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import transmit.log.Logger;

public class ImageSamplerViewFaceBoundsConstraint extends AcquisitionConstraint {
    private static final String TAG = Logger.tagFor(ImageSamplerViewFaceBoundsConstraint.class);



    private RectF viewRect;
    private RectF minFaceRect;
    private RectF faceRect;


    private Paint paint;
    private Path path;

    /**
     * Percentages of the frame used to size the centred minimum face box built in updateRects.
     */
    private int minWidthPct;
    private int minHeightPct;

      public ImageSamplerViewFaceBoundsConstraint(int minWidthPct, int minHeightPct, int maxWidthPct, int maxHeightPct)
    {
       this.viewRect = new RectF();
        this.minFaceRect = new RectF();
        this.faceRect = new RectF();
        this.paint = null;
        this.minWidthPct = minWidthPct;
        this.minHeightPct = minHeightPct;
    }

    /**
     * Reads the two minimum percentages from the descriptor keys min_width_pct and min_height_pct,
     * expecting both as numbers.
     */
    public ImageSamplerViewFaceBoundsConstraint(JsonObject descriptor) throws JsonSyntaxException{
        this.viewRect = new RectF();
        this.minFaceRect = new RectF();
        this.faceRect = new RectF();
        this.paint = null;

        this.minWidthPct = descriptor.getAsJsonPrimitive("min_width_pct").getAsInt();
        this.minHeightPct = descriptor.getAsJsonPrimitive("min_height_pct").getAsInt();
    }

    private void updateRects(ImageSamplerView.YuvFrame fr, Face face) {
        viewRect.left = 0;
        viewRect.right = fr.getWidth3();
        viewRect.top = 0;
        viewRect.bottom = fr.getHeight3();
        // The minimum box is centred in the frame; its horizontal extent is scaled by minHeightPct
        // and its vertical extent by minWidthPct. Only its width and height are compared later.
        // Example: frame width 480 and minHeightPct 50 give left 480*0.5/2 = 120 and right
        // 480*1.5/2 = 360, a box 240 wide, half the frame.
        minFaceRect.left = fr.getWidth3() * (1.0f-(float)minHeightPct/100.0f)/2.0f;
        minFaceRect.right = fr.getWidth3() * (1.0f+(float)minHeightPct/100.0f)/2.0f;
        minFaceRect.top = fr.getHeight3() * (1.0f-(float)minWidthPct/100.0f)/2.0f;
        minFaceRect.bottom = fr.getHeight3() * (1.0f+(float)minWidthPct/100.0f)/2.0f;

        // face coordinates are given in the rotated camera frame
        faceRect.left = fr.getWidth3() - face.getPosition().y - face.getHeight();
        faceRect.right = fr.getWidth3() - face.getPosition().y;
        faceRect.top = face.getPosition().x;
        faceRect.bottom = face.getPosition().x + face.getWidth();
    }

    @Override
    public void draw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap,
                      Context context, Canvas canvas) {
        // With no face, the frame's success is set to null and nothing is drawn, so the outcome is
        // left unset rather than marked failed.
        if (resultMap.get("face") == null) {
            frame.setSuccess(null);
            return ;
        }
        Face face = (Face)resultMap.get("face");
        updateRects(frame, face);

        float strokeDensityFactor = context.getResources().getDisplayMetrics().density;
        // The paint and path are built once, on the first frame that has a face, and the outline
        // path keeps the frame size seen then; the stroke is 2 scaled by display density, that is
        // 2 dp.
        if (paint == null) {
            paint = new Paint();
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2*strokeDensityFactor);

            path = new Path();
            path.addRoundRect(viewRect, 8.0f, 8.0f, Path.Direction.CW);
            paint.setShadowLayer(8.0f, 0.1f, 0.1f, ContextCompat.getColor(context,
                    R.color._TS_faceauth_target_shadow_color));
        }
        // Passing null keeps draw from adding error codes; shouldDraw checks for null before each
        // add.
        if (shouldDraw(frame, resultMap, null)) {
            paint.setStrokeWidth(2*strokeDensityFactor);
            paint.setColor(ContextCompat.getColor(context,
                    R.color._TS_faceauth_target_success_color));
            frame.setSuccess(true);
        } else {
            paint.setStrokeWidth(2*strokeDensityFactor);
            paint.setColor(ContextCompat.getColor(context,
                    R.color._TS_faceauth_target_color));
            frame.setSuccess(false);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void update(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap) {
    }

    @Override
    public void release() {
    }

    @Override
    public void attach(ImageSamplerView imageSamplerView) {
    }


    @Override
    public boolean shouldDraw(ImageSamplerView.YuvFrame frame, Map<String, Object> resultMap, List<Integer> errors) {
        if (resultMap.get("face") == null) {
            return false;
        }
        Face face = (Face)resultMap.get("face");
        updateRects(frame, face);

        // Containment is tested first, so a face that is both partly outside the frame and too
        // small reports only code 0.
        if (!viewRect.contains(faceRect)) {
            if (errors != null)
               errors.add(0);
            Logger.debug(TAG, "validateAcquiredImageWithFeatures: outerRect ("+viewRect+") does not contain faceRect ("+faceRect+")");
        } else if (faceRect.width() < minFaceRect.width() || faceRect.height() < minFaceRect.height()) {
            if (errors != null)
                errors.add(1);
            Logger.debug(TAG, "validateAcquiredImageWithFeatures: Face ("+faceRect+") too small ("+minFaceRect+")");
        } else {
            return true;
        }
        return false;
    }


}
