/*
 * Exposes a JS security-question object to Java as a SecurityQuestion: each getter calls the
 * matching JS method with no arguments on a twin of that object and returns the result as a Java
 * String, with a JS null result mapped to Java null.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.SecurityQuestion;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>SecurityQuestion</code>
 */
public class JsToJavaProxySecurityQuestion implements SecurityQuestion, JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxySecurityQuestion(V8Object underlyingObject)
    {
		// Twins the handle so this proxy keeps its own reference to the JS object, independent of
		// the caller's handle.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getSecurityQuestionId";

	@Override
	public String getSecurityQuestionId()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();
		
		final String rawRetVal;
		final String retVal;
		// isJsNull decides the null case; any other result is cast straight to String, so a JS
		// number here would throw ClassCastException.
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			// V8 hands JS strings back as java.lang.String, so there is no handle to release on
			// this path.
			rawRetVal = (String)result_;
		}
		
		retVal = rawRetVal;
		return retVal;
	}

	private static final String jsMethodName_1 = "getSecurityQuestionText";

	@Override
	public String getSecurityQuestionText()
	{
		// Same flow as getSecurityQuestionId, reading the question text instead.
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_1, parameters);
        parameters.release();
		
		final String rawRetVal;
		final String retVal;
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			rawRetVal = (String)result_;
		}
		
		retVal = rawRetVal;
		return retVal;
	}

	@Override
	public V8Object getUnderlyingJsObject()
	{
		return underlyingObject;
	}

}
