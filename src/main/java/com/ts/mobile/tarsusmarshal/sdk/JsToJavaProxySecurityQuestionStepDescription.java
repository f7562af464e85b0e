/*
 * Lets Java read a JS security-question step: a minimum answer count, a list of questions and a
 * step tag. Each getter calls the same-named JS method with an empty argument array on the twinned
 * object. Scalar results are cast directly after a null check, and the question list is built by
 * marshalling each JS array element into a SecurityQuestion and releasing its handle.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.SecurityQuestion;
import com.ts.mobile.sdk.SecurityQuestionStepDescription;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>SecurityQuestionStepDescription</code>
 */
public class JsToJavaProxySecurityQuestionStepDescription implements SecurityQuestionStepDescription, JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxySecurityQuestionStepDescription(V8Object underlyingObject)
    {
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getMinAnswersNeeded";

	@Override
	public Integer getMinAnswersNeeded()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();
		
		final Integer rawRetVal;
		final Integer retVal;
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			// The cast needs V8 to return the count as a Java Integer; V8 returns whole numbers in
			// int range that way, so a fractional count such as 2.5 would come back as a Double
			// and fail the cast.
			rawRetVal = (Integer)result_;
		}
		
		retVal = rawRetVal;
		return retVal;
	}

	private static final String jsMethodName_1 = "getSecurityQuestions";

	@Override
	public List<SecurityQuestion> getSecurityQuestions()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_1, parameters);
        parameters.release();
		
		final List<SecurityQuestion> rawRetVal;
		final List<SecurityQuestion> retVal;
		// JS null gives a null list; an empty JS array gives an empty list.
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			rawRetVal = new LinkedList<>();
		}
		
		if (rawRetVal != null)
		{
			// Only element handles are released inside the loop; the array handle is released after it.
			V8Array iterateArray0 = (V8Array)result_;
			// Length is read once before the loop; e.g. length 2 fetches indices 0 and 1 and then
			// releases the array.
			final int length0 = iterateArray0.length();
			for (int localCounter0 = 0; localCounter0 < length0; localCounter0++)
			{
				final Object arrayElement_raw0 = iterateArray0.get(localCounter0);
				// Elements are marshalled in array order and cast to V8Object, so every element
				// must be a JS object or null.
				rawRetVal.add((SecurityQuestion)MarshallingUtils.marshalJsValueToInterface((V8Object)arrayElement_raw0, SecurityQuestion.class));
				if (arrayElement_raw0 != null) ((Releasable)arrayElement_raw0).release();
			}
			iterateArray0.release();
		}
		
		retVal = rawRetVal;
		return retVal;
	}

	private static final String jsMethodName_2 = "getStepTag";

	@Override
	public String getStepTag()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_2, parameters);
        parameters.release();
		
		final String rawRetVal;
		final String retVal;
		// The tag is returned unchanged, or null when JS returns null.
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
