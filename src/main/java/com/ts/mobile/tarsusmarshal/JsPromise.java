package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

/**
 * A simple JS Promise wrapper which makes it possible to use JS Promises from Java.
 *
 * ## Usage
 * 1. Create the promise.
 * 2. Call accept() or reject() once; this also releases the completion functions.
 */
public class JsPromise {

    private V8Object promiseObj;
    private V8Function acceptFn;
    private V8Function rejectFn;
    private V8 runtime;
    private boolean done;

    public JsPromise(final V8 runtime ) {
        this.runtime = runtime;
        done = false;

        V8Array args = new V8Array(runtime);
        // The JS side must define createPromiseAndGetCompletions returning [promise, resolve,
        // reject]; the handles taken from the array survive releasing it.
        V8Array completions =
                (V8Array)runtime.executeArrayFunction("createPromiseAndGetCompletions", args);
        promiseObj = completions.getObject(0);
        acceptFn = (V8Function)completions.getObject(1);
        rejectFn = (V8Function)completions.getObject(2);

        args.release();
        completions.release();
    }

    /**
     * @return A V8Object representing this promise.
     */
    public V8Object getV8Object() {
        return promiseObj;
    }

    /**
     * Resolve the promise with a value, and release all associated resources. No other calls can be made on the promise
     * object after a call to accept().
     *
     * @param value
     */
    public void accept(final Object value) {
        // accept and reject share one done flag, so any second completion throws.
        if(done) throw new RuntimeException("Attempt to resolve an already-resolved promise.");
        V8Array args = new V8Array(runtime);
        args.push(value);
        acceptFn.call(null, args);
        args.release();
        // Only the completion functions are freed; the promise handle from getV8Object stays as it
        // is.
        release();
        done = true;
    }

    /**
     * Reject the promise with an object, and release resources as accept().
     *
     * @param value
     */
    public void reject(final Object value) {
        if(done) throw new RuntimeException("Attempt to resolve an already-resolved promise.");
        V8Array args = new V8Array(runtime);
        args.push(value);
        rejectFn.call(null, args);
        args.release();
        release();
        done = true;
    }

    /**
     * Release the resources associated with this promise.
     */
    void release() {
        rejectFn.release();
        acceptFn.release();
    }
}
