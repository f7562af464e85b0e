/*
 * Plays a fixed list of drawable resources as a timed frame animation in an ImageView, pacing
 * frames on the background thread and drawing them on the UI thread. doInBackground records a
 * start time and loops on updateFrame, whose computeNextFrame sleeps until the clock reaches the
 * next frame and may jump ahead when behind. Each chosen id goes through publishProgress to
 * onProgressUpdate, which sets the view's image. The loop ends when frames run out, the view is
 * gone, the thread is interrupted or the task is cancelled, and onPostExecute then tells the
 * listener.
 */
package com.lanlazo.misnap.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FramesSequenceAnimationTask extends AsyncTask {
    /**
     * Soft reference lets the view be collected; updateFrame stops the loop once get() returns
     * null.
     */
    private SoftReference<ImageView> imageViewRef;
    private OnAnimationStoppedListener listener;
    private int frameDuration;
    /**
     * Played in order; must hold at least one id, since the constructor reads index 0.
     */
    private int[] frameIds;

    private BitmapFactory.Options decodeOptions;
    private Bitmap bitmap;

    private Handler handler;

    private boolean running;
    /**
     * Index of the frame now shown; starts at 0 because the constructor already shows frame 0.
     */
    private int frameIndex;

    Runnable callback;

    private boolean active;
    private long startTime;

    public FramesSequenceAnimationTask(ImageView imageView, int[] frameIds, int frameDuration) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.frameIds = frameIds;
        this.frameDuration = frameDuration;
        // The first frame shows at once; the task steps on from it.
        imageView.setImageResource(frameIds[0]);
    }

    private int computeNextFrame() {
        frameIndex++;

        // no more frames to switch
        if (frameIndex >= frameIds.length) {
            active = false;
            return -1;
        }
        long endTime = System.currentTimeMillis();
        // Frame k is due k*frameDuration ms after start, e.g. 350 ms elapsed with 100 ms frames
        // gives 3.
        int calculatedFrameIndex = (int) (endTime - startTime) / frameDuration;
        // With frameIndex 2 and 150 ms elapsed at 100 ms frames, the due index is 1, so it sleeps
        // 50 ms and checks again.
        while (calculatedFrameIndex < frameIndex) {
            // wait until the elapsed time reaches the current frame
            try {
                Thread.sleep(frameDuration / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                active = false;
                return -1;
            }
            calculatedFrameIndex = (int) (System.currentTimeMillis() - startTime) / frameDuration;
        }
        // skip frames when running behind schedule
        if (frameIndex < frameIds.length - 1) {
            // Jumps to one before the due frame, e.g. index 2 with due 5 becomes 4; the last frame
            // is never skipped over and a due index past the end clamps to it.
            if (calculatedFrameIndex - 1 > frameIndex) {
                if (calculatedFrameIndex > frameIds.length) {
                    frameIndex = frameIds.length - 1;
                } else {
                    frameIndex = calculatedFrameIndex - 1;
                }
            }
        }
        return frameIds[frameIndex];
    }

    private boolean updateFrame() {
        // Read before advancing so that consecutive entries holding the same resource cause no
        // redraw work.
        int previousFrame = frameIds[frameIndex];
        int id = computeNextFrame();

        // Inactive means frames are exhausted or the sleep was interrupted.
        if (!active) {
            running = false;
            return false;
        }

        final ImageView view = imageViewRef.get();
        if (view == null) {
            running = false;
            return false;
        }

        final Resources res = view.getResources();

        // if computeNextFrame() didn't change the frame resource, do nothing
        if (previousFrame == id) {
            return true;
        }

        try {
            if (bitmap != null) {
                bitmap = BitmapFactory.decodeResource(res, id, decodeOptions);
            }
        } catch
 (Exception e) {
            // decoding failed; drop the bitmap
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        return true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A second start while the loop still runs returns at once.
        active = true;
        // ignore if already running
        if (running) {
            return null;
        }

        running = true;
        startTime = System.currentTimeMillis();

        // Runs until cancelled or until updateFrame returns false.
        while (!isCancelled()) {
            if (!updateFrame()) {
                break;
            }

            // Publishes the index computeNextFrame may have moved ahead to.
            publishProgress(frameIds[frameIndex]);
        }

        return null;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // Clears both flags so isRunning reports false after cancellation.
        running = false;
        active = false;
        // remove callback from handler
        if (callback != null && handler != null) {
            handler.removeCallbacks(callback);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (listener != null) {
            listener.onAnimationStopped();
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);

        final ImageView view = imageViewRef.get();

        // A decoded bitmap takes precedence over the published resource id.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // The id published by doInBackground.
            final int id = (Integer) values[0];
            view.setImageResource(id);
        }

        view.postInvalidate();
    }

    public void setOnAnimationStoppedListener(OnAnimationStoppedListener listener) {
        this.listener = listener;
    }

}
