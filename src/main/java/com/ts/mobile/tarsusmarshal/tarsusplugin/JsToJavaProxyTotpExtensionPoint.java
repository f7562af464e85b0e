/*
 * Forwards TotpExtensionPoint calls to a wrapped JavaScript object. create asks the JS side for a
 * driver and wraps the returned object as a Java TotpDriver, and getTotpTypeName reads the type
 * name string. Both calls are synchronous, and each releases its argument array as soon as the JS
 * function returns.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpDriver;
import com.ts.mobile.tarsusplugin.TotpExtensionPoint;

public class JsToJavaProxyTotpExtensionPoint implements TotpExtensionPoint, JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyTotpExtensionPoint(V8Object jsObject) {
    // twin() keeps a handle owned by this proxy, separate from the caller's.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public TotpDriver create(String typeName, String id)
  {
    V8Array a = new V8Array(runtime);
    // The JS create receives (typeName, id) in that order.
    a.push(typeName);
    a.push(id);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "create", a);
    a.release();
    // The return is marshalled into a TotpDriver while its handle is still live, then released.
    TotpDriver ret = (TotpDriver) MarshallingUtils.marshalJsValueToInterface((V8Object) __methodReturnValue, TotpDriver.class);
    if (__methodReturnValue!=null) ((Releasable) __methodReturnValue).release();
    return ret;
  }

  @Override
  public String getTotpTypeName()
  {
    V8Array a = new V8Array(runtime);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getTotpTypeName", a);
    a.release();
    String ret;
    // JS null becomes Java null; any other value is cast to String, so a non-string return throws
    // ClassCastException.
    if (MarshallingUtils.isJsNull(__methodReturnValue)) {
      ret = null;
    } else {
      ret = (String) __methodReturnValue;
    }
    return ret;
  }

  @Override
  public V8Object getUnderlyingJsObject(){
    return underlyingObject;
  }

}
