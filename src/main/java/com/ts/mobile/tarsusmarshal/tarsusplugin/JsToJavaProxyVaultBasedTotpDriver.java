/*
 * Exposes a JavaScript vault-based TOTP driver as a Java VaultBasedTotpDriver by forwarding both
 * promise methods to the same-named JS methods. Each method converts its Java arguments to V8
 * values in the wrapped object's runtime, calls the JS function with them, then releases the
 * argument array and every converted value. A listener hooked onto the returned JS promise settles
 * the Java Promise, marshalling success into TotpCodeGenerator or VaultBasedTotpProvisionOutput
 * and failure into AuthenticationError.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpCodeGenerator;
import com.ts.mobile.tarsusplugin.VaultBasedTotpDriver;
import com.ts.mobile.tarsusplugin.VaultBasedTotpProvisionOutput;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

public class JsToJavaProxyVaultBasedTotpDriver implements VaultBasedTotpDriver, JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyVaultBasedTotpDriver(V8Object jsObject) {
    // twin() keeps a handle owned by this proxy, independent of the caller's.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public V8Object getUnderlyingJsObject(){
    return underlyingObject;
  }

  @Override
  public Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer index, String lockSecret, JSONObject params, Map<String, Object> metadata, UIHandler uiHandler)
  {
    // Only params, metadata and uiHandler need conversion; index and lockSecret are pushed
    // directly and so have no handle to release.
    V8Value params_converted = MarshallingUtils.jsonToDictionary(params, runtime);
    V8Value metadata_converted = MarshallingUtils.canonicalMapObjectToJsonValue(metadata, runtime);
    V8Value uiHandler_converted = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, runtime);
    V8Array a = new V8Array(runtime);
    // The JS method sees (index, lockSecret, params, metadata, uiHandler); for example
    // promiseCodeGenerator(1, s, p, m, h) becomes (1, s, p', m', h') with the converted values.
    a.push(index);
    a.push(lockSecret);
    a.push(params_converted);
    a.push(metadata_converted);
    a.push(uiHandler_converted);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseCodeGenerator", a);
    a.release();
    // Converted arguments are released only after the JS call has returned, so the function never
    // receives a released handle.
    if (params_converted!=null) params_converted.release();
    if (metadata_converted!=null) metadata_converted.release();
    if (uiHandler_converted!=null) uiHandler_converted.release();
    final Promise<TotpCodeGenerator,AuthenticationError > retPromise = new Promise<>();
    // The cast assumes the JS method returned an object, its promise; a primitive return throws
    // ClassCastException here.
    MarshallingUtils.hookPromiseListener((V8Object)__methodReturnValue, new JsPromiseListener() {
      @Override
      public void accept(Object jsResult) {
        // Marshal the resolved value before releasing its handle, since the conversion reads from
        // jsResult.
        TotpCodeGenerator ret = (TotpCodeGenerator) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, TotpCodeGenerator.class);
        if (jsResult!=null) ((Releasable) jsResult).release();
          retPromise.resolve(ret);
      }

      @Override
      public void reject(Object jsResult) {
        // Rejections are marshalled into an AuthenticationError, after which the handle is freed
        // and the Java promise rejected.
        AuthenticationError ret = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, AuthenticationError.class);
        if (jsResult!=null) ((Releasable) jsResult).release();
          retPromise.reject(ret);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<VaultBasedTotpProvisionOutput, AuthenticationError> promiseProvisionOutput(JSONObject params, PolicyAction action, Map<String, Object> metadata, UIHandler uiHandler)
  {
    V8Value params_converted = MarshallingUtils.jsonToDictionary(params, runtime);
    // The policy action is marshalled as an interface wrapper, like uiHandler, rather than through
    // the JSON dictionary conversion used for params.
    V8Value action_converted = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
    V8Value metadata_converted = MarshallingUtils.canonicalMapObjectToJsonValue(metadata, runtime);
    V8Value uiHandler_converted = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, runtime);
    V8Array a = new V8Array(runtime);
    a.push(params_converted);
    a.push(action_converted);
    a.push(metadata_converted);
    a.push(uiHandler_converted);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseProvisionOutput", a);
    a.release();
    if (params_converted!=null) params_converted.release();
    if (action_converted!=null) action_converted.release();
    if (metadata_converted!=null) metadata_converted.release();
    if (uiHandler_converted!=null) uiHandler_converted.release();
    final Promise<VaultBasedTotpProvisionOutput,AuthenticationError > retPromise = new Promise<>();
    MarshallingUtils.hookPromiseListener((V8Object)__methodReturnValue, new JsPromiseListener() {
      @Override
      public void accept(Object jsResult) {
        // The resolved object becomes a VaultBasedTotpProvisionOutput, whose accessors in turn
        // call back into the JS object.
        VaultBasedTotpProvisionOutput ret = (VaultBasedTotpProvisionOutput) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, VaultBasedTotpProvisionOutput.class);
        if (jsResult!=null) ((Releasable) jsResult).release();
          retPromise.resolve(ret);
      }

      @Override
      public void reject(Object jsResult) {
        AuthenticationError ret = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, AuthenticationError.class);
        if (jsResult!=null) ((Releasable) jsResult).release();
          retPromise.reject(ret);
      }
    });
    return retPromise;
  }

}
