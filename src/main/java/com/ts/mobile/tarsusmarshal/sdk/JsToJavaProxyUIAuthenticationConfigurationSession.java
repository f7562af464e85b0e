/*
 * Presents a JavaScript authentication-configuration session object from a J2V8 runtime to Java as
 * a UIAuthenticationConfigurationSession. Each method translates its arguments into JS values and
 * calls the JS method of the same name on a twinned handle. It then frees the argument array, any
 * marshalled arguments and any object handle the JS call returns. The authenticator list is sent
 * as a JS array of marshalled ConfigurableAuthenticator values, and the flow parameters map goes
 * through canonicalMapObjectToJsonValue.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationConfigurationSessionServices;
import com.ts.mobile.sdk.ConfigurableAuthenticator;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIAuthenticationConfigurationSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.List;
import java.util.Map;

 public class JsToJavaProxyUIAuthenticationConfigurationSession implements UIAuthenticationConfigurationSession, JsMarshallingProxy {

    /**
     * Own twinned reference to the JS session, kept valid independently of the constructor
     * argument.
     */
    private V8Object underlyingObject;
    /**
     * Runtime in which every argument array and marshalled value for this session is allocated.
     */
    private V8 runtime;
    public JsToJavaProxyUIAuthenticationConfigurationSession(V8Object toProxy){
        this.underlyingObject = toProxy.twin();
        this.runtime = underlyingObject.getRuntime();
    }/*This method marshalls to javascript a call to a java method 'endSession' */
    @Override
    public void endSession() {
        V8Array array = new V8Array(runtime);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "endSession", array);
        array.release();
        // The JS return value is discarded, and it is released if it carries a native handle.
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
    /*This method marshalls to javascript a call to a java method 'setAuthenticatorsList' */
    @Override
    public void setAuthenticatorsList(List<ConfigurableAuthenticator> authenticatorsList) {
        V8Array authenticatorsListArray = new V8Array(runtime);
        // A null authenticatorsList still produces an empty array argument.
        if (authenticatorsList != null) {
            for (ConfigurableAuthenticator authenticatorsListItem : authenticatorsList) {
                // Each authenticator is converted to a JS value, pushed and its local handle
                // released, so a list of three items leaves one array holding three entries and no
                // extra Java handles.
                V8Value v8MarshAuthenticatorsListCollectionItem = MarshallingUtils.marshalInterfaceToJsValue(authenticatorsListItem, runtime);
                authenticatorsListArray.push(v8MarshAuthenticatorsListCollectionItem);
                if (v8MarshAuthenticatorsListCollectionItem != null) {
                    v8MarshAuthenticatorsListCollectionItem.release();
                }
            }
        }
        V8Array array = new V8Array(runtime).push(authenticatorsListArray);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setAuthenticatorsList", array);
        array.release();
        // The authenticators array must outlive the JS call, so it is freed only afterwards.
        authenticatorsListArray.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'startSession' */
    @Override
    public void startSession(AuthenticationConfigurationSessionServices sdkServices, PolicyAction action, Map<String, Object> flowParameters) {
        V8Value sdkServicesV8Value = MarshallingUtils.marshalInterfaceToJsValue(sdkServices, runtime);
        V8Value actionV8Value = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
        V8Value flowParametersV8Value = MarshallingUtils.canonicalMapObjectToJsonValue(flowParameters, runtime);
        // The argument order must match the JS startSession: services, then action, then flow
        // parameters.
        V8Array array = new V8Array(runtime).push(sdkServicesV8Value).push(actionV8Value).push(flowParametersV8Value);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startSession", array);
        array.release();
        // Each marshalled argument is released only after the call has finished with it, and null
        // results are skipped.
        if (sdkServicesV8Value != null) {
            sdkServicesV8Value.release();
        }
        if (actionV8Value != null) {
            actionV8Value.release();
        }
        if (flowParametersV8Value != null) {
            flowParametersV8Value.release();
        }
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
}
