/*
 * Forwards TotpVaultBasedExtensionPoint calls to a wrapped JavaScript object. create obtains a
 * driver from the JS side and wraps the returned object as a Java VaultBasedTotpDriver, and
 * getTotpTypeName reads the type name string. Both calls are synchronous, with the argument array
 * released right after each JS call.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpVaultBasedExtensionPoint;
import com.ts.mobile.tarsusplugin.VaultBasedTotpDriver;

public class JsToJavaProxyTotpVaultBasedExtensionPoint implements TotpVaultBasedExtensionPoint, JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyTotpVaultBasedExtensionPoint(V8Object jsObject) {
    // twin() gives this proxy a handle of its own, so the caller may release the one it passed in.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public VaultBasedTotpDriver create(String typeName, String id)
  {
    V8Array a = new V8Array(runtime);
    // The JS create receives (typeName, id) positionally in this order.
    a.push(typeName);
    a.push(id);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "create", a);
    a.release();
    // Marshalled while the handle is live, then released; the cast assumes the JS side returned an
    // object.
    VaultBasedTotpDriver ret = (VaultBasedTotpDriver) MarshallingUtils.marshalJsValueToInterface((V8Object) __methodReturnValue, VaultBasedTotpDriver.class);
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
    // JS null maps to Java null; any other value is cast to String, so a non-string return throws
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
