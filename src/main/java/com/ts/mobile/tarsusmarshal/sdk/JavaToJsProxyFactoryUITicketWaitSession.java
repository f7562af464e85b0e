/*
 * Lets JavaScript drive a Java UITicketWaitSession through a V8 prototype of four functions. Each
 * function converts its JS arguments, calls the same-named Java method and releases the V8 handles
 * it took from the argument array. promiseInput returns a JS promise at once and later settles it
 * with the converted input-or-control response. The other three functions return 0.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TicketWaitInput;
import com.ts.mobile.sdk.TicketWaitingInformation;
import com.ts.mobile.sdk.UITicketWaitSession;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JavaScript prototype whose methods forward calls to a Java UITicketWaitSession.
 */
public class JavaToJsProxyFactoryUITicketWaitSession extends JavaToJsProxyFactory<UITicketWaitSession> {

	@Override
	protected V8Object createPrototype(final V8 v8Runtime) {

		// Populate the prototype with the set of callbacks

		final Map<String, V8Function> v8PrototypeMembers = new HashMap<>();
	
		// Create the JS setWaitingTicket method
		v8PrototypeMembers.put("setWaitingTicket", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITicketWaitSession>() {
	
			@Override public Object invokeOnJavaObject(UITicketWaitSession receiver, final V8Array parameters) {
				// The ticket information object is turned into a TicketWaitingInformation, and its
				// handle is freed after the call unless the slot was null.
				Object jvTicketInfo = parameters.get(0);

				receiver.setWaitingTicket( MarshallingUtils.marshalJsValueToInterface((V8Object)jvTicketInfo, TicketWaitingInformation.class) );

				if (jvTicketInfo != null)
					((Releasable)jvTicketInfo).release();

				return 0;
			}

		}));

		// Create the JS startSession method
		v8PrototypeMembers.put("startSession", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITicketWaitSession>() {
	
			@Override public Object invokeOnJavaObject(UITicketWaitSession receiver, final V8Array parameters) {
				// Here the policy action is at index 0 and the settings dictionary at index 1, the
				// reverse of the promotion session's startSession, so JS callers must pass them in
				// this order.
				Object jvPolicyAction = parameters.get(0);
				Object jvSettingsDict = parameters.get(1);

				receiver.startSession(
					MarshallingUtils.marshalJsValueToInterface((V8Object)jvPolicyAction, PolicyAction.class),
					(Map<String, Object>)MarshallingUtils.canonicalMapJsValueToObject((V8Object)jvSettingsDict)
				);

				// Both handles came from parameters.get and are released only after startSession
				// has returned.
				if (jvPolicyAction != null)
					((Releasable)jvPolicyAction).release();
				if (jvSettingsDict != null)
					((Releasable)jvSettingsDict).release();

				return 0;
			}

		}));


		// Create the JS promiseInput method
		final V8 runtime = v8Runtime;
		v8PrototypeMembers.put("promiseInput", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITicketWaitSession>() {
	
			@Override public Object invokeOnJavaObject(UITicketWaitSession receiver, final V8Array parameters) {
				// No arguments are read. The JS promise is created first so the completion
				// callback below can settle it.
				final JsPromise retPromise = new JsPromise(runtime);

				receiver.promiseInput()
				.addCallback(new ResultCallback<InputOrControlResponse<TicketWaitInput>, Void>() {
					@Override public void onReject(Void reason) {
						// TODO: support rejection..
					}
					@Override public void onComplete(InputOrControlResponse<TicketWaitInput> result) {
						// The response is converted into this runtime and passed to the JS
						// promise, and then the local handle is released. A null converted value
						// is passed on without a release.
						V8Value retVal = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
						retPromise.accept(retVal);
						if (retVal != null) retVal.release();
					}
				});				

				// return it..
				return retPromise.getV8Object();
			}

		}));


		// Create the JS endSession method
		v8PrototypeMembers.put("endSession", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITicketWaitSession>() {
	
			@Override public Object invokeOnJavaObject(UITicketWaitSession receiver, final V8Array parameters) {
				// endSession takes no arguments and the JS caller gets 0 back.
				receiver.endSession();
				return 0;
			}

		}));
	
		// Convert the whole map to a V8 interface prototype and return
		return toPrototype(v8Runtime, v8PrototypeMembers);
	}

}
