/*
 * Wraps ScrollView so scrolling can be switched off with setScrollingEnabled, while touch-down and
 * touch-up are still reported to an OnTouchStateListener. While disabled, intercepting returns
 * false, so children keep the gesture. A touch-down that reaches this view is not consumed. The
 * listener is called for each down seen during interception and each up seen in onTouchEvent, so
 * it must be set before touches arrive.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** Enable /disable scrolling functionality with a boolean. */
public class ScrollViewCustom extends ScrollView {

  private boolean scrollingEnabled = true;
  private OnTouchStateListener listener;

  public ScrollViewCustom(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    int x;
    int y;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        listener.onTouchDown();
        x = (int) ev.getX();
        y = (int) ev.getY();
        break;
      default:
        break;
    }

    // The short-circuit means the ScrollView logic is not consulted at all while scrolling is
    // disabled.
    return scrollingEnabled && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Returning false for a down while disabled declines the gesture, so this view receives no
        // further events of it.
        return scrollingEnabled;
      case MotionEvent.ACTION_UP:
        listener.onTouchUp();
        // ACTION_UP is passed to super once.
        return super.onTouchEvent(ev);
      default:
        return super.onTouchEvent(ev);
    }
  }

  public void setScrollingEnabled(boolean enabled) {
    scrollingEnabled = enabled;
  }

  public void setScrollviewCustomListener(OnTouchStateListener mListener) {
    this.listener = mListener;
  }

  public interface OnTouchStateListener {

    void onTouchDown();

    void onTouchUp();
  }

}
