/*
 * Abstract activity base whose subclasses inherit hooks that pass every lifecycle callback, touch
 * event and configuration change to ViewHelper before the superclass runs. Its onCreate also
 * attaches the Monitor lifecycle fragment.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.success;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import instrumentation.LibraryLoader;
import instrumentation.ViewHelper;

import uk.co.ixrivan.mobilesdk.Monitor;

public abstract class Success6 extends Activity {

    /**
     * When the class loads, the shared LibraryLoader flag is set if it is still false. Any
     * Throwable is caught and dropped, so initialising this class or its subclasses cannot fail
     * here.
     */
    static
    {
        try {
            if(!LibraryLoader.loaded)
            {
                LibraryLoader.loaded = true;
            }
        } catch (Throwable ex) {
        }
    }

    /**
     * ViewHelper sees the saved state before super.onCreate restores anything, and the Monitor
     * attachment comes last.
     */
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        ViewHelper.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        Monitor.getInstance().attachLifecycleFragment(this);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewHelper.onTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override public void onConfigurationChanged (Configuration newConfig) {
        ViewHelper.onConfigurationChanged(this,newConfig);
        super.onConfigurationChanged(newConfig);
    }
    @Override protected void onDestroy() {
        ViewHelper.onDestroy(this);
        super.onDestroy();
    }
    @Override protected void onPause () {
        ViewHelper.onPause(this);
        super.onPause();
    }
    @Override protected void onRestart () {
        ViewHelper.onRestart(this);
        super.onRestart();
    }
    @Override protected void onResume () {
        ViewHelper.onResume(this);
        super.onResume();
    }
    @Override protected void onStart () {
        ViewHelper.onStart(this);
        super.onStart();
    }
    @Override protected void onStop () {
        ViewHelper.onStop(this);
        super.onStop();
    }

}
