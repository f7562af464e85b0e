/*
 * Presents a JavaScript object in a J2V8 runtime as a Java AuthenticatorDescription. Every getter
 * calls the JS method of the same name with an empty argument array and converts the reply.
 * Strings and booleans pass through a cast, and integers become AuthenticatorRegistrationStatus or
 * AuthenticatorType through their valueOf lookups. A nested object is wrapped through
 * MarshallingUtils.marshalJsValueToInterface. Nothing is cached, so each call reads the JS
 * object's current state, and each call releases the temporary handles it creates.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorRegistrationStatus;
import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * The Java wrapper class for JS implementations of AuthenticatorDescription.
 */
public class JsToJavaProxyAuthenticatorDescription implements
        AuthenticatorDescription,
        JsMarshallingProxy {

    /**
     * Handle to the JS object that every call is dispatched against; getUnderlyingJsObject hands
     * this same handle out.
     */
    private V8Object underlyingObject;
    /**
     * Runtime that owns the JS object, so each argument array is created in the same runtime as
     * its target.
     */
    private V8 runtime;

    public JsToJavaProxyAuthenticatorDescription(V8Object jsObj) {
        // twin() makes a second handle to the same JS object, so the caller may release jsObj
        // without invalidating this proxy.
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public String getAuthenticatorId() {
        final V8Array parameters = new V8Array(runtime);
        // The argument array is empty because the JS getter takes no parameters, and it is
        // released as soon as the call returns, before the result is converted.
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAuthenticatorId", parameters);
        parameters.release();
        // A result that isJsNull reports as JS null becomes a Java null; any other result must
        // already be a Java String, or the cast throws ClassCastException.
        return (String) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public ActionEscapeOption getCredentialRecoveryEscapeOption() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCredentialRecoveryEscapeOption", parameters);
        parameters.release();
        // Conversion must happen here, while the handle in jsResult is still open, because the
        // release below closes it.
        ActionEscapeOption result = (ActionEscapeOption) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, ActionEscapeOption.class);
        // The handle returned by the JS getter belongs to this method and is freed once it has
        // been converted; a null result has no handle to free.
        if (jsResult != null) {
            ((Releasable) jsResult).release();
        }
        return result;
    }

    @Override
    public Boolean getDefaultAuthenticator() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getDefaultAuthenticator", parameters);
        parameters.release();
        // Returns a Boolean rather than a boolean so that a JS null can reach the caller as null
        // instead of being read as false.
        return (Boolean) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public Boolean getEnabled() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getEnabled", parameters);
        parameters.release();
        return (Boolean) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public Boolean getExpired() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getExpired", parameters);
        parameters.release();
        return (Boolean) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public Boolean getLocked() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocked", parameters);
        parameters.release();
        return (Boolean) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public String getName() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getName", parameters);
        parameters.release();
        return (String) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public Boolean getRegistered() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getRegistered", parameters);
        parameters.release();
        return (Boolean) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public AuthenticatorRegistrationStatus getRegistrationStatus() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getRegistrationStatus", parameters);
        parameters.release();
        // The JS side reports the status as an integer, which
        // AuthenticatorRegistrationStatus.valueOf turns into a constant; a JS null skips the
        // lookup and yields null.
        return MarshallingUtils.isJsNull(jsResult) ? null : AuthenticatorRegistrationStatus.valueOf((Integer) jsResult);
    }

    @Override
    public Boolean getSupportedOnDevice() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getSupportedOnDevice", parameters);
        parameters.release();
        return (Boolean) (MarshallingUtils.isJsNull(jsResult) ? null
                : jsResult);
    }

    @Override
    public AuthenticatorType getType() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getType", parameters);
        parameters.release();
        // Same integer-to-enum mapping as getRegistrationStatus, this time through
        // AuthenticatorType.valueOf.
        return MarshallingUtils.isJsNull(jsResult) ? null : AuthenticatorType.valueOf((Integer) jsResult);
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        // Returns the internal handle itself, not a twin, so a caller that releases it leaves this
        // proxy unusable.
        return underlyingObject;
    }
}
