/*
 * Wraps a JavaScript FIDO2 authenticator success object so Java code can use it as a
 * Fido2AuthenticatorSuccessResponse, forwarding each accessor to the JS method of the same name on
 * a private twin handle. The getter turns the returned JS dictionary into a JSONObject and the
 * setter turns a JSONObject into a JS dictionary, both through MarshallingUtils, and each
 * temporary V8 handle the methods create is released after the call.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.Fido2AuthenticatorSuccessResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyFido2AuthenticatorSuccessResponse extends Fido2AuthenticatorSuccessResponse implements JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFido2AuthenticatorSuccessResponse(V8Object jsObject) {
    super();
    // twin() gives this proxy its own handle to the same JS object, so it stays usable after the
    // caller releases jsObject; the runtime taken from it allocates every argument array below.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public JSONObject getFido2Response() {
    JSONObject JSONObjectResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFido2Response", argumentsV8Array);
    argumentsV8Array.release();
    // Conversion runs before the release below, while the returned handle is still live; a
    // primitive JS result would fail the V8Object cast with ClassCastException.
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
  public void setFido2Response(JSONObject fido2Response) {
    V8Value fido2ResponseV8Value = MarshallingUtils.jsonToDictionary(fido2Response, runtime);
    V8Array argumentsV8Array = new V8Array(runtime).push(fido2ResponseV8Value);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setFido2Response", argumentsV8Array);
    argumentsV8Array.release();
    if (fido2ResponseV8Value != null) {
      fido2ResponseV8Value.release();
    }
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }
}
