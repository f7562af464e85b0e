/*
 * Exposes a JavaScript plugin host to Java through the NorteraPluginHost interface. Each method
 * builds an argument array in the wrapped object's runtime, calls the JS function of the same
 * name, and releases the native handles it made. Results are then converted to the declared Java
 * type. generateRandomHexString returns a string, with JS null mapped to null, and getSdk wraps
 * the returned object as a TransmitSDKXm. The other methods return nothing and release any object
 * the JS side returns. The twinned handle and runtime from the constructor are shared by every
 * call.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TransmitSDKXm;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.ExtensionPointInterface;
import com.ts.mobile.tarsusplugin.NorteraPluginHost;

/**
 * Java proxy used to invoke JS class implementations.
 */
public class JsToJavaProxyNorteraPluginHost implements NorteraPluginHost, JsMarshallingProxy {

    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxyNorteraPluginHost.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxyNorteraPluginHost (V8Object underlyingObject) {

        // Takes a twin so this proxy controls the lifetime of its own handle.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void extend(String extensionPointId, ExtensionPointInterface extensionPoint) throws AuthenticationError {

         V8Value v8Parameter2 = MarshallingUtils.marshalInterfaceToJsValue(extensionPoint, this.runtime);
         // The id is pushed as a plain string, so only the marshalled extension point needs a
         // release afterward.
         V8Array v8Parameters = new V8Array(this.runtime).push(extensionPointId).push(v8Parameter2);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"extend", v8Parameters);

         v8Parameters.release();
         if (v8Parameter2 != null) {v8Parameter2.release();};

         if (result instanceof Releasable) {((Releasable)result).release();};

    }
    @Override
    public String generateRandomHexString(Integer length) {

         // The requested length is the only argument. A JS null result becomes Java null, and any
         // other value that is not a String fails the cast.
         V8Array v8Parameters = new V8Array(this.runtime).push(length);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"generateRandomHexString", v8Parameters);

         v8Parameters.release();

         String value1;
         if (MarshallingUtils.isJsNull(result)) {
             value1 = null;
         } else {
             value1 = (String)result;
         }
         return value1;
    }

    @Override
    public TransmitSDKXm getSdk() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getSdk", v8Parameters);

         v8Parameters.release();

         // A non-object result fails the V8Object cast. The SDK wrapper is built before the
         // returned handle is released.
         TransmitSDKXm value1 = (TransmitSDKXm) MarshallingUtils.marshalJsValueToInterface((V8Object)result, TransmitSDKXm.class);
         if (result != null) {((Releasable)result).release();};
         return value1;
    }
    /**
     * Returns the proxy's own twin, not a new one. Releasing it would leave this proxy holding a
     * released handle.
     */
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public void log(LogLevel logLevel, String message) {

         // The level is sent as its enum ordinal, so the JS side receives the constant's position
         // in LogLevel. Reordering the enum changes the numbers sent, and a null logLevel throws
         // NullPointerException here.
         V8Array v8Parameters = new V8Array(this.runtime).push(logLevel.ordinal()).push(message);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"log", v8Parameters);

         v8Parameters.release();

         if (result instanceof Releasable) {((Releasable)result).release();};

    }

    @Override
    public void suspendControlFlowToDefaultSuspensionContext(PolicyAction policyActionResult) throws AuthenticationError {

         // The policy action is marshalled into a JS value, passed as the only argument, and
         // released after the call.
         V8Value v8Parameter1 = MarshallingUtils.marshalInterfaceToJsValue(policyActionResult, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"suspendControlFlowToDefaultSuspensionContext", v8Parameters);

         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};

         if (result instanceof Releasable) {((Releasable)result).release();};

    }
}
