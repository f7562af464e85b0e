/*
 * Wraps a JavaScript step-description object so Java code can read it as an
 * AudioAcquisitionStepDescription. Each getter calls the JS method of the same name with an empty
 * argument array, converts the result into Java values and releases every temporary V8 handle it
 * created. The proxy keeps its own handle and the runtime taken at construction, so every call
 * runs against that one runtime.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AudioAcquisitionStepDescription;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class JsToJavaProxyAudioAcquisitionStepDescription implements AudioAcquisitionStepDescription, JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAudioAcquisitionStepDescription(V8Object underlyingObject) {
		// twin gives the proxy its own handle to the same JS object, separate from the caller's
		// handle, which the caller may then release on its own.
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  List<JSONObject> getAcquisitionChallenges() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getAcquisitionChallenges", args);
		args.release();
		// A JS null gives a null list, not an empty one. Otherwise every element must be an
		// object, as the cast below assumes. Example: an array of two dictionaries gives a
		// two-item list, with two item releases and one array release.
		List<JSONObject> ret = MarshallingUtils.isJsNull(retObj)?null:new LinkedList<JSONObject>();
		if (ret != null) {
			V8Array unmarshallArray = (V8Array) retObj;
			int length = unmarshallArray.length();
			for (int idx = 0; idx < length; idx++) {
				V8Object item = (V8Object) unmarshallArray.get(idx);
				JSONObject m = MarshallingUtils.dictionaryToJson(item);
				ret.add(m);
				if (item != null) {
					item.release();
				}
			}
			unmarshallArray.release();
		}
		return ret;
	}

	@Override
	public  String getPassphraseText() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPassphraseText", args);
		args.release();
		String ret = MarshallingUtils.isJsNull(retObj)?null:(String) retObj;
		return ret;
	}

	@Override
	public  String getStepTag() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getStepTag", args);
		args.release();
		String ret = MarshallingUtils.isJsNull(retObj)?null:(String) retObj;
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
