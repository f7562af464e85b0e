/*
 * Wraps a JavaScript device-identification push payload as an IdentifyDevicePushRequestPayload,
 * answering title and userId by calling the JS methods of the same names on a private twin handle.
 * Both calls pass an empty argument array, release it at once, and map a JS null result to a Java
 * null.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.IdentifyDevicePushRequestPayload;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

public class JsToJavaProxyIdentifyDevicePushRequestPayload extends IdentifyDevicePushRequestPayload implements JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyIdentifyDevicePushRequestPayload(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }

  @Override
  public java.lang.String title() {
    String JavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "title", argumentsV8Array);
    argumentsV8Array.release();
    // A non-null result is cast to String, so a non-string JS value throws ClassCastException.
    JavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (String) V8ObjectResponse;
    
    return JavaAndroidProxyResponse;
  }

  @Override
  public java.lang.String userId() {
    String JavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "userId", argumentsV8Array);
    argumentsV8Array.release();
    // Same null-or-String mapping as title.
    JavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : (String) V8ObjectResponse;
    
    return JavaAndroidProxyResponse;
  }
}
