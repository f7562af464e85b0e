/*
 * Builds the JavaScript prototype for a generic UIAuthenticatorSessionTargetBased. Its six
 * functions use the same argument marshalling and handle release as the OTP factory, but it has no
 * setGeneratedOtp. The type parameters are erased at run time, so targets are marshalled against
 * the AuthenticatorTarget interface and then cast unchecked to TargetType. Void Java methods give
 * 0 back to JS. promiseRecoveryForError and promiseInput return a JsPromise that the Java promise
 * settles later.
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
import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.UIAuthenticatorSessionTargetBased;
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

/**
 * MResponseType and TargetType only type the Java session and its input results, and none of the
 * code here checks them at run time.
 */
public class JavaToJsProxyFactoryUIAuthenticatorSessionTargetBased<MResponseType extends InputResponseType, TargetType extends AuthenticatorTarget> extends JavaToJsProxyFactory<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>> {
    @Override
    protected V8Object createPrototype(V8 runtime) {
        // One V8Function is stored per JS-visible method name, and all are bound to this runtime.
        Map<String,Object> properties = new HashMap<>();

        properties.put("setAvailableTargets", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionTargetBased<MResponseType, TargetType> javaObject, V8Array parameters) {
// LinkedList
Object jsTargets = parameters.get(0);
boolean targetsIsNull;
List<TargetType> targets;
// A null JS value gives a null list, while an empty array gives an empty one, and the two reach
// setAvailableTargets unchanged.
if (MarshallingUtils.isJsNull(jsTargets)) {
    targets = null;
    targetsIsNull = true;
} else {
    targets = new LinkedList<TargetType>();
    targetsIsNull = false;
}
if (!targetsIsNull) {
    /* not a null value... */
    V8Array targetsArray = (V8Array)jsTargets;

    // Every element is marshalled in order and its handle released straight after. For example,
    // three JS targets give a three-element LinkedList, and then the array handle itself is
    // released.
    final int length = (int)targetsArray.length();          
    for (int i = 0; i < length; i++) {
        // TargetType - has class parameters, using generic AuthenticatorTarget
V8Object jsItem = (V8Object)targetsArray.get(i);
// Erasure makes this cast unchecked, so an element that is not really a TargetType only fails
// later, where a caller uses it as one.
TargetType item = (TargetType)MarshallingUtils.marshalJsValueToInterface(jsItem, AuthenticatorTarget.class);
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

        properties.put("startSession", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionTargetBased<MResponseType, TargetType> javaObject, V8Array parameters) {
// AuthenticatorDescription
V8Object jsDescription = (V8Object)parameters.get(0);
AuthenticatorDescription description = (AuthenticatorDescription)MarshallingUtils.marshalJsValueToInterface(jsDescription, AuthenticatorDescription.class);
// AuthenticatorSessionMode
Object jsMode = (Object)parameters.get(1);
// The mode must arrive as an Integer code for valueOf(int), or be null; a boxed Integer holds no
// V8 handle to release.
AuthenticatorSessionMode mode = MarshallingUtils.isJsNull(jsMode) ? null : AuthenticatorSessionMode.valueOf(((Integer)jsMode).intValue());
// PolicyAction
V8Object jsAction = (V8Object)parameters.get(2);
PolicyAction action = (PolicyAction)MarshallingUtils.marshalJsValueToInterface(jsAction, PolicyAction.class);
// Object
V8Object jsClientContext = (V8Object)parameters.get(3);
// The description, action and context handles are released only after startSession has used the
// marshalled values.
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

        // Has no parameters, so any JS arguments are ignored.
        properties.put("changeSessionModeToRegistrationAfterExpiration", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionTargetBased<MResponseType, TargetType> javaObject, V8Array parameters) {
javaObject.changeSessionModeToRegistrationAfterExpiration();
return 0;
            }
        }));

        properties.put("promiseRecoveryForError", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionTargetBased<MResponseType, TargetType> javaObject, V8Array parameters) throws JSONException {
// AuthenticationError
V8Object jsError = (V8Object)parameters.get(0);
AuthenticationError authError = (AuthenticationError)MarshallingUtils.marshalJsValueToInterface(jsError, AuthenticationError.class);
// LinkedList
Object jsRecoveries = parameters.get(1);
boolean recoveriesIsNull;
List<AuthenticationErrorRecovery> recoveries;
// The recovery list keeps the same null-versus-empty distinction as the target list.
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
// Each entry is an Integer enum code or null, and a null entry is kept so positions match the JS
// array.
AuthenticationErrorRecovery recovery = MarshallingUtils.isJsNull(jsRecovery) ? null : AuthenticationErrorRecovery.valueOf(((Integer)jsRecovery).intValue());
        recoveries.add(recovery);

    }
    recoveriesArray.release();
}
// AuthenticationErrorRecovery
Object jsDefaultRecovery = (Object)parameters.get(2);
// The default recovery may be null and is decoded like the list entries.
AuthenticationErrorRecovery defaultRecovery = MarshallingUtils.isJsNull(jsDefaultRecovery) ? null : AuthenticationErrorRecovery.valueOf(((Integer)jsDefaultRecovery).intValue());
// Promise
final JsPromise retPromise = new JsPromise(runtime);
javaObject.promiseRecoveryForError(authError, recoveries, defaultRecovery).addCallback(new ResultCallback<AuthenticationErrorRecovery,Void>() {
    @Override
    public void onComplete(AuthenticationErrorRecovery result) {
        // The result goes back to JS as the enum's ordinal int.
        retPromise.accept(result.ordinal());
    }
    @Override
    public void onReject(Void error) {
    }
});
// jsError is released before the recovery promise settles, once the Java call has returned its
// promise.
if (jsError != null) {
        jsError.release();
    }
return retPromise.getV8Object();
            }
        }));

        properties.put("promiseInput", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionTargetBased<MResponseType, TargetType> javaObject, V8Array parameters) {
// Promise
final JsPromise retPromise = new JsPromise(runtime);
javaObject.promiseInput().addCallback(new ResultCallback<InputOrControlResponse<TargetBasedAuthenticatorInput<MResponseType, TargetType>>,Void>() {
    @Override
    public void onComplete(InputOrControlResponse<TargetBasedAuthenticatorInput<MResponseType, TargetType>> result) {
        // TargetBasedAuthenticatorInput
V8Value jsResult = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
retPromise.accept(jsResult);
// The marshalled handle is released once accept has been given it.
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

        properties.put("endSession", new V8Function(runtime, new JavaToJsProxyCallback<UIAuthenticatorSessionTargetBased<MResponseType, TargetType>>() {
            @Override
            public Object invokeOnJavaObject(UIAuthenticatorSessionTargetBased<MResponseType, TargetType> javaObject, V8Array parameters) {
javaObject.endSession();
return 0;
            }
        }));

        // The six functions become the prototype that this factory returns.
        return toPrototype(runtime, properties);
    }
}
