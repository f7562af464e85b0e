/*
 * Activity that passes touch dispatch, configuration changes and each overridden lifecycle
 * callback to ViewHelper before the Activity superclass method. Its Monitor call is made from
 * onResume.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.fail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import instrumentation.LibraryLoader;
import instrumentation.ViewHelper;

import uk.co.ixrivan.mobilesdk.Monitor;

public class FailWrongPlace extends Activity {

    static {
        // Ensures LibraryLoader.loaded is true once the class is initialized; any Throwable is
        // swallowed so initialization still succeeds.
        try {
            if (!LibraryLoader.loaded) {
                LibraryLoader.loaded = true;
            }
        } catch (Throwable e) {
            // no need to do anything
        }
    }

    @Override
    protected void onResume() {
        ViewHelper.handleResume(this);
        super.onResume();

        // onResume runs each time the activity returns to the foreground, so Monitor.onCreate is
        // called again on every resume, not once per creation.
        Monitor.getInstance().onCreate(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewHelper.handleTouchEvent(this, event);
        // Returns the superclass result, unchanged by ViewHelper.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewHelper.handleConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No Monitor call here; creation reaches only ViewHelper and the superclass.
        ViewHelper.handleCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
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
