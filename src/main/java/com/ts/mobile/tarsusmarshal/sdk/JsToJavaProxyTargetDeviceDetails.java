/*
 * Exposes a JS device-details object to Java as TargetDeviceDetails. Every getter follows one
 * pattern: call the same-named JS method with an empty argument array on the twinned object, map a
 * JS null result to Java null, and otherwise cast the primitive result to the Java return type.
 * Strings and booleans pass through unchanged. The last-access time is converted from a
 * millisecond number into a Calendar.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.TargetDeviceDetails;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.Calendar;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>TargetDeviceDetails</code>
 */
public class JsToJavaProxyTargetDeviceDetails implements TargetDeviceDetails, JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxyTargetDeviceDetails(V8Object underlyingObject)
    {
		// Twinning gives the proxy its own handle, independent of the one passed in.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "describe";

	@Override
	public String describe()
	{
		// Returns the JS description string unchanged; JS null gives null.
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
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

	private static final String jsMethodName_1 = "getAlias";

	@Override
	public String getAlias()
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

	private static final String jsMethodName_2 = "getDeviceId";

	@Override
	public String getDeviceId()
	{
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

	private static final String jsMethodName_3 = "getIsCurrent";

	@Override
	public Boolean getIsCurrent()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_3, parameters);
        parameters.release();
		
		final Boolean rawRetVal;
		final Boolean retVal;
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			// V8 returns JS booleans as java.lang.Boolean, so the cast holds for true and false;
			// any other JS type would fail it.
			rawRetVal = (Boolean)result_;
		}
		
		retVal = rawRetVal;
		return retVal;
	}

	private static final String jsMethodName_4 = "getLastAccessed";

	@Override
	public Calendar getLastAccessed()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_4, parameters);
        parameters.release();
		
		final Calendar rawRetVal;
		final Calendar retVal;
		if (MarshallingUtils.isJsNull(result_))
		{
			rawRetVal = null;
		}
		else
		{
			// A new Calendar in the default time zone and locale is created only for a non-null
			// result and then set from the JS number.
			rawRetVal = Calendar.getInstance();
		}
		
		if (rawRetVal != null)
		{
			// The JS value is read as milliseconds since the epoch; epoch times exceed int range
			// and arrive as Double, which is why the cast is to Number, and longValue drops any
			// fraction, e.g. 1700.9 becomes 1700 ms.
			rawRetVal.setTimeInMillis(((Number)result_).longValue());
		}
		retVal = rawRetVal;
		return retVal;
	}

	private static final String jsMethodName_5 = "getModel";

	@Override
	public String getModel()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_5, parameters);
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

	private static final String jsMethodName_6 = "getOsType";

	@Override
	public String getOsType()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_6, parameters);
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

	private static final String jsMethodName_7 = "getOsVersion";

	@Override
	public String getOsVersion()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_7, parameters);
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
		return rawRetVal;
	}

	@Override
	public V8Object getUnderlyingJsObject()
	{
		return underlyingObject;
	}

}
