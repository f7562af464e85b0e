/*
 * Exposes a JavaScript fingerprint prompt controller to Java as a FingerprintPromptController,
 * forwarding show, hide, the title and prompt setters, the listener and the OS-lock query to the
 * JS methods of the same names on a private twin handle. Each call builds its argument array in
 * the wrapped object's runtime, invokes the method through
 * MarshallingUtils.executeRaisingJSFunction, then releases the array and any V8 handle it
 * produced.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.FingerprintPromptControllerListener;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyFingerprintPromptController implements FingerprintPromptController , JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFingerprintPromptController(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }

  @Override
  public void hide() {
    V8Array argumentsV8Array = new V8Array(runtime);
    // hide and show take no arguments, but an empty V8Array is still built and released, as the
    // call helper takes an argument array.
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "hide", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setListener(FingerprintPromptControllerListener listener) {
    // The Java listener is converted into a JS value so the JS controller can call back into it;
    // this converted handle is released after the call.
    V8Value listenerV8Value = MarshallingUtils.marshalInterfaceToJsValue(listener, runtime);
    V8Array argumentsV8Array = new V8Array(runtime).push(listenerV8Value);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setListener", argumentsV8Array);
    argumentsV8Array.release();
    if (listenerV8Value != null) {
      listenerV8Value.release();
    }
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setPrompt(java.lang.String prompt, java.lang.Boolean localised) {
    // Arguments are pushed in signature order, so JS receives prompt first and localised second.
    V8Array argumentsV8Array = new V8Array(runtime).push(prompt).push(localised);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setPrompt", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setTitle(java.lang.String title) {
    V8Array argumentsV8Array = new V8Array(runtime).push(title);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setTitle", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public java.lang.Boolean shouldReportOsLockAsSpecificError() {
    Boolean JavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "shouldReportOsLockAsSpecificError", argumentsV8Array);
    argumentsV8Array.release();
    // JS null becomes Java null; any other result is cast to Boolean, so a non-boolean value
    // throws ClassCastException.
    JavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (Boolean) V8ObjectResponse;
    
    return JavaAndroidProxyResponse;
  }

  @Override
  public void show() {
    V8Array argumentsV8Array = new V8Array(runtime);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "show", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }
}
