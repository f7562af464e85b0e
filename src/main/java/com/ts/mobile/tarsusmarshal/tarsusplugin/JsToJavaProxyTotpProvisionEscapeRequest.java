/*
 * Presents a JavaScript object as a Java TotpProvisionEscapeRequest, so the escape request is read
 * from and written to the JS side. The getter marshals the JS return into an ActionEscapeRequest.
 * The setter marshals the Java value into a V8 value, passes it as the sole argument and discards
 * the JS return.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpProvisionEscapeRequest;

public class JsToJavaProxyTotpProvisionEscapeRequest extends TotpProvisionEscapeRequest implements JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyTotpProvisionEscapeRequest(V8Object jsObject) {
    // twin() gives this proxy its own handle, so the caller's handle can be released separately.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public ActionEscapeRequest getEscapeRequest()
  {
    V8Array a = new V8Array(runtime);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getEscapeRequest", a);
    a.release();
    // Marshal before release, since the conversion reads from the returned handle.
    ActionEscapeRequest ret = (ActionEscapeRequest) MarshallingUtils.marshalJsValueToInterface((V8Object) __methodReturnValue, ActionEscapeRequest.class);
    if (__methodReturnValue!=null) ((Releasable) __methodReturnValue).release();
    return ret;
  }

  @Override
  public V8Object getUnderlyingJsObject(){
    return underlyingObject;
  }

  @Override
  public void setEscapeRequest(ActionEscapeRequest escapeRequest)
  {
    // The converted value is a native handle owned here and released once the JS call is done; a
    // null conversion skips that release.
    V8Value escapeRequest_converted = MarshallingUtils.marshalInterfaceToJsValue(escapeRequest, runtime);
    V8Array a = new V8Array(runtime);
    a.push(escapeRequest_converted);
    Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setEscapeRequest", a);
    a.release();
    if (escapeRequest_converted!=null) escapeRequest_converted.release();
    // Only handle-type returns are Releasable; a primitive return needs no freeing.
    if (result instanceof Releasable) ((Releasable) result).release();
  }

}
