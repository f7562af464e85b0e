/*
 * Wraps a JS object so that Java can read the configuration actions it offers and its
 * AuthenticatorDescription. The actions come back as a JS array of integers, and each one becomes
 * an AuthenticatorConfigurationAction through valueOf. The description comes back as a JS object
 * and is wrapped through MarshallingUtils.marshalJsValueToInterface, after which its temporary
 * handle is released.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticatorConfigurationAction;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.ConfigurableAuthenticator;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The Java wrapper class for JS implementations of ConfigurableAuthenticator.
 */
public class JsToJavaProxyConfigurableAuthenticator implements
        ConfigurableAuthenticator,
        JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyConfigurableAuthenticator(V8Object jsObj) {
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public List<AuthenticatorConfigurationAction> getAvailableActions() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAvailableActions", parameters);
        parameters.release();
        List<AuthenticatorConfigurationAction> result;
        // A JS null yields a null list; an empty JS array yields an empty LinkedList.
        if (MarshallingUtils.isJsNull(jsResult)) {
            result = null;
        } else {
            result = new LinkedList<AuthenticatorConfigurationAction>();
        }
        if (result != null) {
            V8Array array = (V8Array)jsResult;
            int count = array.length();
            for (int i = 0; i < count; i++) {
                Object element = array.get(i);
                // Elements are integers rather than objects, so there is no per-element handle to
                // release; a JS null element becomes a null entry instead of being skipped.
                result.add(MarshallingUtils.isJsNull(element) ? null : AuthenticatorConfigurationAction.valueOf((Integer) element));
            }
            // The array handle is freed once all elements have been mapped.
            array.release();
        }
        return result;
    }

    @Override
    public AuthenticatorDescription getDescription() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getDescription", parameters);
        parameters.release();
        // The reply is wrapped while its handle is open, and the release below comes only after
        // wrapping.
        AuthenticatorDescription result = MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, AuthenticatorDescription.class);
        if (jsResult != null) {
            ((Releasable) jsResult).release();
        }
        return result;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
