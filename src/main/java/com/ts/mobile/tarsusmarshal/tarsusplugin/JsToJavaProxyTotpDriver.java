/*
 * Exposes a JavaScript TOTP driver as a Java TotpDriver by forwarding each call to the JS method
 * of the same name through the runtime of the wrapped object. Each method converts its Java
 * arguments to V8 values, packs them into an argument array, calls the JS function, then releases
 * every native handle it created. deprovision is synchronous and ignores the JS return. The two
 * promise methods hook a listener onto the returned JS promise and settle a Java Promise from it,
 * marshalling success into TotpCodeGenerator or TotpProvisionResult and failure into
 * AuthenticationError.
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
import com.ts.mobile.tarsusplugin.TotpDriver;
import com.ts.mobile.tarsusplugin.TotpProvisionResult;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

public class JsToJavaProxyTotpDriver implements TotpDriver, JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  /**
   * Runtime that owns the wrapped object; all converted arguments and argument arrays are created
   * in it.
   */
  private V8 runtime;

  public JsToJavaProxyTotpDriver(V8Object jsObject) {
    // twin() gives this proxy a handle of its own, independent of the one the caller passed in.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public void deprovision()
  {
    V8Array a = new V8Array(runtime);
    Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "deprovision", a);
    a.release();
    // The JS return value is discarded; only handle-type results are Releasable and need freeing,
    // while primitives need nothing.
    if (result instanceof Releasable) ((Releasable) result).release();
  }

  @Override
  public V8Object getUnderlyingJsObject(){
    return underlyingObject;
  }

  @Override
  public Promise<TotpCodeGenerator, AuthenticationError> promiseCodeGenerator(Integer index, JSONObject params, Map<String, Object> metadata, UIHandler uiHandler)
  {
    // params goes through the JSON-to-dictionary conversion, metadata through the canonical map
    // conversion and uiHandler through interface marshalling; the null checks below cover any
    // converter returning null.
    V8Value params_converted = MarshallingUtils.jsonToDictionary(params, runtime);
    V8Value metadata_converted = MarshallingUtils.canonicalMapObjectToJsonValue(metadata, runtime);
    V8Value uiHandler_converted = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, runtime);
    V8Array a = new V8Array(runtime);
    // Positional order matters: promiseCodeGenerator(2, p, m, h) calls the JS method as (2, p',
    // m', h') with the converted values.
    a.push(index);
    a.push(params_converted);
    a.push(metadata_converted);
    a.push(uiHandler_converted);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseCodeGenerator", a);
    a.release();
    // Converted arguments are released only after the JS call has returned, so the function never
    // sees a released handle.
    if (params_converted!=null) params_converted.release();
    if (metadata_converted!=null) metadata_converted.release();
    if (uiHandler_converted!=null) uiHandler_converted.release();
    final Promise<TotpCodeGenerator,AuthenticationError > retPromise = new Promise<>();
    // The cast assumes the JS method returned an object, its promise; a primitive return would
    // fail here with ClassCastException.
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
        // Rejections are likewise marshalled, here into an AuthenticationError, before the handle
        // is freed and the Java promise rejected.
        AuthenticationError ret = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, AuthenticationError.class);
        if (jsResult!=null) ((Releasable) jsResult).release();
          retPromise.reject(ret);
      }
    });
    return retPromise;
  }

  @Override
  public Promise<TotpProvisionResult, AuthenticationError> promiseProvisionOutput(JSONObject params, PolicyAction action, Map<String, Object> metadata, UIHandler uiHandler)
  {
    V8Value params_converted = MarshallingUtils.jsonToDictionary(params, runtime);
    // The policy action is marshalled as an interface wrapper, the same way as uiHandler, not
    // through the JSON conversion used for params.
    V8Value action_converted = MarshallingUtils.marshalInterfaceToJsValue(action, runtime);
    V8Value metadata_converted = MarshallingUtils.canonicalMapObjectToJsonValue(metadata, runtime);
    V8Value uiHandler_converted = MarshallingUtils.marshalInterfaceToJsValue(uiHandler, runtime);
    V8Array a = new V8Array(runtime);
    a.push(params_converted);
    a.push(action_converted);
    a.push(metadata_converted);
    a.push(uiHandler_converted);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseProvisionOutput", a);
    // Release order follows creation: the array first, then each converted argument that is not
    // null.
    a.release();
    if (params_converted!=null) params_converted.release();
    if (action_converted!=null) action_converted.release();
    if (metadata_converted!=null) metadata_converted.release();
    if (uiHandler_converted!=null) uiHandler_converted.release();
    final Promise<TotpProvisionResult,AuthenticationError > retPromise = new Promise<>();
    MarshallingUtils.hookPromiseListener((V8Object)__methodReturnValue, new JsPromiseListener() {
      @Override
      public void accept(Object jsResult) {
        TotpProvisionResult ret = (TotpProvisionResult) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, TotpProvisionResult.class);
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
