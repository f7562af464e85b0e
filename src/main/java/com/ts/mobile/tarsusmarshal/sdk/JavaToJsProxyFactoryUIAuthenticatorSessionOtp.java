/*
 * Exposes a Java UIAuthenticatorSessionOtp to JavaScript in a J2V8 runtime by building one
 * prototype of seven native functions, and each function forwards a JS call to the session object
 * that JavaToJsProxyCallback hands it. Each function reads its arguments from the V8Array by
 * position, turns objects into Java interfaces through MarshallingUtils and integer codes into
 * enums, calls the matching Java method, and then releases the V8 handles it fetched. Functions
 * backed by void Java methods return 0 to JS. promiseRecoveryForError and promiseInput return a
 * JsPromise at once and settle it later from the Java promise's completion callback. The functions
 * keep nothing between calls except the runtime they capture.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSessionMode;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.OtpFormat;
import com.ts.mobile.sdk.OtpInput;
import com.ts.mobile.sdk.OtpTarget;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.UIAuthenticatorSessionOtp;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class JavaToJsProxyFactoryUIAuthenticatorSessionOtp extends JavaToJsProxyFactory<UIAuthenticatorSessionOtp> {
    @Override
    protected V8Object createPrototype(V8 runtime) {
        // The keys are the method names JS sees, and each value is a native V8Function bound to
        // this runtime.
        Map<String,Object> properties = new HashMap<>();

        // Argument 0 is the format object and argument 1 is the target object; both handles stay
        // open until setGeneratedOtp has returned.
        properties.put("setGeneratedOtp", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) {
// OtpFormat
V8Object jsFormat = (V8Object)parameters.get(0);
OtpFormat format = (OtpFormat)MarshallingUtils.marshalJsValueToInterface(jsFormat, OtpFormat.class);
// OtpTarget
V8Object jsTarget = (V8Object)parameters.get(1);
OtpTarget target = (OtpTarget)MarshallingUtils.marshalJsValueToInterface(jsTarget, OtpTarget.class);
javaObject.setGeneratedOtp(format, target);
if (jsFormat != null) {
        jsFormat.release();
    }
if (jsTarget != null) {
        jsTarget.release();
    }
// Returns 0 so that the JS caller gets a number rather than a Java null.
return 0;
            }
        }));

        properties.put("setAvailableTargets", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) {
// LinkedList
Object jsTargets = parameters.get(0);
boolean targetsIsNull;
List<OtpTarget> targets;
// A value that isJsNull accepts becomes a null list, and an empty JS array becomes an empty list,
// so the session can tell "no list" apart from "no targets".
if (MarshallingUtils.isJsNull(jsTargets)) {
    targets = null;
    targetsIsNull = true;
} else {
    targets = new LinkedList<OtpTarget>();
    targetsIsNull = false;
}
if (!targetsIsNull) {
    /* not a null value... */
    V8Array targetsArray = (V8Array)jsTargets;

    // Elements are copied in order. A JS array of two targets yields a two-element LinkedList in
    // the same order. Each element handle is released once it is marshalled, and the array handle
    // is released after the loop.
    final int length = (int)targetsArray.length();          
    for (int i = 0; i < length; i++) {
        // OtpTarget
V8Object jsItem = (V8Object)targetsArray.get(i);
OtpTarget item = (OtpTarget)MarshallingUtils.marshalJsValueToInterface(jsItem, OtpTarget.class);
        targets.add(item);   
if (jsItem != null) {
        jsItem.release();
    }
    }
    targetsArray.release();
}
javaObject.setAvailableTargets(targets);
return 0;
            }
        }));

        properties.put("startSession", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) {
// AuthenticatorDescription
V8Object jsDescription = (V8Object)parameters.get(0);
AuthenticatorDescription description = (AuthenticatorDescription)MarshallingUtils.marshalJsValueToInterface(jsDescription, AuthenticatorDescription.class);
// AuthenticatorSessionMode
Object jsMode = (Object)parameters.get(1);
AuthenticatorSessionMode mode = MarshallingUtils.isJsNull(jsMode) ? null : AuthenticatorSessionMode.valueOf(((Integer)jsMode).intValue());
// PolicyAction
V8Object jsAction = (V8Object)parameters.get(2);
PolicyAction action = (PolicyAction)MarshallingUtils.marshalJsValueToInterface(jsAction, PolicyAction.class);
// Object
V8Object jsClientContext = (V8Object)parameters.get(3);
// The context object is converted into a Java map, and its handle is released only after
// startSession returns.
Map<String, Object> clientContext = MarshallingUtils.canonicalMapJsValueToObject(jsClientContext);
javaObject.startSession(description, mode, action, clientContext);
if (jsDescription != null) {
        jsDescription.release();
    }
if (jsAction != null) {
        jsAction.release();
    }
if (jsClientContext != null) {
        jsClientContext.release();
    }
return 0;
            }
        }));

        // Takes no arguments, so anything JS passes is ignored.
        properties.put("changeSessionModeToRegistrationAfterExpiration", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) {
javaObject.changeSessionModeToRegistrationAfterExpiration();
return 0;
            }
        }));

        properties.put("promiseRecoveryForError", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) throws JSONException {
// AuthenticationError
V8Object jsError = (V8Object)parameters.get(0);
// The recovery elements and default recovery are ints, not V8 handles, so only jsError and the
// recovery array need releasing.
AuthenticationError authError = (AuthenticationError)MarshallingUtils.marshalJsValueToInterface(jsError, AuthenticationError.class);
// LinkedList
Object jsRecoveries = parameters.get(1);
boolean recoveriesIsNull;
List<AuthenticationErrorRecovery> recoveries;
// Uses the same null-versus-empty rule as the target list above.
if (MarshallingUtils.isJsNull(jsRecoveries)) {
    recoveries = null;
    recoveriesIsNull = true;
} else {
    recoveries = new LinkedList<AuthenticationErrorRecovery>();
    recoveriesIsNull = false;
}
if (!recoveriesIsNull) {
    /* not a null value... */
    V8Array recoveriesArray = (V8Array)jsRecoveries;

    final int length = (int)recoveriesArray.length();          
    for (int i = 0; i < length; i++) {
        // AuthenticationErrorRecovery
Object jsRecovery = (Object)recoveriesArray.get(i);
// A null element becomes a null entry, so the list length always equals the JS array length.
AuthenticationErrorRecovery recovery = MarshallingUtils.isJsNull(jsRecovery) ? null : AuthenticationErrorRecovery.valueOf(((Integer)jsRecovery).intValue());
        recoveries.add(recovery);

    }
    recoveriesArray.release();
}
// AuthenticationErrorRecovery
Object jsDefaultRecovery = (Object)parameters.get(2);
// The default recovery is decoded the same way and may be null.
AuthenticationErrorRecovery defaultRecovery = MarshallingUtils.isJsNull(jsDefaultRecovery) ? null : AuthenticationErrorRecovery.valueOf(((Integer)jsDefaultRecovery).intValue());
// Promise
final JsPromise retPromise = new JsPromise(runtime);
javaObject.promiseRecoveryForError(authError, recoveries, defaultRecovery).addCallback(new ResultCallback<AuthenticationErrorRecovery,Void>() {
    @Override
    public void onComplete(AuthenticationErrorRecovery result) {
        // JS receives the chosen recovery as its enum ordinal, a plain int, and not as an object.
        retPromise.accept(result.ordinal());
    }
    @Override
    public void onReject(Void error) {
    }
});
// The error handle is released as soon as the Java promise has been requested, without waiting for
// it to settle.
if (jsError != null) {
        jsError.release();
    }
return retPromise.getV8Object();
            }
        }));

        properties.put("promiseInput", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) {
// Promise
final JsPromise retPromise = new JsPromise(runtime);
// Takes no JS arguments, and the Java promise's callback drives the JS promise.
javaObject.promiseInput().addCallback(new ResultCallback<InputOrControlResponse<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>,Void>() {
    @Override
    public void onComplete(InputOrControlResponse<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>> result) {
        // TargetBasedAuthenticatorInput
V8Value jsResult = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
retPromise.accept(jsResult);
// The handle returned by marshalling is released after accept has been given it.
if (jsResult != null) {
        jsResult.release();
    }

    }
    @Override
    public void onReject(Void error) {
    }
});
return retPromise.getV8Object();
            }
        }));

        properties.put("endSession", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionOtp>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionOtp javaObject, V8Array parameters) {
javaObject.endSession();
return 0;
            }
        }));

        // The function map is turned into the prototype object that createPrototype returns.
        return toPrototype(runtime, properties);
    }
}
