/*
 * Gives Java a view of a JS ticket-id object as a TicketId: a format, a value string and an
 * alternative representation string. Each getter calls the same-named JS method with no arguments
 * on a twin of the object. The format comes back as a JS integer and is mapped to the Java enum;
 * the strings are returned unchanged or as null.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TicketId;
import com.ts.mobile.sdk.TicketIdFormat;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>TicketId</code>
 */
public class JsToJavaProxyTicketId implements TicketId, JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxyTicketId(V8Object underlyingObject)
    {
		// The twin keeps this proxy valid after the caller releases its own handle.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getFormat";

	@Override
	public TicketIdFormat getFormat()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();
		
		// The format travels as an integer and is mapped with TicketIdFormat.valueOf; JS null
		// gives null, and a non-integer result would fail the Integer cast.
		final TicketIdFormat retVal = MarshallingUtils.isJsNull(result_) ? null : TicketIdFormat.valueOf((Integer)result_);
		return retVal;
	}

	@Override
	public V8Object getUnderlyingJsObject()
	{
		return underlyingObject;
	}

	private static final String jsMethodName_1 = "getValue";

	@Override
	public String getValue()
	{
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

	private static final String jsMethodName_2 = "getValueAltRepresentation";

	@Override
	public String getValueAltRepresentation()
	{
		// Same null handling as getValue; it is a separate JS call, so the two strings are read at
		// different moments.
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_2, parameters);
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

}
