/*
 * Wraps a JavaScript FIDO authentication-failure object as a FidoAuthFailureResponse, forwarding
 * each getter and setter to the JS method of the same name on a private twin handle. Every call
 * builds a fresh V8Array of arguments in the wrapped object's runtime, invokes the method through
 * MarshallingUtils.executeRaisingJSFunction and releases the array right after. Booleans pass
 * through unchanged, the error crosses through the MarshallingUtils interface converters, and the
 * registration status travels as an enum ordinal.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticatorRegistrationStatus;
import com.ts.mobile.sdk.FidoAuthFailureResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyFidoAuthFailureResponse extends FidoAuthFailureResponse implements JsMarshallingProxy{

  /**
   * Owned twin handle; getUnderlyingJsObject returns this same handle rather than a new twin, so
   * releasing it from outside would leave later calls here without a live object.
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFidoAuthFailureResponse(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public Boolean getExpired() {
    Boolean expiredJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getExpired", argumentsV8Array);
    argumentsV8Array.release();
    // A JS null maps to a Java null; any other result is cast to Boolean, so a non-boolean JS
    // value throws ClassCastException.
    expiredJavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (Boolean) V8ObjectResponse;
    
    return expiredJavaAndroidProxyResponse;
  }

  @Override
  public AuthenticationError getFailureError() {
    AuthenticationError AuthenticationErrorJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getFailureError", argumentsV8Array);
    argumentsV8Array.release();
    // The object result becomes an AuthenticationError through marshalJsValueToInterface before
    // its handle is released; the V8Object cast means a primitive result throws
    // ClassCastException.
    AuthenticationErrorJavaAndroidProxyResponse = (AuthenticationError)MarshallingUtils.marshalJsValueToInterface((V8Object) V8ObjectResponse, AuthenticationError.class);
    if (V8ObjectResponse != null) {
      ((Releasable) V8ObjectResponse).release();
    }
    return AuthenticationErrorJavaAndroidProxyResponse;
  }

  @Override
  public Boolean getLocked() {
    Boolean lockedJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getLocked", argumentsV8Array);
    argumentsV8Array.release();
    // Same null-or-Boolean mapping as getExpired.
    lockedJavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (Boolean) V8ObjectResponse;
    
    return lockedJavaAndroidProxyResponse;
  }

  @Override
  public Boolean getRegistered() {
    Boolean registeredJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getRegistered", argumentsV8Array);
    argumentsV8Array.release();
    // Same null-or-Boolean mapping as getExpired.
    registeredJavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (Boolean) V8ObjectResponse;
    
    return registeredJavaAndroidProxyResponse;
  }

  @Override
  public AuthenticatorRegistrationStatus getRegistrationStatus() {
    AuthenticatorRegistrationStatus AuthenticatorRegistrationStatusJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getRegistrationStatus", argumentsV8Array);
    argumentsV8Array.release();
    // The JS side holds the status as an integer; valueOf maps it back to a constant, the reverse
    // of the ordinal() sent by setRegistrationStatus, so a constant at ordinal 2 goes out as 2 and
    // returns as that constant.
    AuthenticatorRegistrationStatusJavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : AuthenticatorRegistrationStatus.valueOf((Integer) V8ObjectResponse);
    
    return AuthenticatorRegistrationStatusJavaAndroidProxyResponse;
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }

  @Override
  public void setExpired(java.lang.Boolean expired) {
    // No conversion is needed here: the Boolean goes straight into the argument array.
    V8Array argumentsV8Array = new V8Array(runtime).push(expired);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setExpired", argumentsV8Array);
    argumentsV8Array.release();
    // The result is a V8 handle only when the JS setter returns an object such as a promise;
    // primitive results hold no handle, hence the instanceof test rather than a null test.
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setFailureError(com.ts.mobile.sdk.AuthenticationError failureError) {
    // The error is converted into a JS value in this runtime before being pushed; that converted
    // handle is released only after the call, separately from the argument array.
    V8Value failureErrorV8Value = MarshallingUtils.marshalInterfaceToJsValue(failureError, runtime);
    V8Array argumentsV8Array = new V8Array(runtime).push(failureErrorV8Value);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setFailureError", argumentsV8Array);
    argumentsV8Array.release();
    if (failureErrorV8Value != null) {
      failureErrorV8Value.release();
    }
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setLocked(java.lang.Boolean locked) {
    V8Array argumentsV8Array = new V8Array(runtime).push(locked);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setLocked", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setRegistered(java.lang.Boolean registered) {
    V8Array argumentsV8Array = new V8Array(runtime).push(registered);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setRegistered", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setRegistrationStatus(com.ts.mobile.sdk.AuthenticatorRegistrationStatus registrationStatus) {
    // Enums cross as their ordinal int, so registrationStatus must not be null (ordinal() would
    // throw NullPointerException), and reordering the Java enum changes the number the JS side
    // receives.
    V8Array argumentsV8Array = new V8Array(runtime).push(registrationStatus.ordinal());
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setRegistrationStatus", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }
}
