/*
 * Presents a JavaScript object as a Java VaultBasedTotpProvisionOutput, reading two values from
 * the JS side through synchronous calls: the secret to lock, as a string, and the unprotected
 * provision output, marshalled into a TotpProvisionResult. Each call creates an argument array and
 * releases it after the JS function returns.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpProvisionResult;
import com.ts.mobile.tarsusplugin.VaultBasedTotpProvisionOutput;

public class JsToJavaProxyVaultBasedTotpProvisionOutput extends VaultBasedTotpProvisionOutput implements JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyVaultBasedTotpProvisionOutput(V8Object jsObject) {
    // twin() gives this proxy a handle of its own, separate from the caller's.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public String getSecretToLock()
  {
    V8Array a = new V8Array(runtime);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getSecretToLock", a);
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

  @Override
  public TotpProvisionResult getUnprotectedProvisionOutput()
  {
    V8Array a = new V8Array(runtime);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getUnprotectedProvisionOutput", a);
    a.release();
    // Marshalled while the returned handle is live, then released; the cast assumes the JS side
    // returned an object.
    TotpProvisionResult ret = (TotpProvisionResult) MarshallingUtils.marshalJsValueToInterface((V8Object) __methodReturnValue, TotpProvisionResult.class);
    if (__methodReturnValue!=null) ((Releasable) __methodReturnValue).release();
    return ret;
  }

}
