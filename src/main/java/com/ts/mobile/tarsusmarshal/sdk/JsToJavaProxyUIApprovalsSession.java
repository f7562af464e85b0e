/*
 * Lets Java code drive a JavaScript approvals-session object in a J2V8 runtime through the
 * UIApprovalsSession interface. startSession, setSessionApprovalsList and endSession each marshal
 * their Java arguments into JS values and invoke the same-named JS method on the twinned object.
 * Each then releases the handles it created along with any object the JS side returns. Approval
 * lists become JS arrays of marshalled objects, and the flow parameter map is converted with
 * canonicalMapObjectToJsonValue.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ApprovalManagementSessionServices;
import com.ts.mobile.sdk.ManagedMobileApproval;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIApprovalsSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.List;
import java.util.Map;

 public class JsToJavaProxyUIApprovalsSession implements UIApprovalsSession, JsMarshallingProxy {

    /**
     * Twinned handle kept by the proxy; getUnderlyingJsObject exposes it directly.
     */
    private V8Object underlyingObject;
    private V8 runtime;
    public JsToJavaProxyUIApprovalsSession(V8Object toProxy){
        this.underlyingObject = toProxy.twin();
        this.runtime = underlyingObject.getRuntime();
    }/*This method marshalls to javascript a call to a java method 'endSession' */
    @Override
    public void endSession() {
        V8Array array = new V8Array(runtime);
        Object rv = null;
        // An empty argument array is passed because endSession takes no parameters.
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "endSession", array);
        array.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }
    /*This method marshalls to javascript a call to a java method 'setSessionApprovalsList' */
    @Override
    public void setSessionApprovalsList(List<ManagedMobileApproval> sessionApprovalsList) {
        V8Array sessionApprovalsListArray = new V8Array(runtime);
        // A null approvals list is forwarded as an empty JS array rather than as null.
        if (sessionApprovalsList != null) {
            for (ManagedMobileApproval sessionApprovalsListItem : sessionApprovalsList) {
                V8Value v8MarshSessionApprovalsListCollectionItem = MarshallingUtils.marshalInterfaceToJsValue(sessionApprovalsListItem, runtime);
                sessionApprovalsListArray.push(v8MarshSessionApprovalsListCollectionItem);
                if (v8MarshSessionApprovalsListCollectionItem != null) {
                    // The JS array holds its own reference, so each marshalled item can be
                    // released as soon as it has been pushed.
                    v8MarshSessionApprovalsListCollectionItem.release();
                }
            }
        }
        V8Array array = new V8Array(runtime).push(sessionApprovalsListArray);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setSessionApprovalsList", array);
        array.release();
        // The list array must exist while the JS function runs, so it is released only after the
        // call.
        sessionApprovalsListArray.release();
        if (rv instanceof Releasable) {
            ((Releasable)rv).release();
        }
    }
    /*This method marshalls to javascript a call to a java method 'startSession' */
    @Override
    public void startSession(ApprovalManagementSessionServices sdkServices, PolicyAction action, Map<String, Object> flowParameters) {
        V8Value sdkServicesV8Value = MarshallingUtils.marshalInterfaceToJsValue(sdkServices, runtime);
        V8Value actionV8Value = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
        // The map is converted separately from the interface arguments, and all three values are
        // pushed in the order sdkServices, action, flowParameters to match the JS method.
        V8Value flowParametersV8Value = MarshallingUtils.canonicalMapObjectToJsonValue(flowParameters, runtime);
        V8Array array = new V8Array(runtime).push(sdkServicesV8Value).push(actionV8Value).push(flowParametersV8Value);
        Object rv = null;
        rv = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startSession", array);
        array.release();
        // Marshalled arguments may be null, so each one is released only when a handle was
        // actually created.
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
