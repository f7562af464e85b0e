/*
 * Draws video frames from a SurfaceTexture with an orientation transform and per-frame projection
 * data, all tied to timestamps. Decoder callbacks record, in two timed buffers,
 * render-time-to-decoder-time pairs and the FrameData that becomes active whenever projection
 * bytes or rotation change. The texture's frame-available callback only raises a flag, and
 * drawFrame on the GL thread consumes that flag. It then updates the texture, fetches the
 * orientation and frame matching the texture timestamp, and draws. createSurfaceTexture must run
 * on the GL thread before the first drawFrame.
 */
package app.gesture;

import projection.FrameData;
import projection.FrameListener;
import projection.FrameParser;
import projection.MatrixUtil;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.media.util.Assertions;
import app.media.util.GlUtil;
import app.media.util.TimedBuffer;

import video.VideoFrameListener;

final class VideoRenderer implements
        VideoFrameListener,
        FrameListener {

    private final AtomicBoolean frameAvailable = new AtomicBoolean();
    /**
     * Starts true so the first drawn frame begins from an identity texture matrix; onReset sets it
     * again.
     */
    private final AtomicBoolean transformPending = new AtomicBoolean(true);

    private final FrameRenderer frameRenderer;

    private final MatrixUtil orientationTracker = new MatrixUtil();

    private final TimedBuffer<Long> timestamps;
    private final TimedBuffer<FrameData> frames;

    private SurfaceTexture surfaceTexture;
    private int textureId;
    private final float[] textureMatrix;
    private final float[] mvpMatrix;

    private byte[] lastFrameData;

    /**
     * Used when a frame reports rotation -1; volatile because it is written from outside the
     * decoder thread.
     */
    private volatile int defaultRotation;
    /**
     * Starts at -1, so the first frame counts as a change unless the chosen rotation is also -1.
     */
    private int frameRotation;

    public VideoRenderer() {

        this.frameRenderer = new FrameRenderer();

        this.timestamps = new TimedBuffer<>();
        this.frames = new TimedBuffer<>();

        this.textureMatrix = new float[16];
        this.mvpMatrix = new float[16];

        this.defaultRotation = 0;
        this.frameRotation = -1;
    }

    /**
     * May run off the GL thread; it only sets the flag and leaves texture work to drawFrame.
     */
    private void onFrameAvailable(SurfaceTexture texture) {
        frameAvailable.set(true);
    }

    /**
     * A FrameData is queued only when rotation or frame bytes differ from the previous call. Null
     * bytes, a parse that returns null, or a frame FrameRenderer does not support fall back to
     * FrameData.createDefault with the same rotation.
     */
    private void updateFrame(byte[] frameData, int rotation, long timestamp) {

        byte[] lastFrameData = this.lastFrameData;
        int lastFrameRotation = this.frameRotation;

        this.lastFrameData = frameData;
        this.frameRotation = rotation != -1 ? rotation : defaultRotation;

        // frame change event detector
        if (lastFrameRotation != frameRotation || !Arrays.equals(lastFrameData, this.lastFrameData)) {

            FrameData frame = null;

            if (this.lastFrameData != null) {
                frame = FrameParser.parse(this.lastFrameData, frameRotation);
            }

            if (frame == null || !FrameRenderer.isSupported(frame)) {
                frame = FrameData.createDefault(frameRotation);
            }

            this.frames.add(timestamp, frame);
        }
    }

    @Override
    public void onVideoFrame(
            long decoderInputBufferTimeUs,
            long rendererOutputBufferTimeUs,
            Format format,
            MediaFormat outputFormat) {


        // Keyed by render output time, with the decoder input time as value; drawFrame uses that
        // value to look up orientation.
        timestamps.add(rendererOutputBufferTimeUs, decoderInputBufferTimeUs);
        updateFrame(format.projectionData, format.stereoMode, rendererOutputBufferTimeUs);
    }

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        orientationTracker.setRotation(timeUs, rotation);
    }

    @Override
    public void onReset() {

        timestamps.clear();
        orientationTracker.reset();
        transformPending.set(true);
    }

    /**
     * With no new frame, it still clears and redraws the current texture using the last
     * textureMatrix. The final transform is viewProjectionMatrix times textureMatrix.
     */
    public void drawFrame(float[] viewProjectionMatrix, boolean animationEnabled) {

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GlUtil.checkGlError();

        if (frameAvailable.compareAndSet(true, false)) {

            Assertions.checkNotNull(surfaceTexture).updateTexImage();
            GlUtil.checkGlError();

            if (transformPending.compareAndSet(true, false /* newValue */)) {
                Matrix.setIdentityM(textureMatrix, 0);
            }

            long timestamp = surfaceTexture.getTimestamp();

            // When this lookup is null, textureMatrix keeps its previous value, or identity after
            // a reset.
            Long lastFrameTimestamp = timestamps.pollFloor(timestamp);

            if (lastFrameTimestamp != null) {
                orientationTracker.pollRotationMatrix(textureMatrix, lastFrameTimestamp);
            }

            FrameData frame = frames.pollFloor(timestamp);

            if (frame != null) {
                frameRenderer.setFrame(frame);
            }
        }

        Matrix.multiplyMM(mvpMatrix, 0, viewProjectionMatrix, 0, textureMatrix, 0);
        frameRenderer.draw(textureId, mvpMatrix, animationEnabled);
    }

    /**
     * Sets a mid-grey clear color, initializes the frame renderer, and creates the external
     * texture. The SurfaceTexture returned is the one drawFrame reads from.
     */
    public SurfaceTexture createSurfaceTexture() {

        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1f);
        GlUtil.checkGlError();

        frameRenderer.init();
        GlUtil.checkGlError();

        textureId = GlUtil.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);

        surfaceTexture.setOnFrameAvailableListener(this::onFrameAvailable);

        return surfaceTexture;
    }

    public void setDefaultRotation(int defaultRotation) {
        this.defaultRotation = defaultRotation;
    }
}
