/*
 * Wraps a JavaScript FIDO authentication success object as a FidoAuthSuccessResponse, forwarding
 * getFidoResponse and setFidoResponse to the JS methods of the same names on a private twin
 * handle. JSON crosses the boundary as a JS dictionary through MarshallingUtils.dictionaryToJson
 * and jsonToDictionary, and each temporary argument, value and result handle is released once the
 * call returns.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.FidoAuthSuccessResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyFidoAuthSuccessResponse extends FidoAuthSuccessResponse implements JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFidoAuthSuccessResponse(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public JSONObject getFidoResponse() {
    JSONObject JSONObjectResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFidoResponse", argumentsV8Array);
    argumentsV8Array.release();
    // Built before the release below while the handle is live; a primitive JS result fails the
    // V8Object cast.
    JSONObjectResponse = MarshallingUtils.dictionaryToJson((V8Object) V8ObjectResponse);
    if (V8ObjectResponse != null) {
      ((Releasable) V8ObjectResponse).release();
    }
    return JSONObjectResponse;
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }

  @Override
  public void setFidoResponse(JSONObject fidoResponse) {
    // The JSONObject is turned into a JS dictionary in this runtime; its handle is released only
    // after the JS method has been called with it.
    V8Value fidoResponseV8Value = MarshallingUtils.jsonToDictionary(fidoResponse, runtime);
    V8Array argumentsV8Array = new V8Array(runtime).push(fidoResponseV8Value);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setFidoResponse", argumentsV8Array);
    argumentsV8Array.release();
    if (fidoResponseV8Value != null) {
      fidoResponseV8Value.release();
    }
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }
}
