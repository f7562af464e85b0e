package com.dralevan.MobileBanking.evlaRo.usercontrol.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * This is a nested scrollview control that can be enabled and disabled.
 */
public class NestedScollviewLockable extends NestedScrollView {
    private boolean touchEnabled = true;

    public NestedScollviewLockable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the scroll view never intercepts, so child views keep their touches.
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    /**
     * Override the touch event; a touch down is only handled if scrolling is enabled.
     *
     * @param motionEvent Touch Event
     * @return True if consumed else False
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is gated by touchEnabled. All other actions always go to the
        // superclass.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            return touchEnabled && super.onTouchEvent(motionEvent);

        return super.onTouchEvent(motionEvent);
    }

    /**
     * Takes effect at the next intercept or down event, so a gesture already in progress is not
     * stopped.
     */
    public void setScrollingEnabled(boolean enabled) {
        touchEnabled = enabled;
    }
}
