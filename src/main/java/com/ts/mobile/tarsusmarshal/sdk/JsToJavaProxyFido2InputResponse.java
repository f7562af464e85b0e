/*
 * Wraps a JavaScript FIDO2 input-response object as a Fido2InputResponse, keeping its own twin
 * handle and runtime and exposing only that handle through getUnderlyingJsObject.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.Fido2InputResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;

public class JsToJavaProxyFido2InputResponse extends Fido2InputResponse implements JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFido2InputResponse(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }
}
