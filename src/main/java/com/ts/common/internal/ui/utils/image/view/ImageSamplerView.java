/*
 * Shows a camera preview on a SurfaceView with a transparent overlay View above it, and samples
 * each preview frame. The surface callbacks open and release the camera. For every frame, all
 * processors first update one shared extra map, then judge the frame and add hints. Hint changes
 * and detected frames go to the DetectionListeners, and the overlay repaints from the last frame
 * and its map. The requested size, camera direction and object width only take effect at the next
 * camera open.
 */
package com.ts.common.internal.ui.utils.image.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import app.sampler.AcquisitionConstraint;

import transmit.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Camera preview that samples NV21 frames: each frame runs through the added processors
 * (update, then shouldDraw collecting hints); a frame that satisfies all of them, while acquisition
 * is enabled and the hourglass is idle, goes to the detection listeners.
 */
public class ImageSamplerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback
{
    private static final String LOG_TAG = Logger.tagFor(ImageSamplerView.class);

    private final SurfaceView preview;
    private final View overlay;
    private final List<DetectionListener> listeners = new ArrayList<>();
    private final List<AcquisitionConstraint> processors = new ArrayList<>();
    private final Hourglass hourglass = new Hourglass();
    private Camera camera;
    private int cameraDirection = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int rotation;
    /** The camera's preview size, read once when the camera is opened. */
    private int previewWidth, previewHeight;
    private int requestedWidth = -1;
    private int requestedHeight = -1;
    private float requestedObjectWidthInCm;
    private boolean acquisitionEnabled = true;
    private boolean showIndicators = true;
    private Rect liveRect;
    private List<Integer> lastHints = new ArrayList<>();
    private YuvFrame lastFrame;
    private Map<String, Object> lastData;

    public ImageSamplerView(Context context)
    {
        super(context);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);
        overlay = new View(context) {
            @Override
            protected void onDraw(Canvas canvas)
            {
                drawIndicators(canvas);
            }
        };
        overlay.setWillNotDraw(false);
        addView(overlay);
    }

    public interface DetectionListener
    {
        void onFrameDetected(YuvFrame frame, Map<String, Object> extra);
        void onHintsChanged(List<Integer> hints);
    }

    /** Keeps detection quiet after a detected frame until reset, or until the detection timeout passes (0 = until reset). */
    public static class Hourglass
    {
        private long startedAt;
        private long timeoutMs;

        void start()
        {
            startedAt = SystemClock.elapsedRealtime();
        }

        boolean isRunning()
        {
            // Example: started at 10000 ms with a 1500 ms timeout, it reports running until
            // elapsedRealtime reaches 11500. A startedAt of 0 means idle.
            return startedAt != 0 && (timeoutMs <= 0 || SystemClock.elapsedRealtime() - startedAt < timeoutMs);
        }

        public void reset()
        {
            startedAt = 0;
        }
    }

    /** One NV21 camera frame: width3/height3 are the sensor buffer's, width/height the upright image's after rotation. */
    public static class YuvFrame
    {
        public final byte[] data;
        private final int width3;
        private final int height3;
        private final int rotation;
        private Boolean success;

        YuvFrame(byte[] data, int width3, int height3, int rotation)
        {
            this.data = data;
            this.width3 = width3;
            this.height3 = height3;
            this.rotation = rotation;
        }

        public byte[] getBytes() { return data; }
        public int getWidth3() { return width3; }
        public int getHeight3() { return height3; }
        /**
         * rotation is the sensor orientation in degrees, so a 640x480 buffer at 90 reads as 480
         * wide and 640 high.
         */
        public int getWidth() { return rotation % 180 == 0 ? width3 : height3; }
        public int getHeight() { return rotation % 180 == 0 ? height3 : width3; }
        public void setSuccess(Boolean success) { this.success = success; }

        /** RGBA pixels of the upright image, getWidth() * getHeight() * 4 bytes. */
        public byte[] convertToRgba()
        {
            int w = getWidth();
            byte[] out = new byte[width3 * height3 * 4];
            for (int y = 0; y < height3; y++) {
                for (int x = 0; x < width3; x++) {
                    int lum = data[y * width3 + x] & 0xff;
                    // NV21 stores a full Y plane, then one interleaved V,U pair for each 2x2
                    // block. For x=3, y=5 in a 640x480 buffer, the pair starts at 307200 + 2*640 +
                    // 2 = 308482.
                    int uv = width3 * height3 + (y >> 1) * width3 + (x & ~1);
                    int v = (data[uv] & 0xff) - 128;
                    int u = (data[uv + 1] & 0xff) - 128;
                    int dx = x, dy = y;
                    // Each source pixel is moved to its place in the upright image, whose rows are
                    // w long. At 90 degrees, (x, y) lands at column height3-1-y, row x.
                    if (rotation == 90) { dx = height3 - 1 - y; dy = x; }
                    else if (rotation == 180) { dx = width3 - 1 - x; dy = height3 - 1 - y; }
                    else if (rotation == 270) { dx = y; dy = width3 - 1 - x; }
                    int o = (dy * w + dx) * 4;
                    // Chroma is centred on 0 before conversion; for example, lum 100 with v 20
                    // gives red 100 + 28.04, which rounds to 128.
                    out[o] = clamp(lum + 1.402f * v);
                    out[o + 1] = clamp(lum - 0.344f * u - 0.714f * v);
                    out[o + 2] = clamp(lum + 1.772f * u);
                    out[o + 3] = (byte) 0xff;
                }
            }
            return out;
        }

        private static byte clamp(float value)
        {
            return (byte) Math.max(0, Math.min(255, Math.round(value)));
        }
    }

    public void addDetectionListener(DetectionListener listener)
    {
        listeners.add(listener);
    }

    public Hourglass getHourglass()
    {
        return hourglass;
    }

    /** Processors are attached once the camera is open (they may read its focal length). */
    public void addProcessor(AcquisitionConstraint processor)
    {
        processors.add(processor);
        // A processor added before the camera opens is attached later, by openCamera.
        if (camera != null) {
            processor.attach(this);
        }
    }

    public float getCameraFocalLen()
    {
        return camera == null ? 0f : camera.getParameters().getFocalLength();
    }

    public void setAcquisitionEnabled(boolean enabled)
    {
        acquisitionEnabled = enabled;
    }

    public void setDetectionTimeout(double seconds)
    {
        // Seconds are truncated to whole milliseconds: 1.5 gives 1500.
        hourglass.timeoutMs = (long) (seconds * 1000);
    }

    public void setLiveRect(Rect rect)
    {
        liveRect = rect;
        requestLayout();
    }

    public void setShowIndicators(boolean show)
    {
        showIndicators = show;
        overlay.invalidate();
    }

    public void setPreferredCameraDirection(int direction)
    {
        cameraDirection = direction;
    }

    public void setRequestedSampleSize(int width, int height)
    {
        requestedWidth = width;
        requestedHeight = height;
    }

    public void setRequestedObjectWidthInCm(float widthInCm)
    {
        requestedObjectWidthInCm = widthInCm;
    }

    /** Lets the next satisfying frame through and opens the camera if the preview is ready. */
    public void startSampling()
    {
        // Resetting the hourglass ends a quiet period at once, even one with timeout left.
        hourglass.reset();
        // A camera that is already open is kept. Without a valid surface, surfaceCreated opens the
        // camera later.
        if (camera == null && preview.getHolder().getSurface().isValid()) {
            openCamera(preview.getHolder());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Preview and overlay get the same rect, so the overlay's scale in drawIndicators lines up
        // with the visible preview. Without a live rect, both fill the view.
        Rect live = liveRect != null ? liveRect : new Rect(0, 0, r - l, b - t);
        preview.layout(live.left, live.top, live.right, live.bottom);
        overlay.layout(live.left, live.top, live.right, live.bottom);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (camera != null) {
            // The preview callback is cleared before stopping, so no frame arrives from a camera
            // about to be released. Setting camera to null lets startSampling or the next
            // surfaceCreated reopen it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        for (AcquisitionConstraint processor : processors) {
            processor.release();
        }
    }

    private void openCamera(SurfaceHolder holder)
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // If no camera faces the preferred direction, camera 0 is used.
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraDirection) {
                id = i;
                break;
            }
        }
        try {
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            // The sensor orientation becomes the frames' rotation. For a front camera the display
            // orientation is the mirror: an orientation of 270 gives (360-270)%360 = 90.
            rotation = info.orientation;
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size size : params.getSupportedPreviewSizes()) {
                // With a requested sample size and no object width, the size whose area is nearest
                // the requested area wins; otherwise the largest area wins. For a 640x480 request,
                // 640x480 beats 1280x720, whose area differs by 614400. On a tie, the earlier size
                // is kept.
                if (best == null || (requestedWidth > 0 && requestedObjectWidthInCm == 0
                        ? Math.abs(size.width * size.height - requestedWidth * requestedHeight) < Math.abs(best.width * best.height - requestedWidth * requestedHeight)
                        : size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
                camera.setParameters(params);
            }
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            // Processors are attached only after the preview starts, so getCameraFocalLen already
            // sees an open camera.
            for (AcquisitionConstraint processor : processors) {
                processor.attach(this);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(LOG_TAG, "failed to open camera " + id, e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam)
    {
        YuvFrame frame = new YuvFrame(data, previewWidth, previewHeight, rotation);
        Map<String, Object> extra = new HashMap<>();
        List<Integer> hints = new ArrayList<>();
        boolean satisfied = true;
        // All updates run before any shouldDraw, so each processor's check can read what every
        // processor put into extra.
        for (AcquisitionConstraint processor : processors) {
            processor.update(frame, extra);
        }
        for (AcquisitionConstraint processor : processors) {
            // &= does not short-circuit: every processor's shouldDraw still runs and adds its
            // hints after one has failed.
            satisfied &= processor.shouldDraw(frame, extra, hints);
        }
        lastFrame = frame;
        lastData = extra;
        overlay.invalidate();
        // Listeners are told only when the hint list differs in content or order from the previous
        // frame's.
        if (!hints.equals(lastHints)) {
            lastHints = hints;
            for (DetectionListener listener : listeners) {
                listener.onHintsChanged(hints);
            }
        }
        if (satisfied && acquisitionEnabled && !hourglass.isRunning()) {
            // The hourglass starts before the listeners run, so later frames stay quiet until
            // reset or timeout, whatever the listeners do.
            hourglass.start();
            for (DetectionListener listener : listeners) {
                listener.onFrameDetected(frame, extra);
            }
        }
    }

    private void drawIndicators(Canvas canvas)
    {
        if (!showIndicators || lastFrame == null) {
            return;
        }
        canvas.save();
        // Processors draw in buffer coordinates, and the scale stretches width3 x height3 over the
        // overlay; a 640-wide buffer on a 1280-pixel overlay doubles x. The save/restore pair
        // keeps the scale from leaking into later drawing.
        canvas.scale((float) overlay.getWidth() / lastFrame.getWidth3(), (float) overlay.getHeight() / lastFrame.getHeight3());
        for (AcquisitionConstraint processor : processors) {
            processor.draw(lastFrame, lastData, getContext(), canvas);
        }
        canvas.restore();
    }
}
