/*
 * Exposes a JS connection-settings object as SDKConnectionSettings, with five string properties
 * (token, token name, realm, app id and server address) and a crypto mode. Each setter pushes its
 * value and calls the JS setter. Each getter calls the JS getter and casts the result. No value is
 * cached on the Java side, so every getter reads the current state of the JS object, including
 * changes made from JS. The crypto mode crosses as an enum ordinal and is rebuilt through
 * ConnectionCryptoMode.valueOf.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ConnectionCryptoMode;
import com.ts.mobile.sdk.SDKConnectionSettings;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxySDKConnectionSettings extends SDKConnectionSettings implements JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime = null;

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }

    public JsToJavaProxySDKConnectionSettings (V8Object underlyingObject) {
        // The twin handle and its runtime are shared by every call on this instance.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public void setCryptoMode(ConnectionCryptoMode param) {
        // The ordinal is what JS stores, so getCryptoMode can decode it only while the enum's
        // declaration order stays the same.
        V8Array v8Args = new V8Array(runtime).push(param.ordinal());
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setCryptoMode", v8Args);
        v8Args.release();
        // A JS setter can return an object whose handle would need freeing. Primitives and
        // undefined are not Releasable and are skipped.
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setToken(String param) {
        // The string is pushed unchanged, and J2V8 converts it to a JS string.
        V8Array v8Args = new V8Array(runtime).push(param);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setToken", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setTokenName(String param) {
        // Follows the same pattern as setToken, targeting the JS setTokenName function.
        V8Array v8Args = new V8Array(runtime).push(param);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setTokenName", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setRealm(String param) {
        // Follows the same pattern, with the realm string as the single argument.
        V8Array v8Args = new V8Array(runtime).push(param);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setRealm", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setAppId(String param) {
        // Follows the same pattern, with the app id string as the single argument.
        V8Array v8Args = new V8Array(runtime).push(param);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setAppId", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public void setServerAddress(String param) {
        // Follows the same pattern, with the server address string as the single argument.
        V8Array v8Args = new V8Array(runtime).push(param);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"setServerAddress", v8Args);
        v8Args.release();
        if(result instanceof Releasable){
          ((Releasable) result).release();
        }
    }


    @Override
    public String getToken() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getToken", v8Args);
        v8Args.release();
        // Null-or-cast, so a non-string token from JS throws ClassCastException.
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public String getTokenName() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getTokenName", v8Args);
        v8Args.release();
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public String getRealm() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getRealm", v8Args);
        v8Args.release();
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public String getAppId() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getAppId", v8Args);
        v8Args.release();
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public String getServerAddress() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getServerAddress", v8Args);
        v8Args.release();
        java.lang.String returnValue = (java.lang.String) (MarshallingUtils.isJsNull(result) ? null : (java.lang.String) result);
        return returnValue;
    }


    @Override
    public ConnectionCryptoMode getCryptoMode() {
        V8Array v8Args = new V8Array(runtime);
        Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject,"getCryptoMode", v8Args);
        v8Args.release();
        // For example, a JS value of 1 becomes ConnectionCryptoMode.valueOf(1), and a JS null
        // gives null.
        com.ts.mobile.sdk.ConnectionCryptoMode returnValue = MarshallingUtils.isJsNull(result) ? null : com.ts.mobile.sdk.ConnectionCryptoMode.valueOf((java.lang.Integer)result);
        return returnValue;
    }

}
