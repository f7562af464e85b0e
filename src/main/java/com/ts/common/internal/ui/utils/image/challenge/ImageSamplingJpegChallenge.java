/*
 * Samples the whole camera frame as a JPEG. The YUV frame is converted to RGBA, copied into a
 * bitmap, rescaled so its shorter side equals scaleTo unless scaleTo is 0, and compressed at
 * quality 100. The JSON "size" object sets how the view is asked to frame the sample, either by a
 * physical object width or by a width and height. configureView passes that choice on before the
 * inherited constraints are added as processors.
 */
package com.ts.common.internal.ui.utils.image.challenge;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.core.utils.SettableFuture;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import transmit.log.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * ImageSamplingSimpleSampleChallenge implementation that samples the full frame as a
 * JPEG-compressed image, scaled so that its smaller dimension matches the requested size.
 */
public class ImageSamplingJpegChallenge extends ImageSamplingSimpleSampleChallenge
{
    private static final String logTag = Logger.tagFor(ImageSamplingJpegChallenge.class);

    private int width;
    private int height;
    /**
     * Target length in pixels for the frame's shorter side; 0 turns scaling off.
     */
    private int scaleTo;
    private float objectWidth;

    public static void register() {
        ImageSamplingChallenge.register("jpeg", ImageSamplingJpegChallenge.class);
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public String getType() {
        return "jpeg";
    }

    public ImageSamplingJpegChallenge(JsonObject jsonChallenge) throws JsonSyntaxException {
        super(jsonChallenge);

        // "size" is required. When "object_width" is absent, both "width" and "height" must be
        // present, because reading a missing element with getAsInt throws.
        JsonObject jsonSize = jsonChallenge.getAsJsonObject("size");
        if (jsonSize == null) {
            throw new JsonSyntaxException("Expecting size specification in challenge");
        }

        // If the object width is specified, it's straightforward
        if (jsonSize.get("object_width") != null) {
            this.objectWidth = jsonSize.get("object_width").getAsFloat();
        } else { // Otherwise we require both width and height
            this.width = jsonSize.get("width").getAsInt();
            this.height = jsonSize.get("height").getAsInt();
        }

        if (jsonSize.get("scale_to") != null) {
            this.scaleTo = jsonSize.get("scale_to").getAsInt();
        } else {
            // This default applies only when "scale_to" is absent; an explicit 0 keeps the frame
            // at its captured size.
            this.scaleTo = 250;
        }
    }

    @Override
    public ListenableFuture<byte[]> sampleImage(ImageSamplerView.YuvFrame frame, Map<String, Object> acquisitionData) {
        // create a bitmap from the yuv data, converting pixels in bulk
        byte[] rgb = frame.convertToRgba();

        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer needs at least width*height*4 bytes, four for each ARGB_8888 pixel.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgb));

        Matrix matrix = new Matrix();

        if (scaleTo != 0) {
            // determine which dimension to scale to the specified size here
            int measureDimension = (frame.getWidth() < frame.getHeight()) ? frame.getWidth() : frame.getHeight();

            // scale the image to this final dimension
            float scale = (float)scaleTo/(float)measureDimension;

            // scale the matrix
            matrix.postScale(scale, scale);

            // now create the bitmap
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        SettableFuture<byte[]> result = new SettableFuture<byte[]>();
        try {
            result.set(stream.toByteArray());
        } catch (InterruptedException e) {
            Logger.errorWithThrowable(logTag, "image sampling completion interrupted", e);
        }
        return result;
    }

    @Override
    public void configureView(ImageSamplerView view) {
        // A nonzero object width wins. When only "object_width" was given, width and height stay
        // 0; an "object_width" of 0 therefore falls through to a requested size of 0x0.
        if (objectWidth != 0) {
            view.setRequestedObjectWidthInCm(objectWidth);
        } else {
            view.setRequestedSampleSize(getWidth(), getHeight());
        }
        super.configureView(view);
    }
}
