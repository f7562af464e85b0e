/*
 * Wraps a JavaScript fingerprint-input object as a FingerprintInput, forwarding each getter and
 * setter to the JS method of the same name on a private twin handle in the object's own runtime.
 * Getters call the method with an empty argument array and map a JS null to a Java null, casting
 * strings directly and turning the integer fallback request type back into a ControlRequestType.
 * Setters push their argument, strings as-is and the enum as its ordinal, release the argument
 * array at once and release the JS return value only when it is a V8 handle.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyFingerprintInput extends FingerprintInput implements JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFingerprintInput(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public String getCancelButtonTitle() {
    String JavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getCancelButtonTitle", argumentsV8Array);
    argumentsV8Array.release();
    // JS null becomes Java null; any other result is cast to String, so a non-string JS value
    // throws ClassCastException.
    JavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (String) V8ObjectResponse;
    
    return JavaAndroidProxyResponse;
  }

  @Override
  public String getFallbackButtonTitle() {
    String JavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFallbackButtonTitle", argumentsV8Array);
    argumentsV8Array.release();
    // Same null-or-String mapping as getCancelButtonTitle.
    JavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (String) V8ObjectResponse;
    
    return JavaAndroidProxyResponse;
  }

  @Override
  public ControlRequestType getFallbackControlRequestType() {
    ControlRequestType ControlRequestTypeJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFallbackControlRequestType", argumentsV8Array);
    argumentsV8Array.release();
    // The request type arrives as an integer and valueOf maps it back to a constant, mirroring the
    // ordinal() pushed by setFallbackControlRequestType; a constant at ordinal 1 crosses as 1 and
    // returns as that constant.
    ControlRequestTypeJavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : ControlRequestType.valueOf((Integer) V8ObjectResponse);
    
    return ControlRequestTypeJavaAndroidProxyResponse;
  }

  @Override
  public String getPrompt() {
    String JavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPrompt", argumentsV8Array);
    argumentsV8Array.release();
    // Same null-or-String mapping as getCancelButtonTitle.
    JavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (String) V8ObjectResponse;
    
    return JavaAndroidProxyResponse;
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }

  @Override
  public void setCancelButtonTitle(java.lang.String cancelButtonTitle) {
    // The string is pushed as-is; the method has one argument, so the array holds exactly this
    // value.
    V8Array argumentsV8Array = new V8Array(runtime).push(cancelButtonTitle);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setCancelButtonTitle", argumentsV8Array);
    argumentsV8Array.release();
    // Only object results hold a V8 handle that needs release; primitive results are skipped by
    // the instanceof test.
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setFallbackButtonTitle(java.lang.String fallbackButtonTitle) {
    V8Array argumentsV8Array = new V8Array(runtime).push(fallbackButtonTitle);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setFallbackButtonTitle", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setFallbackControlRequestType(com.ts.mobile.sdk.ControlRequestType fallbackControlRequestType) {
    // Enums cross as their ordinal int, so fallbackControlRequestType must not be null (ordinal()
    // would throw NullPointerException) and reordering the enum changes the number JS receives.
    V8Array argumentsV8Array = new V8Array(runtime).push(fallbackControlRequestType.ordinal());
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setFallbackControlRequestType", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setPrompt(java.lang.String prompt) {
    V8Array argumentsV8Array = new V8Array(runtime).push(prompt);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setPrompt", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }
}
