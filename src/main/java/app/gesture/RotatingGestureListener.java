/*
 * Turns drags on a view into an accumulated rotation offset, rotated by the current device angle,
 * and reports it to a RotationListener. Touch events go to a GestureDetector, which calls back
 * into this class. onDown records the start point, onScroll turns each move into offset changes,
 * and single taps go to an optional CarouselItem. The angle arrives through setAngle and is read
 * by onScroll.
 */
package app.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RotatingGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.AngleListener {

    private final RotationListener rotatable;
    private final PointF lastTouch = new PointF();
    private final PointF rotationOffset = new PointF();
    private final GestureDetector detector;
    private CarouselItem listener;
    private volatile float angle;
    private final float sensitivity;

    interface RotationListener {
        void onRotated(PointF rotationOffset);
    }

    public RotatingGestureListener(Context context, RotationListener rotatable, float sensitivity) {
        this.rotatable = rotatable;
        this.sensitivity = sensitivity;
        detector = new GestureDetector(context, this);

        // Starts at pi, where cos is -1 and sin is 0. Until the first setAngle call, horizontal
        // drags add to x and vertical drags subtract from y.
        angle = (float) Math.PI;
    }

    @Override
    public void setAngle(float[] yawPitchRoll, float angle) {
        // The angle is stored negated, and yawPitchRoll is ignored.
        this.angle = -angle;
    }

    public void setListener(CarouselItem listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastTouch.set(e.getX(), e.getY());
        // Returning true claims the gesture, so the detector goes on delivering scroll events.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Uses the distance since the previous event divided by sensitivity. A 30px move with
        // sensitivity 3 gives 10.
        float diffX = (e2.getX() - lastTouch.x) / sensitivity;
        float diffY = (e2.getY() - lastTouch.y) / sensitivity;
        lastTouch.set(e2.getX(), e2.getY());

        double angleRadians = angle;
        float cosA = (float) Math.cos(angleRadians);
        float sinA = (float) Math.sin(angleRadians);

        rotationOffset.x = rotationOffset.x - (cosA * diffX - sinA * diffY);
        // The vertical offset is clamped to [-45, 45], while the horizontal one has no bound.
        rotationOffset.y = Math.max(-45F, Math.min(45F, rotationOffset.y + (sinA * diffX + cosA * diffY)));
        // The same PointF is passed on every call and keeps changing afterwards.
        rotatable.onRotated(rotationOffset);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(listener != null) {
            return listener.onSingleTapUp(e);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
