/*
 * Wraps a JavaScript UI context object as a Java UIContext, forwarding string lookup, string
 * formatting and style lookup to the JS methods of the same names. List arguments are copied into
 * fresh V8Arrays in the wrapped object's runtime, each call goes through
 * MarshallingUtils.executeRaisingJSFunction, and temporary arrays are released before the result
 * is turned back into a Java value.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.UIContext;
import com.ts.mobile.sdk.UIStyle;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.List;

public class JsToJavaProxyUIContext implements UIContext, JsMarshallingProxy
{
	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyUIContext(V8Object source)
	{
		// twin() gives this proxy its own handle, independent of the one the caller passed in.
		this.underlyingObject = source.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}
	
	@Override
	public String formatString(String format, List<String> args){	
        V8Array v8formatArgs = new V8Array(runtime);        
		if (args != null)
			for (String a : args){
				v8formatArgs.push(a);
			}
        // The format string comes first and its arguments follow as one nested JS array; a null
        // list sends an empty array.
        V8Array v8args = new V8Array(runtime).push(format).push(v8formatArgs);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "formatString", v8args);
        v8args.release();
        v8formatArgs.release();
        // JS strings come back as plain Java Strings with no handle to release; a value isJsNull
        // accepts becomes null, and any other non-string result fails the cast.
        String marshalledResult = MarshallingUtils.isJsNull(v8result) ? null : (String)v8result;                                
		return marshalledResult;
	}
	
	@Override
	public String getString(String key){
        V8Array v8args = new V8Array(runtime).push(key);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getString", v8args);
        v8args.release();
        String marshalledResult = MarshallingUtils.isJsNull(v8result) ? null : (String)v8result;                                
		return marshalledResult;
	}
	
	@Override
	public UIStyle getStyle(List<String> styleKey) {
        V8Array v8styleKey = new V8Array(runtime);        
		if (styleKey != null)
			for (String a : styleKey){
				v8styleKey.push(a);
			}
        V8Array v8args = new V8Array(runtime).push(v8styleKey);
        Object v8result = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getStyle", v8args);
        v8args.release();
        v8styleKey.release();
        // The result is cast to V8Object, and its handle is released only after
        // marshalJsValueToInterface has read it.
        UIStyle marshalledResult = (UIStyle)MarshallingUtils.marshalJsValueToInterface((V8Object)v8result,UIStyle.class);                               
        if (v8result != null)
            ((Releasable) v8result).release();
		return marshalledResult;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
