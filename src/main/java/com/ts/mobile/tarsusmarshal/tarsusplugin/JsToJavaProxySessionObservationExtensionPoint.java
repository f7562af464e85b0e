/*
 * Forwards session lifecycle notifications from Java to a JavaScript observer. mainSessionStarted
 * and mainSessionEnded each marshal the PluginSessionInfo into a JS value and call the matching JS
 * function synchronously on the twinned object. They then release the argument, the argument array
 * and any object returned. Nothing is passed back to Java.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.PluginSessionInfo;
import com.ts.mobile.tarsusplugin.SessionObservationExtensionPoint;

/**
 * Java proxy used to invoke JS class implementations.
 */
public class JsToJavaProxySessionObservationExtensionPoint implements SessionObservationExtensionPoint, JsMarshallingProxy {

    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxySessionObservationExtensionPoint.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxySessionObservationExtensionPoint (V8Object underlyingObject) {

        // twin() gives this observer proxy its own handle to the JS object.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public void mainSessionEnded(PluginSessionInfo finishingSessionInfo) {

         // The finishing session's info is the only argument. Its marshalled handle is released
         // after the call.
         V8Value v8Parameter1 = MarshallingUtils.marshalInterfaceToJsValue(finishingSessionInfo, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"mainSessionEnded", v8Parameters);

         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};

         // Any object returned by the JS observer is released, since the notification returns
         // nothing.
         if (result instanceof Releasable) {((Releasable)result).release();};

    }

    @Override
    public void mainSessionStarted(PluginSessionInfo startingSessionInfo) {

         // The starting session's info is marshalled and passed as the only argument to the JS
         // observer.
         V8Value v8Parameter1 = MarshallingUtils.marshalInterfaceToJsValue(startingSessionInfo, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"mainSessionStarted", v8Parameters);

         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};

         if (result instanceof Releasable) {((Releasable)result).release();};

    }
}
