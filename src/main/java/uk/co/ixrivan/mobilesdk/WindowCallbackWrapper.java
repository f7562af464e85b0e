/*
 * Sits between an activity's window and the Window.Callback it had at construction. Every callback
 * call is forwarded unchanged and its result returned. Touch events also pass through a
 * GestureDetector, whose listener reports touch starts, single and long taps, double taps, scrolls
 * and flings with raw screen coordinates, plus the xpath of the deepest visible view under the
 * finger for taps. Physical key downs are reported before they are forwarded. Every report carries
 * the wall-clock time at detection, not the event's own time.
 */
package uk.co.ixrivan.mobilesdk;

import android.app.Activity;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * Wraps an activity's Window.Callback: every call goes on to the original callback, and the touches
 * (as gestures, with the xpath of the touched view) and hardware key presses are reported first.
 */
public class WindowCallbackWrapper implements Window.Callback {

    public interface TouchListener {
        void onStartTouch(float x, float y, Activity activity, String xpath, long eventTime);

        void onFinishSingleTap(float x, float y, Activity activity, String xpath, boolean longClick, boolean rightClick, long eventTime);

        void onFinishDoubleTap(float x, float y, Activity activity, String xpath, long eventTime);

        void onScroll(float currentX, float currentY, long eventTime);

        void onFinishScroll(float startX, float startY, float finalVelocityX, float finalVelocityY, long eventTime);

        void onHardKeyboardKey(KeyEvent event, long eventTime);
    }

    private final Activity activity;
    /**
     * Captured once in the constructor. If the wrapper were already the window's callback at that
     * point, original would be the wrapper itself and every forward would recurse.
     */
    private final Window.Callback original;
    private final TouchListener listener;
    private final GestureDetector detector;

    public WindowCallbackWrapper(Activity activity, TouchListener listener) {
        this.activity = activity;
        this.original = activity.getWindow().getCallback();
        this.listener = listener;
        // The detector is built with the activity's context and sees every touch through
        // dispatchTouchEvent.
        this.detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                listener.onStartTouch(e.getRawX(), e.getRawY(), activity, xpathAt(e), System.currentTimeMillis());
                // The return value has no effect outside the detector, because dispatchTouchEvent
                // discards the detector's result.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector calls this only after the double-tap timeout passes with no
                // second tap, so a double tap is not also reported as a single tap.
                listener.onFinishSingleTap(e.getRawX(), e.getRawY(), activity, xpathAt(e), false, isRightClick(e), System.currentTimeMillis());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is reported through the same single-tap callback, with longClick
                // set to true.
                listener.onFinishSingleTap(e.getRawX(), e.getRawY(), activity, xpathAt(e), true, isRightClick(e), System.currentTimeMillis());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onFinishDoubleTap(e.getRawX(), e.getRawY(), activity, xpathAt(e), System.currentTimeMillis());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Called repeatedly during a drag with the pointer's current position; the scroll
                // distances are not passed on.
                listener.onScroll(e2.getRawX(), e2.getRawY(), System.currentTimeMillis());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector did not see the fling's down event; the end
                // point is then used as the start.
                float startX = e1 != null ? e1.getRawX() : e2.getRawX();
                float startY = e1 != null ? e1.getRawY() : e2.getRawY();
                // Only a fling reports the end of a scroll, so a drag that stops without a fling
                // produces no finish report.
                listener.onFinishScroll(startX, startY, velocityX, velocityY, System.currentTimeMillis());
                return true;
            }
        });
    }

    private static boolean isRightClick(MotionEvent e) {
        // True while the secondary mouse button is held, as in a right click. Plain finger touches
        // have no button state, so they give false.
        return (e.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0;
    }

    /** The xpath of the deepest visible view under the touch. */
    private String xpathAt(MotionEvent e) {
        // Raw screen coordinates are matched against each child's on-screen location, so the
        // window's position on screen does not shift the hit test.
        View root = activity.getWindow().getDecorView();
        return DeviceIdentity.getXpath(findViewAt(root, (int) e.getRawX(), (int) e.getRawY()));
    }

    private static View findViewAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned from last to first because later children draw on top. The
            // first visible hit is descended into, and its siblings are not tried.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child == null || child.getVisibility() != View.VISIBLE) continue;
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                // Bounds are half-open: a child at x 100 with width 50 covers 100 to 149, so a
                // touch at 150 misses it.
                if (x >= location[0] && x < location[0] + child.getWidth()
                        && y >= location[1] && y < location[1] + child.getHeight()) {
                    return findViewAt(child, x, y);
                }
            }
        }
        // A leaf, or a group with no visible child under the point, is the result, so the decor
        // view itself is returned when nothing inside it matches.
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so reporting never consumes a touch, and the original
        // callback alone decides how it is handled.
        detector.onTouchEvent(event);
        return original.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys of a physical keyboard only; the soft keyboard's keys come as text changes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getDeviceId() != KeyCharacterMap.VIRTUAL_KEYBOARD) {
            // Reported only on key down, so a press and its release count once.
            listener.onHardKeyboardKey(event, System.currentTimeMillis());
        }
        return original.dispatchKeyEvent(event);
    }

    /**
     * This and every later method forward to the original callback unchanged and return its
     * result, keeping the window's behaviour as it was before wrapping.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return original.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return original.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return original.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return original.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return original.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return original.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return original.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return original.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return original.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        original.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        original.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        original.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        original.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        original.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        original.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return original.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return original.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return original.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return original.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        original.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        original.onActionModeFinished(mode);
    }
}
