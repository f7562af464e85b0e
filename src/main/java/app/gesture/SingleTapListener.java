/*
 * Callback for a completed single tap, taking the MotionEvent and returning a boolean.
 */
package app.gesture;

import android.view.MotionEvent;

public interface SingleTapListener {

    boolean onSingleTapUp(MotionEvent e);
}
