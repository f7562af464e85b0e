/*
 * Wraps a JS selection-result object as a Java AuthenticatorSelectionResult. Java code can then
 * read and replace the selected authenticator, its action parameters, the result type and an
 * escape request that the JS object holds. Getters call the same-named JS method with no arguments
 * and convert the reply. Setters convert the Java argument to a JS value, pass it as the only
 * argument, and then release the argument array, the converted value and any object handle
 * returned. Lists cross the boundary as V8Array instances that are filled or drained one element
 * at a time.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.sdk.AuthenticationActionParameter;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSelectionResult;
import com.ts.mobile.sdk.AuthenticatorSelectionResultType;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The Java wrapper class for JS implementations of
 * AuthenticatorSelectionResult.
 */
public class JsToJavaProxyAuthenticatorSelectionResult extends AuthenticatorSelectionResult implements
        JsMarshallingProxy {

    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyAuthenticatorSelectionResult(V8Object jsObj) {
        // The twin handle makes this proxy's lifetime independent of the caller's jsObj handle.
        underlyingObject = jsObj.twin();
        runtime = underlyingObject.getRuntime();
    }

    @Override
    public ActionEscapeRequest getActionEscapeRequest() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getActionEscapeRequest", parameters);
        parameters.release();
        ActionEscapeRequest result = (ActionEscapeRequest) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, ActionEscapeRequest.class);
        if (jsResult != null) {
            ((Releasable) jsResult).release();
        }
        return result;
    }

    @Override
    public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
        // The Java object is rebuilt as a JS value in this proxy's runtime; if conversion yields
        // no V8 value, the null check below skips its release.
        V8Value value0 = MarshallingUtils.marshalInterfaceToJsValue(actionEscapeRequest, runtime);
        V8Array parameters = new V8Array(runtime).push(value0);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setActionEscapeRequest", parameters);
        // Releasing these Java-side handles does not remove what the JS object stored, because the
        // JS object keeps its own reference to the value.
        parameters.release();
        if (value0 != null) {
            value0.release();
        }
        // The result of a setter is not used, but if the JS method returns an object its handle
        // still has to be freed here.
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public AuthenticatorSelectionResultType getResultType() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getResultType", parameters);
        parameters.release();
        // An integer from JS is mapped through AuthenticatorSelectionResultType.valueOf, and a JS
        // null yields null.
        return MarshallingUtils.isJsNull(jsResult) ? null : AuthenticatorSelectionResultType.valueOf((Integer) jsResult);
    }

    @Override
    public void setResultType(AuthenticatorSelectionResultType resultType) {
        // The enum is sent as its ordinal, so the constant declared third goes across as 2.
        // resultType must not be null, because ordinal() is called on it before any JS call.
        V8Array parameters = new V8Array(runtime).push(resultType.ordinal());
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setResultType", parameters);
        parameters.release();
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public List<AuthenticationActionParameter> getSelectedAuthenticationParameters() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getSelectedAuthenticationParameters", parameters);
        parameters.release();
        List<AuthenticationActionParameter> result;
        // A JS null gives a null list, not an empty one; any other result starts a fresh
        // LinkedList that the block below fills in array order.
        if (MarshallingUtils.isJsNull(jsResult)) {
            result = null;
        } else {
            result = new LinkedList<AuthenticationActionParameter>();
        }
        if (result != null) {
            // A non-null result is expected to be a JS array; any other type makes this cast throw
            // ClassCastException.
            V8Array array = (V8Array)jsResult;
            int count = array.length();
            for (int i = 0; i < count; i++) {
                Object obj = array.get(i);
                // Each element is marshalled and then its temporary handle is released; the array
                // handle itself is released after the loop.
                result.add((AuthenticationActionParameter) MarshallingUtils.marshalJsValueToInterface((V8Object) obj, AuthenticationActionParameter.class));
                if (obj != null) {
                    ((Releasable) obj).release();
                }
            }
            array.release();
        }
        return result;
    }

    @Override
    public AuthenticatorDescription getSelectedAuthenticator() {
        final V8Array parameters = new V8Array(runtime);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getSelectedAuthenticator", parameters);
        parameters.release();
        // The JS reply is wrapped while its handle is open, and that handle is released before the
        // Java wrapper is returned.
        AuthenticatorDescription result = (AuthenticatorDescription) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, AuthenticatorDescription.class);
        if (jsResult != null) {
            ((Releasable) jsResult).release();
        }
        return result;
    }

    @Override
    public void setSelectedAuthenticationParameters(List<AuthenticationActionParameter> parameters0) {
        // The array is built even when the list is null, so the JS method always receives an
        // array, which is empty for a null or empty list.
        V8Array array0 = new V8Array(runtime);
        if (parameters0 != null) {
            for (AuthenticationActionParameter elm : parameters0) {
                V8Value value0 = MarshallingUtils.marshalInterfaceToJsValue(elm, runtime);
                // Once pushed, the element is referenced by the JS array, which is why value0's
                // own handle can be released right away.
                array0.push(value0);
                if (value0 != null) {
                    value0.release();
                }
            }
        }
        // array0 is the single argument and stays open until the JS method has returned; only then
        // is it released.
        V8Array parameters = new V8Array(runtime).push(array0);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setSelectedAuthenticationParameters", parameters);
        parameters.release();
        array0.release();
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public void setSelectedAuthenticator(AuthenticatorDescription selectedAuthenticator) {
        // Same conversion and release sequence as setActionEscapeRequest, applied to an
        // AuthenticatorDescription.
        V8Value value0 = MarshallingUtils.marshalInterfaceToJsValue(selectedAuthenticator, runtime);
        V8Array parameters = new V8Array(runtime).push(value0);
        final Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setSelectedAuthenticator", parameters);
        parameters.release();
        if (value0 != null) {
            value0.release();
        }
        if (jsResult instanceof Releasable) {
            ((Releasable) jsResult).release();
        }
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return underlyingObject;
    }
}
