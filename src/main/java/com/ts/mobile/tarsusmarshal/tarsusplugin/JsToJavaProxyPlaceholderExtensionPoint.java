/*
 * Lets Java ask a JavaScript placeholder extension point to create an authenticator session.
 * createPlaceholderAuthSession pushes its six string arguments in declared order and calls the JS
 * function of the same name on the twinned object. It then wraps the returned JS object as a
 * UIAuthenticatorSession and releases the returned handle.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.PlaceholderInputResponse;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.PlaceholderExtensionPoint;

/**
 * Java proxy used to invoke JS class implementations.
 */
public class JsToJavaProxyPlaceholderExtensionPoint implements PlaceholderExtensionPoint, JsMarshallingProxy {

    private V8Object underlyingObject;

    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxyPlaceholderExtensionPoint.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxyPlaceholderExtensionPoint (V8Object underlyingObject) {

        // Twinned so this proxy owns a handle separate from the caller's.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public UIAuthenticatorSession<PlaceholderInputResponse> createPlaceholderAuthSession(String inst, String clientId, String sessionType, String deviceIp, String current, String flow) {

         // JS matches arguments by position only, so this push order must match the JS function's
         // parameter list.
         V8Array v8Parameters = new V8Array(this.runtime).push(inst).push(clientId).push(sessionType).push(deviceIp).push(current).push(flow);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"createPlaceholderAuthSession", v8Parameters);

         v8Parameters.release();

         // The class literal is the raw UIAuthenticatorSession type, so the
         // PlaceholderInputResponse type argument rests only on an unchecked cast. The result must
         // be a JS object, or the V8Object cast throws.
         UIAuthenticatorSession<PlaceholderInputResponse> value1 = (UIAuthenticatorSession<PlaceholderInputResponse>) MarshallingUtils.marshalJsValueToInterface((V8Object)result, UIAuthenticatorSession.class);
         if (result != null) {((Releasable)result).release();};
         return value1;
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
}
