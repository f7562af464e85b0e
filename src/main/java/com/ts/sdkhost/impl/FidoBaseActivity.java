/*
 * Base for the FIDO activities: it pairs each pending Promise with a random UUID key in a static
 * map so that an activity can find it. The caller registers the promise, passes the key as the
 * "completionPromise" extra, and onCreate looks the promise up. A subclass settles it in one of
 * two ways: it rejects through completeWithError or failWithCode, or it sets result, which
 * onDestroy then resolves. Lifecycle and touch callbacks are handed to ViewHelper before the
 * superclass runs.
 */
package com.ts.sdkhost.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import instrumentation.LibraryLoader;
import instrumentation.ViewHelper;

import ixlebex.AuthenticationErrorImpl;

import promise.Promise;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Base activity for FIDO communication.
 * Resolves or rejects the promise registered for the request.
 */
public abstract class FidoBaseActivity extends Activity {

    static {
        // Sets the LibraryLoader flag once per class load; any Throwable is ignored, so class
        // initialization cannot fail here.
        try {
            if (!LibraryLoader.loaded) {
                LibraryLoader.loaded = true;
            }
        } catch (Throwable mayNotWantToNagTheUser) {
            // ignored
        }
    }

    // Pending promises, keyed by the id passed in the "completionPromise" intent extra.
    static final HashMap<String, Promise<JSONObject, AuthenticationError>> promises = new HashMap<>();

    /**
     * The random UUID key is what the caller must put in the "completionPromise" extra when
     * starting the activity.
     */
    public static String registerPromise(Promise<JSONObject, AuthenticationError> promise) {
        String promiseKey = UUID.randomUUID().toString();
        promises.put(promiseKey, promise);
        return promiseKey;
    }
    /**
     * Looked up in onCreate; it is null when the extra is missing or the key is unknown.
     */
    protected Promise<JSONObject, AuthenticationError> promise;
    /**
     * When non-null at onDestroy, the promise is resolved with it, which lets a subclass finish
     * first and resolve on teardown.
     */
    JSONObject result;

    protected void completeWithError(AuthenticationError reason) {
        promise.reject(reason);
        finish();
    }
    protected void failWithCode(AuthenticationErrorCode code, String message) {
        completeWithError(new AuthenticationErrorImpl(code, message));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ViewHelper.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content is set on the window.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if(getActionBar() != null) {
            getActionBar().hide();
        }
        Intent intent = getIntent();

        String operationId = intent.getStringExtra("completionPromise");
        promise = promises.get(operationId);
    }

    @Override
    protected void onDestroy() {
        ViewHelper.onDestroy(this);
        super.onDestroy();
        // Resolution is deferred to onDestroy, so it happens only after finish() has taken the
        // activity down.
        if(result != null) {
            promise.resolve(result);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewHelper.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewHelper.onConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        ViewHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        ViewHelper.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        ViewHelper.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        ViewHelper.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        ViewHelper.onStop(this);
        super.onStop();
    }
}
