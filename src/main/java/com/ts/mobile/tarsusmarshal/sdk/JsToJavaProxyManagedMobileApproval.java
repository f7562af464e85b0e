/*
 * Presents a JS object as a ManagedMobileApproval. Each call goes through to the JS method of the
 * same name. The approval is marshalled into a MobileApproval view. The available actions come
 * from a JS array of integer codes, each mapped to a MobileApprovalAction in a new list at every
 * call.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ManagedMobileApproval;
import com.ts.mobile.sdk.MobileApproval;
import com.ts.mobile.sdk.MobileApprovalAction;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

public class JsToJavaProxyManagedMobileApproval implements ManagedMobileApproval, JsMarshallingProxy {
    private V8Object underlyingObject;
    private V8 runtime;

    public JsToJavaProxyManagedMobileApproval(V8Object jsObject) {
        this.underlyingObject = jsObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

    @Override
    public MobileApproval getApproval() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getApproval", parameters);
            parameters.release();
            // The cast expects an object or a null-like result. The handle is released once the
            // marshalled MobileApproval has been built.
            V8Object jsResult = (V8Object) v8Result;
        MobileApproval javaResult = (MobileApproval)MarshallingUtils.marshalJsValueToInterface(jsResult, MobileApproval.class);
                if(jsResult != null)                jsResult.release();
                        return javaResult;
    }

    @Override
    public List<MobileApprovalAction> getAvailableActions() {
        V8Array parameters = new V8Array(runtime);
        Object v8Result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAvailableActions", parameters);
            parameters.release();
        List<MobileApprovalAction> javaResult = null;
            // A null-like result gives a null list, while an empty JS array gives an empty list.
            javaResult = MarshallingUtils.isJsNull (v8Result) ? null : new LinkedList<MobileApprovalAction>();
            if (javaResult != null) { // default to null array for undefined
                // Non-null results are treated as arrays. This handle is released after the loop,
                // once every element has been copied.
                V8Array v8Results = (V8Array) v8Result;
                for(int i = 0; i < v8Results.length(); i++ ) {
                    MobileApprovalAction javaConvertedV8Result = null;
                            Object v8Result1 = v8Results.get(i);
                                // A null-like element is added as null rather than dropped, which
                                // keeps list positions matching JS array indices.
                                Integer jsResult1 = (MarshallingUtils.isJsNull(v8Result1)) ? null : (Integer) v8Result1;
                            MobileApprovalAction javaResult1 = (jsResult1 == null) ? null : MobileApprovalAction.valueOf(jsResult1);
                            javaConvertedV8Result = (MobileApprovalAction)javaResult1;
                            javaResult.add(javaConvertedV8Result);
                }
                v8Results.release();
            }
                        return javaResult;
    }

    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

}
