/*
 * An Activity base that passes each lifecycle callback, touch dispatch and configuration change to
 * instrumentation.ViewHelper first and then to the platform implementation. onCreate also attaches
 * Monitor's lifecycle fragment once super.onCreate has run. Loading the class sets the shared
 * AgentState.started flag.
 */
package uk.co.ixrivan.mobilesdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

public class SuccessBase extends Activity {

  // marks the instrumentation as started
  static {
    // Any Throwable raised while touching AgentState is swallowed, so class loading never fails
    // here.
    try {
      if (!instrumentation.AgentState.started) {
        instrumentation.AgentState.started = true;
      }
    } catch (Throwable e) {
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    instrumentation.ViewHelper.onCreate(this, savedInstanceState);
    super.onCreate(savedInstanceState);
    Monitor.getInstance().attachLifecycleFragment(this);
  }

  @Override
  protected void onPause() {
    instrumentation.ViewHelper.onPause(this);
    super.onPause();
  }

  @Override
  protected void onResume() {
    instrumentation.ViewHelper.onResume(this);
    super.onResume();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    instrumentation.ViewHelper.dispatchTouchEvent(this, ev);
    // The hook only observes the event; the result returned comes from super.
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    instrumentation.ViewHelper.onConfigurationChanged(this, newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onDestroy() {
    instrumentation.ViewHelper.onDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onRestart() {
    instrumentation.ViewHelper.onRestart(this);
    super.onRestart();
  }

  @Override
  protected void onStart() {
    instrumentation.ViewHelper.onStart(this);
    super.onStart();
  }

  @Override
  protected void onStop() {
    instrumentation.ViewHelper.onStop(this);
    super.onStop();
  }
}
