/*
 * Wraps a JS audio-input response so Java can get and set its acquisition response as JSON. Reads
 * convert the returned JS dictionary to a JSONObject. Writes convert a JSONObject to a JS
 * dictionary and pass it in. Both release their temporary handles afterwards.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AudioInputResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

public class JsToJavaProxyAudioInputResponse extends AudioInputResponse implements JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAudioInputResponse(V8Object underlyingObject) {
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  JSONObject getAcquisitionResponse() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAcquisitionResponse", args);
		args.release();
		// The cast lets null through, so a null return goes straight to dictionaryToJson, and only
		// a non-null result is released after the conversion.
		JSONObject ret = MarshallingUtils.dictionaryToJson((V8Object) retObj);
		if (retObj != null) {
			((V8Object) retObj).release();
		}
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public  void setAcquisitionResponse(JSONObject arg0) {
		V8Value jsarg0 = MarshallingUtils.jsonToDictionary(arg0, runtime);
		V8Array args = new V8Array(runtime).push(jsarg0);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setAcquisitionResponse", args);
		args.release();
		if (jsarg0!= null) {
			jsarg0.release();
		}
		// The setter's return value is not used; it is released only when it is a V8 handle, since
		// a primitive or undefined result holds nothing to release.
		if ((retObj instanceof Releasable)) {
			((Releasable) retObj).release();
		}
	}
}
