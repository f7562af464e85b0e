/*
 * Bridges a JS authenticator-input object, which carries an input value and a list of chosen
 * targets, to Java's generic TargetBasedAuthenticatorInput. Getters call the JS method and marshal
 * results back into Java interfaces. Setters marshal Java values into V8 values, pass them as
 * arguments, and release them after the call. Because the type parameters are erased, conversion
 * targets the bounds InputResponseType and AuthenticatorTarget, and the casts to the concrete type
 * parameters are unchecked.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>TargetBasedAuthenticatorInput</code>
 */
public class JsToJavaProxyTargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType extends InputResponseType, TargetType extends AuthenticatorTarget> extends TargetBasedAuthenticatorInput<ConcreteAuthenticatorInputType, TargetType> implements JsMarshallingProxy
{

	private V8Object underlyingObject;
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxyTargetBasedAuthenticatorInput(V8Object underlyingObject)
    {
		// The twin is this proxy's own handle; setters and getters all go through it.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "getAuthenticatorInput";

	@Override
	@SuppressWarnings("unchecked")
	public ConcreteAuthenticatorInputType getAuthenticatorInput()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();

		// Marshalled against the bound InputResponseType; the cast to
		// ConcreteAuthenticatorInputType is not checked at runtime, so a mismatched type surfaces
		// as ClassCastException where the caller uses the value.
		final ConcreteAuthenticatorInputType retVal = (ConcreteAuthenticatorInputType)MarshallingUtils.marshalJsValueToInterface((V8Object)result_, InputResponseType.class);
		if (result_ != null) ((Releasable)result_).release();
		return retVal;
	}

	private static final String jsMethodName_1 = "getSelectedTargets";

	@Override
	public List<TargetType> getSelectedTargets()
	{
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_1, parameters);
        parameters.release();
		
		final List<TargetType> rawRetVal;
		final List<TargetType> retVal;
		// JS null yields a null list; an empty array yields an empty list.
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
			V8Array iterateArray0 = (V8Array)result_;
			final int length0 = iterateArray0.length();
			for (int localCounter0 = 0; localCounter0 < length0; localCounter0++)
			{
				final Object arrayElement_raw0 = iterateArray0.get(localCounter0);
				@SuppressWarnings("unchecked")
				final TargetType localVar0 = (TargetType)MarshallingUtils.marshalJsValueToInterface((V8Object)arrayElement_raw0, AuthenticatorTarget.class);
				rawRetVal.add(localVar0);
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

	private static final String jsMethodName_2 = "setAuthenticatorInput";

	@Override
	public void setAuthenticatorInput(final ConcreteAuthenticatorInputType authenticatorInput_localVar)
	{
		// The Java input is turned into a V8 value before the call; it may be null, which the
		// release check below allows for.
		final V8Value marshalledJsValue_authenticatorInput = MarshallingUtils.marshalInterfaceToJsValue(authenticatorInput_localVar, runtime);
		final V8Array parameters = new V8Array(runtime).push(marshalledJsValue_authenticatorInput);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_2, parameters);
        parameters.release();
		if (marshalledJsValue_authenticatorInput != null) marshalledJsValue_authenticatorInput.release();
		if (result_ instanceof Releasable)
            ((Releasable)result_).release();
	}

	private static final String jsMethodName_3 = "setSelectedTargets";

	@Override
	public void setSelectedTargets(final List<TargetType> selectedTargets_localVar)
	{
		// A fresh JS array is always sent, so a null Java list becomes an empty JS array rather
		// than JS null, and JS cannot tell a null list from an empty one.
		V8Value marshalledArray_selectedTargets_localVar = new V8Array(runtime);
		if (selectedTargets_localVar != null)
		{
			for (TargetType element0 : selectedTargets_localVar)
			{
				// Each element is marshalled and pushed in list order; the JS array keeps its own
				// reference to it, so the element's Java handle can be released right after the
				// push.
				final V8Value marshalledElement = MarshallingUtils.marshalInterfaceToJsValue(element0, runtime);
				((V8Array)marshalledArray_selectedTargets_localVar).push(marshalledElement);
				if (marshalledElement != null) marshalledElement.release();
			}
		}
		// The filled array is the only argument; it and the parameter array are both released once
		// the call returns.
		final V8Array parameters = new V8Array(runtime).push(marshalledArray_selectedTargets_localVar);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_3, parameters);
        parameters.release();
		marshalledArray_selectedTargets_localVar.release();
		if (result_ instanceof Releasable)
            ((Releasable)result_).release();
	}

}
