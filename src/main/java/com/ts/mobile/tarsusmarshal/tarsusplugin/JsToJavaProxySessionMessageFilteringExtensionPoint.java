/*
 * Wraps a JavaScript message filter so Java can ask, asynchronously, whether a session exchange
 * request passes. filterMessage marshals the session info and the request, calls the JS
 * filterMessage, and releases the argument handles. It then returns a Java Promise that the JS
 * promise's outcome settles later: a Boolean on success, or an AuthenticationError on rejection.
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
import com.ts.mobile.tarsusplugin.FilteredSessionExchangeRequest;
import com.ts.mobile.tarsusplugin.PluginSessionInfo;
import com.ts.mobile.tarsusplugin.SessionMessageFilteringExtensionPoint;

import promise.Promise;

/**
 * Java proxy used to invoke JS class implementations.
 */
public class JsToJavaProxySessionMessageFilteringExtensionPoint implements SessionMessageFilteringExtensionPoint, JsMarshallingProxy {

    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxySessionMessageFilteringExtensionPoint.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxySessionMessageFilteringExtensionPoint (V8Object underlyingObject) {

        // Twinned handle so the proxy's lifetime is independent of the caller's handle.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public Promise<Boolean, AuthenticationError> filterMessage(PluginSessionInfo sessionInfo, FilteredSessionExchangeRequest request)  {

         // Both Java interfaces are turned into JS values in parameter order. The non-null ones
         // are released once the call returns.
         V8Value v8Parameter1 = MarshallingUtils.marshalInterfaceToJsValue(sessionInfo, this.runtime);
         V8Value v8Parameter2 = MarshallingUtils.marshalInterfaceToJsValue(request, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1).push(v8Parameter2);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"filterMessage", v8Parameters);

         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};
         if (v8Parameter2 != null) {v8Parameter2.release();};


         // Created before the listener is hooked so both callbacks can settle it. The caller
         // receives it still pending.
         final Promise<Boolean, AuthenticationError> retPromise = new Promise<Boolean, AuthenticationError> ();

         // The JS function must return an object, such as a promise, because the result is cast to
         // V8Object here.
         MarshallingUtils.hookPromiseListener((V8Object)result, new JsPromiseListener() {

                @Override
                public void accept(Object value) {
                   Boolean value1;
                   // A JS null resolution gives a null Boolean, so callers must null-check before
                   // unboxing.
                   if (MarshallingUtils.isJsNull(value)) {
                       value1 = null;
                   } else {
                       value1 = (Boolean)value;
                   }

                   retPromise.resolve(value1);
                }

                @Override
                public void reject(Object value) {
                   // The rejection value must be a JS object. It is marshalled into an
                   // AuthenticationError before its handle is released.
                   AuthenticationError value1 = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object)value, AuthenticationError.class);
                   if (value != null) {((Releasable)value).release();};

                   retPromise.reject(value1);
                }
         });

         return retPromise;
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
