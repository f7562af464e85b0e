package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.SecurityQuestionAnswer;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>SecurityQuestionAnswer</code>
 */
public class JsToJavaProxySecurityQuestionAnswer extends SecurityQuestionAnswer implements JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxySecurityQuestionAnswer(V8Object underlyingObject)
    {
		// Twin handle owned by the proxy.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getAnswerText";

	@Override
	public String getAnswerText()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();
		
		final String rawRetVal;
		final String retVal;
		// JS null maps to a Java null; any non-string result throws ClassCastException on the
		// cast.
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
