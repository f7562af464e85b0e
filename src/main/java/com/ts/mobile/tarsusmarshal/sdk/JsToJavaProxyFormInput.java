/*
 * Wraps a JavaScript form-input object as a FormInput, forwarding each getter and setter to the JS
 * method of the same name on a private twin handle. The action escape request crosses as an
 * interface through MarshallingUtils.marshalJsValueToInterface and marshalInterfaceToJsValue, the
 * JSON data as a JS dictionary through dictionaryToJson and jsonToDictionary, and the control
 * request as an enum ordinal. Each call releases its argument array immediately and its converted
 * value and object result once they are no longer needed.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.sdk.FormControlRequest;
import com.ts.mobile.sdk.FormInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyFormInput extends FormInput implements JsMarshallingProxy{

  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyFormInput(V8Object jsObject) {
    super();
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public ActionEscapeRequest getActionEscapeRequest() {
    ActionEscapeRequest ActionEscapeRequestJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getActionEscapeRequest", argumentsV8Array);
    argumentsV8Array.release();
    // The object result is wrapped as an ActionEscapeRequest before its handle is released; the
    // V8Object cast means a primitive result throws ClassCastException.
    ActionEscapeRequestJavaAndroidProxyResponse = (ActionEscapeRequest)MarshallingUtils.marshalJsValueToInterface((V8Object) V8ObjectResponse, ActionEscapeRequest.class);
    if (V8ObjectResponse != null) {
      ((Releasable) V8ObjectResponse).release();
    }
    
    return ActionEscapeRequestJavaAndroidProxyResponse;
  }

  @Override
  public FormControlRequest getControlRequest() {
    FormControlRequest FormControlRequestJavaAndroidProxyResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getControlRequest", argumentsV8Array);
    argumentsV8Array.release();
    // The control request arrives as an integer; valueOf maps it back, the reverse of the
    // ordinal() pushed by setControlRequest, so a constant at ordinal 0 crosses as 0.
    FormControlRequestJavaAndroidProxyResponse = MarshallingUtils.isJsNull(V8ObjectResponse) ? null : FormControlRequest.valueOf((Integer) V8ObjectResponse);
    
    return FormControlRequestJavaAndroidProxyResponse;
  }

  @Override
  public JSONObject getJsonData() {
    JSONObject JSONObjectResponse = null;
    V8Array argumentsV8Array = new V8Array(runtime);
    Object V8ObjectResponse = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getJsonData", argumentsV8Array);
    argumentsV8Array.release();
    // The dictionary is converted before the release below, while its handle is still live.
    JSONObjectResponse = MarshallingUtils.dictionaryToJson((V8Object) V8ObjectResponse);
    if (V8ObjectResponse != null) {
      ((Releasable) V8ObjectResponse).release();
    }
    
    return JSONObjectResponse;
  }

  @Override
  public V8Object getUnderlyingJsObject() {
    return underlyingObject;
  }

  @Override
  public void setActionEscapeRequest(com.ts.mobile.sdk.ActionEscapeRequest actionEscapeRequest) {
    // The request is converted into a JS value in this runtime first; that handle is released only
    // after the JS method has received it.
    V8Value actionEscapeRequestV8Value = MarshallingUtils.marshalInterfaceToJsValue(actionEscapeRequest, runtime);
    V8Array argumentsV8Array = new V8Array(runtime).push(actionEscapeRequestV8Value);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setActionEscapeRequest", argumentsV8Array);
    argumentsV8Array.release();
    if (actionEscapeRequestV8Value != null) {
      actionEscapeRequestV8Value.release();
    }
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setControlRequest(com.ts.mobile.sdk.FormControlRequest controlRequest) {
    // controlRequest must not be null, since ordinal() would throw NullPointerException;
    // reordering the enum changes the number JS receives.
    V8Array argumentsV8Array = new V8Array(runtime).push(controlRequest.ordinal());
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setControlRequest", argumentsV8Array);
    argumentsV8Array.release();
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }

  @Override
  public void setJsonData(JSONObject jsonData) {
    // JSON becomes a JS dictionary whose handle is released after the call, apart from the
    // argument array.
    V8Value dictionaryObjectV8Value = MarshallingUtils.jsonToDictionary(jsonData, runtime);
    V8Array argumentsV8Array = new V8Array(runtime).push(dictionaryObjectV8Value);
    Object jsPromiseOfOptionalResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setJsonData", argumentsV8Array);
    argumentsV8Array.release();
    if (dictionaryObjectV8Value != null) {
      dictionaryObjectV8Value.release();
    }
    if (jsPromiseOfOptionalResult instanceof Releasable) {
      ((Releasable)jsPromiseOfOptionalResult).release();
    }
  }
}
