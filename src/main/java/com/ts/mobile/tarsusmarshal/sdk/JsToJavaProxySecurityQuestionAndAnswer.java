/*
 * Wraps a JS object holding a question and its answer as a Java SecurityQuestionAndAnswer. Each
 * getter calls the JS method, converts the returned JS object with marshalJsValueToInterface into
 * a Java instance of the requested interface, and then releases the V8 handle it got back.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.SecurityQuestion;
import com.ts.mobile.sdk.SecurityQuestionAndAnswer;
import com.ts.mobile.sdk.SecurityQuestionAnswer;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>SecurityQuestionAndAnswer</code>
 */
public class JsToJavaProxySecurityQuestionAndAnswer extends SecurityQuestionAndAnswer implements JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxySecurityQuestionAndAnswer(V8Object underlyingObject)
    {
		// The twin keeps this proxy usable after the caller releases the handle it passed in.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getAnswer";

	@Override
	public SecurityQuestionAnswer getAnswer()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();

		// The result is cast to V8Object before marshalling, so the JS method must return an
		// object or null; a string or number here would fail the cast.
		final SecurityQuestionAnswer retVal = (SecurityQuestionAnswer)MarshallingUtils.marshalJsValueToInterface((V8Object)result_, SecurityQuestionAnswer.class);
		// Released only after marshalling has read it; a null result skips the release and reaches
		// the marshaller as null.
		if (result_ != null) ((Releasable)result_).release();
		return retVal;
	}

	private static final String jsMethodName_1 = "getQuestion";

	@Override
	public SecurityQuestion getQuestion()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_1, parameters);
        parameters.release();

		// Same flow as getAnswer, with SecurityQuestion as the target interface.
		final SecurityQuestion retVal = (SecurityQuestion)MarshallingUtils.marshalJsValueToInterface((V8Object)result_, SecurityQuestion.class);
		if (result_ != null) ((Releasable)result_).release();
		return retVal;
	}

	@Override
	public V8Object getUnderlyingJsObject()
	{
		return underlyingObject;
	}

}
