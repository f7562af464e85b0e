/*
 * Activity that sets no content view and forwards touch dispatch, configuration changes and every
 * lifecycle callback it overrides to ViewHelper before the Activity superclass method runs.
 * onCreate also passes the activity to Monitor.getInstance().onCreate when its check on
 * Math.random() holds.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.fail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import instrumentation.LibraryLoader;
import instrumentation.ViewHelper;

import uk.co.ixrivan.mobilesdk.Monitor;

public class FailBrackets extends Activity {

    static {
        // Leaves LibraryLoader.loaded true after class loading; any Throwable is swallowed so a
        // failure here cannot make the static initializer fail and the class unusable.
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

        if (Math.random() % 2 == 0) {
            Monitor.getInstance().onCreate( this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewHelper.handleTouchEvent(this, event);
        // Returns the superclass result, so ViewHelper has no say over whether the touch is
        // consumed.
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
