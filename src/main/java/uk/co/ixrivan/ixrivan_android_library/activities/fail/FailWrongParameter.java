/*
 * Activity that hands touch dispatch, configuration changes and each overridden lifecycle callback
 * to ViewHelper ahead of the Activity superclass method. After super.onCreate, it calls
 * Monitor.getInstance().onCreate with null as the argument instead of the activity.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.fail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import instrumentation.LibraryLoader;
import instrumentation.ViewHelper;

import uk.co.ixrivan.mobilesdk.Monitor;

public class FailWrongParameter extends Activity {

    static {
        // Marks LibraryLoader as loaded when class initialization runs; catching Throwable keeps
        // any error here from failing that initialization.
        try {
            if (!LibraryLoader.loaded) {
                LibraryLoader.loaded = true;
            }
        } catch (Throwable e) {
            // no need to do anything
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewHelper.handleCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        // Runs after the framework's onCreate, once for each creation of this activity instance.
        Monitor.getInstance().onCreate(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewHelper.handleTouchEvent(this, event);
        // ViewHelper's call does not change the result; only the superclass decides whether the
        // event is consumed.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewHelper.handleConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        ViewHelper.handleDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ViewHelper.handlePause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        ViewHelper.handleRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        ViewHelper.handleResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        ViewHelper.handleStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        ViewHelper.handleStop(this);
        super.onStop();
    }
}
