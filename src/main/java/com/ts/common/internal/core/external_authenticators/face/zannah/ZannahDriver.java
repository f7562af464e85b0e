/*
 * Produces a face embedding for each camera frame using one shared Zannah engine and returns it as
 * bytes. The constructor starts a background thread that loads the native side and completes
 * zannahFuture with either the engine or the load error. sampleFrame chains a TransformFuture on
 * that future, so each frame waits for the engine, takes the single session permit, processes the
 * image and writes the embedding floats before giving the permit back. initialize must be called
 * once before getInstance returns anything but null.
 */
package com.ts.common.internal.core.external_authenticators.face.zannah;

import android.content.Context;

import com.ts.common.internal.core.utils.ListenableFuture;
import com.ts.common.internal.core.utils.SettableFuture;
import com.ts.common.internal.core.utils.TransformFuture;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.common.zannah.Zannah;
import com.ts.common.zannah.ZannahRgbaImage;
import com.ts.common.zannah.android.ZannahAndroid;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

import driver.ChallengeDriver;

public class ZannahDriver extends ChallengeDriver {

    /**
     * Set once by initialize and read by getInstance.
     */
    private static ZannahDriver instance;
    /**
     * Completed by the loader thread. sampleFrame and acquireSession wait on it, and a load
     * failure makes each of them fail with that error.
     */
    private SettableFuture<Zannah> zannahFuture = new SettableFuture<>();
    // only one frame is processed by the shared Zannah instance at a time
    private Semaphore sessionSemaphore = new Semaphore(1);

    public static ZannahDriver getInstance() { return instance; }

    private SettableFuture<Zannah> getZannahFuture() {
        return zannahFuture;
    }

    public static void initialize(Context context) {
        // This makes the singleton one-shot: a second call throws instead of replacing the
        // instance.
        if (instance != null) {
            throw new RuntimeException("Double initialization of Cognitec driver");
        }
        instance = new ZannahDriver(context);
    }

    private ZannahDriver(final Context context) {
        super(context);

        // Loading runs off the calling thread so initialize returns at once; callers learn that
        // the engine is ready only through zannahFuture.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ZannahAndroid.initialize(context);
                    ZannahAndroid.waitInitialized(10 * 1000);

                    zannahFuture.set(new Zannah(Zannah.AlgorithmType.algorithmTypeMike));
                } catch (InterruptedException |
                         IOException |
                         UnsatisfiedLinkError |
                         ExceptionInInitializerError e) {
                    // Recording the error completes the future as failed, so waiting callers get
                    // an ExecutionException instead of blocking forever.
                    zannahFuture.setException(e);
                }
            }
        }).start();
    }

    @Override
    public ListenableFuture<byte[]> sampleFrame(final ImageSamplerView.YuvFrame frame) {
        // No executor is passed, so the transform runs on TransformFuture's shared single thread
        // once the engine future completes. If the engine is already loaded, the listener fires
        // during construction.
        return new TransformFuture<Zannah,byte[]>(getZannahFuture(), new TransformFuture.Transformer<Zannah,byte[]>() {
            @Override
            public byte[] apply(Zannah ignored) throws Exception {
                // The transformer's input is not used. acquireSession fetches the same engine
                // again and then blocks on the permit.
                Zannah zannah = acquireSession();
                try {

                    zannah.processFaceImage(toRgbaImage(frame), -1L, 0L, 0L, 0L);
                    // A false result fails the returned future with this exception, and the
                    // finally block still frees the permit.
                    if (!zannah.getLastImageProcessingResult())
                        throw new RuntimeException("Failed processing image.");

                    float[] buffer = zannah.getEmbeddingForFace();
                    zannah.getLandmarkInformation();

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

                    // DataOutputStream writes each float as the four big-endian bytes of its IEEE
                    // 754 bits, so an embedding of 3 floats becomes 12 bytes in order.
                    for (float value : buffer)
                        dataOutputStream.writeFloat(value);

                    dataOutputStream.flush();
                    return byteArrayOutputStream.toByteArray();
                } finally {
                    // Runs on both success and failure. Without it, one failed frame would keep
                    // the single permit and block every later frame.
                    releaseSession(zannah);
                }
            }
        });
    }

    /**
     * The argument is not used. This only returns the permit, so each call must match exactly one
     * successful acquireSession.
     */
    public void releaseSession(Zannah ignored) {
        sessionSemaphore.release();
    }

    /**
     * Waits for the engine first and only then for the permit, so no caller holds the permit while
     * the engine is still loading. A load failure or an interrupt is rethrown as an unchecked
     * RuntimeException.
     */
    public Zannah acquireSession() {
        try {
            Zannah zannah = zannahFuture.get();
            sessionSemaphore.acquire();
            return zannah;
        } catch (ExecutionException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The frame is converted to RGBA and rotated by 270 degrees, so rows of the result are height3
     * pixels long; height3 * 4 is the byte length of one such row at four bytes per pixel.
     */
    public ZannahRgbaImage toRgbaImage(ImageSamplerView.YuvFrame frame) {
        return new ZannahRgbaImage(
                Zannah.convertYuvToRotated270Rgba(frame.getBytes(), frame.getWidth3(), frame.getHeight3()), 0, frame.getHeight3(),
                frame.getWidth3(), frame.getHeight3() * 4);
    }
}
