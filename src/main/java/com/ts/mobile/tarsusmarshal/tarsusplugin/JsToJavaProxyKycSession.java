/*
 * Lets Java code drive a KYC session object that lives in JavaScript, through the KycSession
 * interface. Each method turns its Java arguments into V8 values and packs them into a V8Array
 * created in the wrapped object's runtime. It then calls the JS function of the same name through
 * MarshallingUtils.executeRaisingJSFunction and releases the native handles it created.
 * startSession and endSession run synchronously and return nothing. collectKycData instead returns
 * a Java Promise that a listener on the returned JS promise resolves later. Every call uses the
 * one twinned handle and runtime captured by the constructor.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.KycDataCollectionResult;
import com.ts.mobile.tarsusplugin.KycSession;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

/**
 * Java proxy used to invoke JS class implementations.
 */
public class JsToJavaProxyKycSession implements KycSession, JsMarshallingProxy {

    /**
     * Handle owned by this proxy, and every call targets it. It is a twin, so it stays valid after
     * the constructor's caller releases its own handle.
     */
    private V8Object underlyingObject;

    /**
     * Runtime of the wrapped object. Argument arrays are built in this runtime because V8 values
     * cannot cross between runtimes.
     */
    private V8 runtime;

    /**
     * Instantiates a new JsToJavaProxyKycSession.
     * 
     * @param underlyingObject This is the Java Proxy to a JS object.
     */
    public JsToJavaProxyKycSession (V8Object underlyingObject) {

        // twin() makes a second handle to the same JS object. The proxy keeps working no matter
        // what the caller does with the handle it passed in.
        this.underlyingObject = underlyingObject.twin();
        this.runtime = this.underlyingObject.getRuntime();
    }

    @Override
    public Promise<InputOrControlResponse<KycDataCollectionResult>, Void> collectKycData(JSONObject pollRequest)  {

         // The poll request JSON is turned into a JS dictionary object, which becomes the only
         // argument.
         V8Value v8Parameter1 = MarshallingUtils.jsonToDictionary(pollRequest, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"collectKycData", v8Parameters);

         // The JS call has already received the values at this point. Releasing here frees only
         // the Java-side native references, and the null check skips a parameter that marshalling
         // left null.
         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};


         // Returned to the caller unsettled. It is resolved later from the listener's accept
         // callback below.
         final Promise<InputOrControlResponse<KycDataCollectionResult>, Void> retPromise = new Promise<InputOrControlResponse<KycDataCollectionResult>, Void> ();

         // The result is cast to V8Object, so the JS function must return an object such as a
         // promise. A primitive result makes this cast throw ClassCastException.
         MarshallingUtils.hookPromiseListener((V8Object)result, new JsPromiseListener() {

                @Override
                public void accept(Object value) {
                   // The resolved value is marshalled into an InputOrControlResponse before its
                   // handle is released on the next line. Swapping these two steps would hand a
                   // released handle to the marshaller.
                   InputOrControlResponse<KycDataCollectionResult> value1 = (InputOrControlResponse<KycDataCollectionResult>) MarshallingUtils.marshalJsValueToInterface((V8Object)value, InputOrControlResponse.class);
                   if (value != null) {((Releasable)value).release();};
                   retPromise.resolve(value1);
                }

                @Override
                public void reject(Object value) {
                }
         });

         return retPromise;
    }

    @Override
    public void endSession() {

         V8Array v8Parameters = new V8Array(this.runtime);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"endSession", v8Parameters);

         v8Parameters.release();

         // A JS function with no declared result may still return an object. Releasing it avoids
         // holding a native handle, and primitive results are not Releasable, so they are skipped.
         if (result instanceof Releasable) {((Releasable)result).release();};

    }
    @Override
    public V8Object getUnderlyingJsObject() {
        return this.underlyingObject;
    }

    @Override
    public void startSession(Map<String, Object> eligibleKycDataCollectorOperationConfig, PolicyAction actionToPerform) {

         // The config map and the policy action are converted in parameter order, and both are
         // released after the call returns.
         V8Value v8Parameter1 = MarshallingUtils.canonicalMapObjectToJsonValue(eligibleKycDataCollectorOperationConfig, this.runtime);
         V8Value v8Parameter2 = MarshallingUtils.marshalInterfaceToJsValue(actionToPerform, this.runtime);
         V8Array v8Parameters = new V8Array(this.runtime).push(v8Parameter1).push(v8Parameter2);

         // Invoke the function with the parameters

         Object result = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject,"startSession", v8Parameters);

         v8Parameters.release();
         if (v8Parameter1 != null) {v8Parameter1.release();};
         if (v8Parameter2 != null) {v8Parameter2.release();};

         // Releases any object the JS startSession hands back, since the Java method returns
         // nothing.
         if (result instanceof Releasable) {((Releasable)result).release();};

    }
}
