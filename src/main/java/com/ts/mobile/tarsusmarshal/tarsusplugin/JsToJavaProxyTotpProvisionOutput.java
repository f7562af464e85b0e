/*
 * Backs TotpProvisionOutput with a JavaScript object, so assertion data and stored data live on
 * the JS side and cross the boundary as JSON. The setters and finalize convert a JSONObject into a
 * JS dictionary, pass it as the only argument to the same-named JS method and discard its return.
 * The getters call the JS method and convert the returned dictionary back into a JSONObject. Every
 * call creates and releases its own argument array.
 */
package com.ts.mobile.tarsusmarshal.tarsusplugin;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;
import com.ts.mobile.tarsusplugin.TotpProvisionOutput;

import org.json.JSONObject;

public class JsToJavaProxyTotpProvisionOutput extends TotpProvisionOutput implements JsMarshallingProxy {
  /**
   * Underlying JS Object
   */
  private V8Object underlyingObject;
  private V8 runtime;

  public JsToJavaProxyTotpProvisionOutput(V8Object jsObject) {
    // twin() keeps a handle owned by this proxy, independent of the caller's.
    this.underlyingObject = jsObject.twin();
    this.runtime = underlyingObject.getRuntime();
  }

  @Override
  public void finalize(JSONObject data)
  {
    V8Value data_converted = MarshallingUtils.jsonToDictionary(data, runtime);
    V8Array a = new V8Array(runtime);
    a.push(data_converted);
    Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "finalize", a);
    a.release();
    // The dictionary handle is released only after the JS call has returned.
    if (data_converted!=null) data_converted.release();
    if (result instanceof Releasable) ((Releasable) result).release();
  }

  @Override
  public JSONObject getAssertionData()
  {
    V8Array a = new V8Array(runtime);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAssertionData", a);
    a.release();
    // The cast assumes the JS getter returned an object; it is converted into a JSONObject before
    // the native handle is released just below.
    JSONObject ret = MarshallingUtils.dictionaryToJson((V8Object)__methodReturnValue);
    if (__methodReturnValue!=null) ((Releasable) __methodReturnValue).release();
    return ret;
  }

  @Override
  public JSONObject getStoredData()
  {
    V8Array a = new V8Array(runtime);
    Object __methodReturnValue = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getStoredData", a);
    a.release();
    // Same conversion as for assertion data: read the dictionary while the handle is live, then
    // release it.
    JSONObject ret = MarshallingUtils.dictionaryToJson((V8Object)__methodReturnValue);
    if (__methodReturnValue!=null) ((Releasable) __methodReturnValue).release();
    return ret;
  }

  @Override
  public V8Object getUnderlyingJsObject(){
    return underlyingObject;
  }

  @Override
  public void setAssertionData(JSONObject assertionData)
  {
    // A null conversion result is still pushed, and the null check below then skips its release.
    V8Value assertionData_converted = MarshallingUtils.jsonToDictionary(assertionData, runtime);
    V8Array a = new V8Array(runtime);
    a.push(assertionData_converted);
    Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setAssertionData", a);
    a.release();
    if (assertionData_converted!=null) assertionData_converted.release();
    if (result instanceof Releasable) ((Releasable) result).release();
  }

  @Override
  public void setStoredData(JSONObject storedData)
  {
    V8Value storedData_converted = MarshallingUtils.jsonToDictionary(storedData, runtime);
    V8Array a = new V8Array(runtime);
    a.push(storedData_converted);
    Object result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setStoredData", a);
    a.release();
    if (storedData_converted!=null) storedData_converted.release();
    if (result instanceof Releasable) ((Releasable) result).release();
  }

}
