/*
 * Activity that sets no content view and reports touch dispatch, configuration changes and each
 * overridden lifecycle callback to ViewHelper, always before the matching Activity superclass
 * method. It makes no Monitor call at all.
 */
package uk.co.ixrivan.ixrivan_android_library.activities.fail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import instrumentation.LibraryLoader;
import instrumentation.ViewHelper;

public class FailMissing extends Activity {

    static {
        // Sets LibraryLoader.loaded to true if it is not set yet; a Throwable here is caught and
        // ignored so class initialization still completes.
        try {
            if (!LibraryLoader.loaded) {
                LibraryLoader.loaded = true;
            }
        } catch (Throwable e) {
            // no need to do anything
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewHelper.handleTouchEvent(this, event);
        // ViewHelper's call does not affect the return value; only the superclass decides whether
        // the event is consumed.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewHelper.handleConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ViewHelper sees the saved state bundle, which is null on a first launch, before
        // super.onCreate restores anything from it.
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
