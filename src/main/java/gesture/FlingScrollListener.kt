/*
 * Adapts GestureDetector callbacks to a smaller, optional Callback, forwarding scroll, fling and
 * single-tap events.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

class FlingScrollListener(private val callback: Callback?) :
    GestureDetector.SimpleOnGestureListener() {

    interface Callback {
        fun onScroll(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float)
        fun onFling(velocityX: Float, velocityY: Float)
        fun onSingleTap()
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Returns true even with a null callback, so the detector treats scrolls as consumed.
        callback?.onScroll(e1, e2, distanceX, distanceY)
        return true
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {

        callback?.onFling(velocityX, velocityY)

        // Only the velocities reach the callback. The return value comes from the default
        // listener, which reports the fling as not consumed.
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        callback?.onSingleTap()
        return true
    }
}
