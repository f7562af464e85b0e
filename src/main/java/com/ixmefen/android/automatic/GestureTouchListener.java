/*
 * Watches touch streams on views and view groups to record pinch, scroll and swipe gestures, while
 * still handing every event to the touch listener the view had before. Static wrap and wrapGroup
 * read the current listener through ViewReflection and install a GestureTouchListener around it;
 * unwrap and unwrapGroup put the stored delegate back. Each instance feeds every touch event to a
 * GestureDetector and a ScaleGestureDetector whose inner listeners share the interacting flag. A
 * pinch on an ImageView sets that flag, the next ACTION_DOWN clears it, and while it is set flings
 * are not recorded. Offsets and image scale come from the ImageView matrix, ListView rows or plain
 * scroll position.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixmefen.android.dependencies.GestureType;

/**
 * It does not implement ListenerWrapper, so wrap and wrapGroup test for this class separately, and
 * unwrap recognises only this class.
 */
public class GestureTouchListener implements View.OnTouchListener {

    private final View.OnTouchListener delegate;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Context context;

    /**
     * Set by ScaleListener during a pinch on an ImageView and cleared at each ACTION_DOWN in
     * onTouch; while true, onFling records nothing.
     */
    private boolean interacting = false;

    GestureTouchListener(View view, View.OnTouchListener delegate) {
        this.context = view.getContext();
        this.delegate = delegate;
        // Both detector listeners are inner classes, so they reach this instance's interacting
        // flag and keep the view they were built with.
        this.gestureDetector = new GestureDetector(this.context, new FlingScrollListener(view));
        this.scaleDetector = new ScaleGestureDetector(this.context, new ScaleListener(view));
    }

    // Get the true displayed size in pixels (i.e., after scaling)
    private static PointF getDisplayedSize(ImageView view) {
        // Translate and scale values are in original size units
        PointF imageSize = getDrawableSize(view);
        // Displayed size is intrinsic size times the matrix scale entries, rounded: a 200 by 100
        // drawable at scale 1.5 shows as 300 by 150, and with an identity matrix it equals the
        // intrinsic size.
        float[] imageMatrixValues = getImageMatrixValues(view);
        return new PointF(
                Math.round(imageSize.x * (imageMatrixValues[Matrix.MSCALE_X])),
                Math.round(imageSize.y * (imageMatrixValues[Matrix.MSCALE_Y]))
        );
    }

    // Get currently set image matrix values (default to identity matrix)
    private static float[] getImageMatrixValues(ImageView view) {
        // Matrix.getValues fills the nine entries of the 3x3 matrix, which the Matrix.M* constants
        // index.
        float[] imgMatrixValues = new float[9];
        view.getImageMatrix().getValues(imgMatrixValues);
        return imgMatrixValues;
    }

    private static PointF getDrawableSize(ImageView view) {
        Drawable d = view.getDrawable();
        float originalWidth = d.getIntrinsicWidth();
        float originalHeight = d.getIntrinsicHeight();
        return new PointF(
                originalWidth,
                originalHeight
        );
    }

    private static PointF getImageScale(ImageView view) {
        PointF size = getDisplayedSize(view);
        PointF originalSize = getDrawableSize(view);
        // Ratio of displayed to intrinsic size, which is the matrix scale up to rounding, e.g. 300
        // / 200 = 1.5; a zero intrinsic dimension gives an infinite or NaN float rather than an
        // exception.
        float scaleWidth = size.x / originalSize.x;
        float scaleHeight = size.y / originalSize.y;
        return new PointF(
                scaleWidth,
                scaleHeight
        );
    }

    // Calculate the current scroll offset of the view in the x and y axes.
    private static PointF getScrollOffset(View view) {
        float x = 0f, y = 0f;
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) view;
            float[] imgMatrixValues = getImageMatrixValues(imgView);
            PointF originalSize = getDrawableSize(imgView);
            PointF size = getDisplayedSize(imgView);

            // The matrix translation is in displayed pixels, so it is negated and scaled back to
            // drawable units: MTRANS_X of -150 with a 200 pixel drawable shown at 300 gives 150 *
            // 200 / 300 = 100.
            x = (0 - imgMatrixValues[Matrix.MTRANS_X]) * originalSize.x / size.x;
            y = (0 - imgMatrixValues[Matrix.MTRANS_Y]) * originalSize.y / size.y;

        } else if (view instanceof ListView) {
            ListView listView = (ListView) view;
            View v = listView.getChildAt(0);
            // Assumes every row is as tall as the first visible child: position 5, row height 40
            // and top -10 give 5 * 40 + 10 = 210.
            y = (listView.getFirstVisiblePosition() * v.getHeight()) - v.getTop();
        } else {
            // Any other view reports its own scroll position in pixels.
            x = view.getScrollX();
            y = view.getScrollY();
        }
        return new PointF(x, y);
    }

    public static boolean canScroll(View view) {
        // True when the view can move in any of the four directions; -1 tests toward the start, 1
        // toward the end.
        return (view.canScrollHorizontally(-1) || view.canScrollHorizontally(1)) ||
                (view.canScrollVertically(-1) || view.canScrollVertically(1));
    }

    public static void unwrap(View view) {
        try {
            View.OnTouchListener listener = ViewReflection.getOnTouchListener(view);
            if (listener == null) {
                return;
            }
            // Only our own wrapper is replaced. Any other listener type is left in place.
            if (listener instanceof GestureTouchListener) {
                // The stored delegate may be null, which clears the view's touch listener.
                ViewReflection.setOnTouchListener(view,
                        ((GestureTouchListener) listener).delegate);
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }


    public static void unwrapGroup(ViewGroup view) {
        try {
            View.OnTouchListener listener = ViewReflection.getOnTouchListener(view);
            if (listener == null) { return; }
            if (listener instanceof GestureTouchListener) {
                // The wrapper is removed only when the group overrides onTouchEvent; otherwise it
                // stays in place.
                if (ViewReflection.overridesOnTouchEvent(view)) {
                    ViewReflection.setOnTouchListener(view, ((GestureTouchListener) listener).delegate);
                }
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    public static void wrap(View view, ListenerTypeSet types) {
        try {
            View.OnTouchListener listener = ViewReflection.getOnTouchListener(view);
            // A view already carrying any tracking wrapper is left as is, so wrappers never stack
            // here.
            if (listener instanceof ListenerWrapper || listener instanceof GestureTouchListener) { return; }
            // Only views that have listeners and do not override onTouchEvent get wrapped.
            if (!ViewReflection.hasListeners(view)) { return; }
            if (ViewReflection.overridesOnTouchEvent(view)) { return; }
            ViewReflection.setOnTouchListener(view, new GestureTouchListener(view, listener));
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    public static void wrapGroup(ViewGroup view) {
        try {
            View.OnTouchListener listener = ViewReflection.getOnTouchListener(view);
            if (listener instanceof ListenerWrapper || listener instanceof GestureTouchListener) { return; }
            // Groups are wrapped only when groupOverridesOnTouchEvent holds.
            if (!ViewReflection.groupOverridesOnTouchEvent(view)) { return; }
            // The group is wrapped first. Then each direct child that is itself a ViewGroup gets a
            // wrapper built from that child and the child's own listener.
            view.setOnTouchListener(new GestureTouchListener(view, listener));
            for (int i = view.getChildCount() - 1; i >= 0; --i) {
                View v = view.getChildAt(i);
                if (v instanceof ViewGroup) {
                    View.OnTouchListener childListener = ViewReflection.getOnTouchListener(v);
                    // Children already wrapped by this class are skipped; a child holding another
                    // ListenerWrapper still gets a new wrapper around it.
                    if (childListener instanceof GestureTouchListener) { continue; }
                    ViewReflection.setOnTouchListener(v, new GestureTouchListener(v, childListener));
                }
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        private final View view;
        private GestureType gestureType;

        public ScaleListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A factor above 1 means the span grew, so 1.2 gives ZOOM_IN, while 0.8 and exactly 1
            // give ZOOM_OUT. Only the latest direction is kept for onScaleEnd.
            if (detector.getScaleFactor() > 1)
                gestureType = GestureType.ZOOM_IN;
            else
                gestureType = GestureType.ZOOM_OUT;

            if (this.view instanceof ImageView) {
                // Only an ImageView pinch marks the gesture as interacting, which suppresses fling
                // recording until the next ACTION_DOWN.
                setInteracting(true);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true tells the detector to keep delivering onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Recording needs an ImageView; for other views the runnable does nothing. gestureType
            // is null here if no onScale call came before this end.
            final Runnable delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (view instanceof ImageView) {
                            ImageView imgView = (ImageView) view;
                            PointF size = getDisplayedSize(imgView);
                            PointF scrollOffset = getScrollOffset(view);
                            PointF imageScale = getImageScale(imgView);
                            ViewReflection.getConsentManager().recordPinchGesture(gestureType,
                                    imageScale.x,
                                    imageScale.y,
                                    scrollOffset.x,
                                    scrollOffset.y,
                                    size.x,
                                    size.y);
                        }
                    } catch (Throwable t) {
                        TrackingUtils.reportError(t);
                    }
                }
            };
            // The recording is handed to the integration service's runOnUiThread instead of
            // running inside the detector callback.
            TrackingUtils.getIntegrationService2().runOnUiThread(delayedRunnable);
        }
    }

    public boolean isInteracting() {
        return interacting;
    }

    public void setInteracting(boolean interacting) {
        this.interacting = interacting;
    }

    public class FlingScrollListener extends GestureDetector.SimpleOnGestureListener {

        private final View view;
        // The distance that the last onScroll event moved
        private float lastDistanceX;
        /**
         * Both distances keep the last onScroll values, including ones from an earlier gesture if
         * no scroll occurred in this one.
         */
        private float lastDistanceY;

        public FlingScrollListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX,
                               final float velocityY) {
            // GestureDetector can report a fling with a null start event; such flings go to the
            // superclass unrecorded.
            if (e1 == null || e2 == null) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            final float x1 = e1.getX();
            final float y1 = e1.getY();
            final float x2 = e2.getX();
            final float y2 = e2.getY();

            // A pinch in progress on an ImageView suppresses both pan and swipe recording.
            if (isInteracting()) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            // Scrollable views record a pan; the scroll offset is read only when the posted
            // runnable runs.
            if (canScroll(view)) {
                Runnable delayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PointF scrollOffset = getScrollOffset(view);
                            ViewReflection.getConsentManager().recordPanGesture(GestureType.SCROLL,
                                    lastDistanceX,
                                    lastDistanceY,
                                    scrollOffset.x,
                                    scrollOffset.y,
                                    velocityX,
                                    velocityY,
                                    x1,
                                    y1);
                        } catch (Throwable t) {
                            TrackingUtils.reportError(t);
                        }
                    }
                };
                TrackingUtils.getIntegrationService2().runOnUiThread(delayedRunnable);
            }

            // Do not report a swipe if the view can be scrolled
            if (!canScroll(view)) {
                GestureType gesture = null;
                float dx = Math.abs(x1 - x2);
                float dy = Math.abs(y1 - y2);
                float vx = Math.abs(velocityX);
                float vy = Math.abs(velocityY);
                // Both speed and travel must exceed 100 on an axis, and horizontal wins when both
                // qualify: from x 400 to 250 at 800 px/s gives dx 150 and SWIPE_LEFT. A fling
                // below the thresholds on both axes records nothing.
                if (vx > 100 && dx > 100) {
                    gesture = (x1 > x2) ? GestureType.SWIPE_LEFT : GestureType.SWIPE_RIGHT;
                } else if (vy > 100 && dy > 100) {
                    gesture = (y1 > y2) ?  GestureType.SWIPE_UP : GestureType.SWIPE_DOWN;
                }
                if (gesture != null) {
                    ViewReflection.getConsentManager().recordSwipeGesture(gesture,
                            lastDistanceX,
                            lastDistanceY,
                            velocityX,
                            velocityY,
                            x1,
                            y1);
                }
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Saved for the next onFling, which reports the last scroll step's distances.
            lastDistanceX = distanceX;
            lastDistanceY = distanceY;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A new touch sequence starts here, so the previous gesture's pinch state is cleared
        // before the detectors see the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setInteracting(false);
        }

        // Both detectors see every event; a failure in either is reported but still lets the
        // delegate run below.
        try {
            // Wrap the event.
            gestureDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }

        // Explicitly pass event to the original delegate.
        if (this.delegate != null) {
            // Only the delegate decides whether the event is consumed; without one false is
            // returned, so the view's own touch handling proceeds.
            return this.delegate.onTouch(v, event);
        }
        return false;
    }

}
