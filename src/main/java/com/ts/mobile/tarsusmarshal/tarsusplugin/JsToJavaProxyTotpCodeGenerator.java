/*
 * Presents a JavaScript object as a Java TotpCodeGenerator, forwarding promiseCodeGeneration to
 * the JS method of the same name. The JS call returns a JS promise. A Java Promise is handed back
 * at once and settled later by the listener hooked onto it, which marshals success into a
 * TotpCodeGenerationOutput and failure into an AuthenticationError.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpCodeGenerationOutput;
import com.ts.mobile.tarsusplugin.TotpCodeGenerator;

import promise.Promise;

public class JsToJavaProxyTotpCodeGenerator implements TotpCodeGenerator, JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  /**
   * Runtime that owns the wrapped object; argument arrays are created in it because V8 values are
   * tied to one runtime.
   */
  private V8 runtime;

  public JsToJavaProxyTotpCodeGenerator(V8Object jsObject) {
    // twin() gives this proxy its own handle to the same JS object, so the caller may release the
    // handle it passed in.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public V8Object getUnderlyingJsObject(){
    return underlyingObject;
  }

  @Override
  public Promise<TotpCodeGenerationOutput, AuthenticationError> promiseCodeGeneration(String input)
  {
    // The JS function receives its arguments in push order; the array is a native handle and is
    // released as soon as the call returns.
    V8Array a = new V8Array(runtime);
    a.push(input);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "promiseCodeGeneration", a);
    a.release();
    final Promise<TotpCodeGenerationOutput,AuthenticationError > retPromise = new Promise<>();
    MarshallingUtils.hookPromiseListener((V8Object)__methodReturnValue, new JsPromiseListener() {
      @Override
      public void accept(Object jsResult) {
        // Marshal first, release after: the conversion reads from jsResult, so the handle must
        // still be live here.
        TotpCodeGenerationOutput ret = (TotpCodeGenerationOutput) MarshallingUtils.marshalJsValueToInterface((V8Object) jsResult, TotpCodeGenerationOutput.class);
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
