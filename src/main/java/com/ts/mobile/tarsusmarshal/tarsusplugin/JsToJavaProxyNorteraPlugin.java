/*
 * Wraps a JavaScript plugin object as a NorteraPlugin so Java can read its metadata and initialize
 * it. getPluginInfo calls the JS getPluginInfo synchronously and wraps the returned object as a
 * PluginInfo. initialize marshals the host and the JSON parameters and invokes the JS initialize.
 * It then bridges the returned JS promise to a Java Promise that succeeds with a Boolean and fails
 * with an AuthenticationError. All calls go through the twinned handle and runtime set in the
 * constructor, and argument handles are released as soon as the JS call returns.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.PluginInfo;
import com.ts.mobile.tarsusplugin.NorteraPlugin;
import com.ts.mobile.tarsusplugin.NorteraPluginHost;

import promise.Promise;

import org.json.JSONObject;

/**
 * Java proxy used to invoke JS class implementations.
 */
public class JsToJavaProxyNorteraPlugin implements NorteraPlugin, JsMarshallingProxy {

    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxyNorteraPlugin.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxyNorteraPlugin (V8Object underlyingObject) {

        // twin() gives this proxy its own handle to the JS plugin, independent of the one passed
        // in.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public PluginInfo getPluginInfo() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"getPluginInfo", v8Parameters);

         v8Parameters.release();

         // The result is cast to V8Object, so a non-object return throws ClassCastException. The
         // PluginInfo wrapper is built before the handle is released on the next line.
         PluginInfo value1 = (PluginInfo) MarshallingUtils.marshalJsValueToInterface((V8Object)result, PluginInfo.class);
         if (result != null) {((Releasable)result).release();};
         return value1;
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public Promise<Boolean, AuthenticationError> initialize(NorteraPluginHost pluginHost, JSONObject initialisationParameters)  {

         // The host is marshalled into a JS value so the plugin receives it as its first argument.
         // The JSON parameters become a JS dictionary in second position.
         V8Value v8Parameter1 = MarshallingUtils.marshalInterfaceToJsValue(pluginHost, this.runtime);
         V8Value v8Parameter2 = MarshallingUtils.jsonToDictionary(initialisationParameters, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1).push(v8Parameter2);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"initialize", v8Parameters);

         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};
         if (v8Parameter2 != null) {v8Parameter2.release();};


         final Promise<Boolean, AuthenticationError> retPromise = new Promise<Boolean, AuthenticationError> ();

         // The listener splits the outcome. accept turns the resolved value into a Boolean, and
         // reject turns the rejection object into an AuthenticationError.
         MarshallingUtils.hookPromiseListener((V8Object)result, new JsPromiseListener() {

                @Override
                public void accept(Object value) {
                   Boolean value1;
                   // A JS null resolution gives Java null, not false. Any other value that is not
                   // a Boolean makes the cast throw.
                   if (MarshallingUtils.isJsNull(value)) {
                       value1 = null;
                   } else {
                       value1 = (Boolean)value;
                   }

                   retPromise.resolve(value1);
                }

                @Override
                public void reject(Object value) {
                   // The rejection value must be a JS object, because it is cast to V8Object
                   // before marshalling. Its handle is released only after the AuthenticationError
                   // has been built.
                   AuthenticationError value1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)value, AuthenticationError.class);
                   if (value != null) {((Releasable)value).release();};

                   retPromise.reject(value1);
                }
         });

         return retPromise;
    }
}
