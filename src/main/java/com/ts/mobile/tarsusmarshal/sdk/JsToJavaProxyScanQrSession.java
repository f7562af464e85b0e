/*
 * Lets Java drive a QR-scan session whose logic lives in JavaScript inside a V8 runtime. Each
 * method packs its Java arguments into a V8Array, calls the same-named method on a held twin of
 * the JS object, and then releases the V8 handles it created or received. startSession and
 * endSession discard the JS result. getScanQrResponse bridges the promise returned by JS into a
 * Java Promise that settles when the JS promise does.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.QrCodeFormat;
import com.ts.mobile.sdk.ScanQrCodeInput;
import com.ts.mobile.sdk.ScanQrSession;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

/**
 * Proxy allowing calls from Java to a JS implementation of <code>ScanQrSession</code>
 */
public class JsToJavaProxyScanQrSession implements ScanQrSession, JsMarshallingProxy
{

	/**
	 * Twin handle that every method calls into and that getUnderlyingJsObject returns.
	 */
	private V8Object underlyingObject;
    /**
     * Runtime of the wrapped object; argument arrays and marshalled values are created in it so
     * they belong to the same runtime as the JS object.
     */
    private V8 runtime;

	/**
     * Creates a proxy over a twin of the given JS object.
     *
     * @param underlyingObject     The JS object whose methods are invoked
     */
    public JsToJavaProxyScanQrSession(V8Object underlyingObject)
    {
		// twin() takes a separate handle to the same JS object, so the caller may release its own
		// handle without invalidating this proxy.
		this.underlyingObject = underlyingObject.twin();
        this.runtime = underlyingObject.getRuntime();
    }

	private static final String jsMethodName_0 = "endSession";

	@Override
	public void endSession()
	{
		// Even a no-argument call passes an argument array, which is released right after the call
		// returns.
		final V8Array parameters = new V8Array(runtime);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_0, parameters);
        parameters.release();
		// The JS return value is ignored; if it came back as a V8 handle it is released so it does
		// not stay held in the runtime.
		if (result_ instanceof Releasable)
            ((Releasable)result_).release();
	}

	private static final String jsMethodName_1 = "getScanQrResponse";

	@Override
	public Promise<InputOrControlResponse<ScanQrCodeInput>, Void> getScanQrResponse(final String schemeHandled, final QrCodeFormat preferredCodeFormat)
	{
		// The enum crosses as its ordinal, e.g. a format whose ordinal is 1 is pushed as the JS
		// number 1; the scheme string is pushed unchanged.
		final V8Array parameters = new V8Array(runtime).push(schemeHandled).push(preferredCodeFormat.ordinal());
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_1, parameters);
        parameters.release();
		
		final Promise<InputOrControlResponse<ScanQrCodeInput>, Void> retPromise = new Promise<>();
		// The JS result is cast to V8Object on the assumption that it is a promise. The Java
		// promise settles when the JS promise resolves or rejects.
		MarshallingUtils.hookPromiseListener((V8Object)result_, new JsPromiseListener()
		{

			@Override
			public void accept(final Object resolution)
			{
				// The resolved value is marshalled to an InputOrControlResponse before its handle
				// is released; the cast is unchecked because generics are erased, so a wrong inner
				// type only shows up where the caller uses it.
				@SuppressWarnings("unchecked")
				final InputOrControlResponse<ScanQrCodeInput> retVal = (InputOrControlResponse<ScanQrCodeInput>)MarshallingUtils.marshalJsValueToInterface((V8Object)resolution, InputOrControlResponse.class);
				if (resolution != null) ((Releasable)resolution).release();
				retPromise.resolve(retVal);
			}

			// A JS rejection rejects retPromise, so callers waiting on it get a failure signal.
			@Override
			public void reject(final Object error)
			{
				if (error instanceof Releasable) ((Releasable)error).release();
				// The JS error value is only released, not carried over; retPromise is rejected
				// with null.
				retPromise.reject(null);
			}

		});
		// Returned before the JS promise settles, so callers must attach to it rather than expect
		// a value now.
		return retPromise;
	}

	@Override
	public V8Object getUnderlyingJsObject()
	{
		return underlyingObject;
	}

	private static final String jsMethodName_2 = "startSession";

	@Override
	public void startSession(final Map<String, Object> params, final PolicyAction defaultPolicyAction)
	{
		// The map goes through canonicalMapObjectToJsonValue and the policy action through the
		// interface marshaller; both results are V8 values this method owns.
		final V8Value marshalledJsValue_params = MarshallingUtils.canonicalMapObjectToJsonValue(params, runtime);
		final V8Value marshalledJsValue_defaultPolicyAction = MarshallingUtils.marshalInterfaceToJsValue(defaultPolicyAction, runtime);
		final V8Array parameters = new V8Array(runtime).push(marshalledJsValue_params).push(marshalledJsValue_defaultPolicyAction);
        final Object result_ = MarshallingUtils.executeRaisingJSFunction(underlyingObject, jsMethodName_2, parameters);
        parameters.release();
		// Arguments are released only after the call returns, since JS reads them during the call;
		// the null checks allow either conversion to yield null.
		if (marshalledJsValue_params != null) marshalledJsValue_params.release();
		if (marshalledJsValue_defaultPolicyAction != null) marshalledJsValue_defaultPolicyAction.release();
		if (result_ instanceof Releasable)
            ((Releasable)result_).release();
	}

}
