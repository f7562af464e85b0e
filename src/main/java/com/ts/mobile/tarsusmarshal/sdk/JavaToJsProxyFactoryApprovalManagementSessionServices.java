/*
 * Exposes an ApprovalManagementSessionServices Java object to JavaScript by building a prototype
 * whose five functions forward JS calls to the matching Java methods. Each callback converts its
 * JS arguments with MarshallingUtils and calls the Java method. For the asynchronous methods it
 * returns a JsPromise at once, which the Java result callback later accepts or rejects. The
 * name-to-function map goes to toPrototype, so the string keys are the names JS code calls. Every
 * callback captures the same runtime, which ties the prototype to the V8 instance it was created
 * in.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ApprovalManagementSessionServices;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.ManagedMobileApproval;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class JavaToJsProxyFactoryApprovalManagementSessionServices extends JavaToJsProxyFactory<ApprovalManagementSessionServices> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        // Holds every JS-visible function by name; putting the same key twice would replace the
        // earlier function.
        final Map<String, V8Function> map = new HashMap<>();
        // Handles JS approve(approval, params): argument 0 becomes a ManagedMobileApproval proxy
        // and argument 1 a Java value via canonicalMapJsValueToObject, and the caller gets a
        // promise for the AuthenticationResult.
        JavaToJsProxyCallback<ApprovalManagementSessionServices> approveProxyCallback = new JavaToJsProxyCallback<ApprovalManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(ApprovalManagementSessionServices javaObject, V8Array parameters) {
                final Object approval = parameters.get(0);
                final Object params = parameters.get(1);
                // The promise is created before the Java call so the callbacks below can settle it
                // whenever the Java side finishes, even after this method has returned.
                final JsPromise retPromise = new JsPromise(runtime);
                javaObject.approve(MarshallingUtils.<ManagedMobileApproval>marshalJsValueToInterface((V8Object) approval, ManagedMobileApproval.class), MarshallingUtils.canonicalMapJsValueToObject((V8Object) params))
                .addCallback(new ResultCallback<AuthenticationResult, AuthenticationError>() {
                    @Override
                    public void onComplete(AuthenticationResult result) {
                        // The result is converted into a JS value in this runtime before the
                        // promise is settled, and the local handle is released afterwards; the
                        // null check allows for a null marshalled result.
                        V8Value jsResult = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
                        retPromise.accept(jsResult);
                        if (jsResult != null) {
                            jsResult.release();
                        }
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        // Errors take the same path as results, so JS sees a marshalled
                        // AuthenticationError as the rejection reason.
                        V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(jsError);
                        if (jsError != null) {
                            jsError.release();
                        }
                    }
                });
                // In J2V8 the caller owns the handles read from a V8Array, so both argument
                // handles are released once the Java call has been started; the null checks skip
                // missing or null arguments.
                if (approval != null) {
                    ((Releasable) approval).release();
                }
                if (params != null) {
                    ((Releasable) params).release();
                }
                // JS receives the pending promise immediately, and the Java outcome arrives later
                // through the callbacks.
                return retPromise.getV8Object();
            }
        };

        JavaToJsProxyCallback<ApprovalManagementSessionServices> denyProxyCallback = new JavaToJsProxyCallback<ApprovalManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(ApprovalManagementSessionServices javaObject, V8Array parameters) {
                final Object approval = parameters.get(0);
                final JsPromise retPromise = new JsPromise(runtime);
                // deny reads only the approval argument, and its Boolean result reaches the
                // promise as a primitive with nothing to marshal or release.
                javaObject.deny(MarshallingUtils.<ManagedMobileApproval>marshalJsValueToInterface((V8Object) approval,ManagedMobileApproval.class))
                .addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean result) {
                        retPromise.accept(result);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(jsError);
                        if (jsError != null) {
                            jsError.release();
                        }
                    }
                });
                if (approval != null) {
                    ((Releasable) approval).release();
                }
                return retPromise.getV8Object();
            }
        };

        JavaToJsProxyCallback<ApprovalManagementSessionServices> requestRefreshApprovalsProxyCallback = new JavaToJsProxyCallback<ApprovalManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(ApprovalManagementSessionServices javaObject, V8Array parameters) {
                final JsPromise retPromise = new JsPromise(runtime);
                // Takes no JS arguments, so parameters is never read and there is nothing to
                // release.
                javaObject.requestRefreshApprovals().addCallback(new ResultCallback<Boolean, AuthenticationError>() {
                    @Override
                    public void onComplete(Boolean result) {
                        retPromise.accept(result);
                    }

                    @Override
                    public void onReject(AuthenticationError error) {
                        V8Value jsError = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
                        retPromise.reject(jsError);
                        if (jsError != null) {
                            jsError.release();
                        }
                    }
                });
                return retPromise.getV8Object();
            }
        };

        JavaToJsProxyCallback<ApprovalManagementSessionServices> finishSessionProxyCallback = new JavaToJsProxyCallback<ApprovalManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(ApprovalManagementSessionServices javaObject, V8Array parameters) {
                // Runs synchronously: after finishSession returns, the JS caller receives the
                // number 0 rather than a promise.
                javaObject.finishSession();
                return 0;
            }
        };

        JavaToJsProxyCallback<ApprovalManagementSessionServices> getUiContextProxyCallback = new JavaToJsProxyCallback<ApprovalManagementSessionServices>() {
            @Override
            public Object invokeOnJavaObject(ApprovalManagementSessionServices javaObject, V8Array parameters) {
                // The UI context is marshalled afresh on each call and returned directly to JS
                // without being released here.
                return MarshallingUtils.marshalInterfaceToJsValue(javaObject.getUiContext(), runtime);
            }
        };


        // These keys are the JS method names, so renaming one breaks any JS caller that uses the
        // old name.
        map.put("approve", new V8Function(runtime, approveProxyCallback));
        map.put("deny", new V8Function(runtime, denyProxyCallback));
        map.put("requestRefreshApprovals", new V8Function(runtime, requestRefreshApprovalsProxyCallback));
        map.put("finishSession", new V8Function(runtime, finishSessionProxyCallback));
        map.put("getUiContext", new V8Function(runtime, getUiContextProxyCallback));
        return toPrototype(runtime, map);
    }
}
