/*
 * Presents a JS answers-response object to Java as a SecurityQuestionAnswersInputResponse.
 * getAnswers calls the JS method, walks the returned JS array, and marshals each element into a
 * SecurityQuestionAndAnswer, building a Java list in array order.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionAnswersInputResponse;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>SecurityQuestionAnswersInputResponse</code>
 */
public class JsToJavaProxySecurityQuestionAnswersInputResponse extends SecurityQuestionAnswersInputResponse implements JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxySecurityQuestionAnswersInputResponse(V8Object underlyingObject)
    {
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getAnswers";

	@Override
	public List<SecurityQuestionAndAnswer> getAnswers()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();
		
		final List<SecurityQuestionAndAnswer> rawRetVal;
		final List<SecurityQuestionAndAnswer> retVal;
		// A JS null result yields a null list, while an empty JS array yields an empty list, so
		// callers must handle both.
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			// LinkedList keeps insertion order, so index i of the JS array becomes position i of
			// the list; e.g. a three-element array gives elements 0, 1, 2 in that order.
			rawRetVal = new LinkedList<>();
		}
		
		if (rawRetVal != null)
		{
			// The array handle is released after its elements are marshalled.
			V8Array iterateArray0 = (V8Array)result_;
			final int length0 = iterateArray0.length();
			for (int localCounter0 = 0; localCounter0 < length0; localCounter0++)
			{
				final Object arrayElement_raw0 = iterateArray0.get(localCounter0);
				// Each element is cast to V8Object, so the JS array must hold objects or nulls.
				rawRetVal.add((SecurityQuestionAndAnswer)MarshallingUtils.marshalJsValueToInterface((V8Object)arrayElement_raw0, SecurityQuestionAndAnswer.class));
				// Each element handle from get() is released once it has been marshalled, so at
				// most one element handle is open at a time.
				if (arrayElement_raw0 != null) ((Releasable)arrayElement_raw0).release();
			}
			iterateArray0.release();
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
