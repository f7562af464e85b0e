/*
 * Builds the JS prototype for a Java Fido2AuthenticationFailedResponse, giving script code a
 * getter and a setter for its failure error. The object inherits from the prototype registered for
 * this class under com.ts.mobile.sdk. Error values cross the boundary through MarshallingUtils in
 * both directions.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.Fido2AuthenticationFailedResponse;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for Fido2AuthenticationFailedResponse.
 */
public class JavaToJsProxyFactoryFido2AuthenticationFailedResponse extends JavaToJsProxyFactory<Fido2AuthenticationFailedResponse> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, Object> proto = new HashMap<>();

        // __proto__ points to the registered prototype for this class.
        proto.put("__proto__", MarshallingUtils.getPrototypeForClass("Fido2AuthenticationFailedResponse", "com.ts.mobile.sdk", runtime));

        // Instance method for getFailureError.
        proto.put("getFailureError", new V8Function(runtime, new JavaToJsProxyCallback<Fido2AuthenticationFailedResponse>() {
            @Override
            public Object invokeOnJavaObject(Fido2AuthenticationFailedResponse javaObject, V8Array parameters) {
                // The Java AuthenticationError is marshalled to a JS value on this runtime and
                // returned.
                return MarshallingUtils.marshalInterfaceToJsValue(javaObject.getFailureError(), runtime);
            }
        }));

        // Instance method for setFailureError.
        proto.put("setFailureError", new V8Function(runtime, new JavaToJsProxyCallback<Fido2AuthenticationFailedResponse>() {
            @Override
            public Object invokeOnJavaObject(Fido2AuthenticationFailedResponse javaObject, V8Array parameters) {
                // Argument 0 is a JS error object. It is wrapped as an AuthenticationError before
                // the setter runs, and its handle is released afterwards unless it is null.
                final Object jsFailureError = parameters.get(0);

                javaObject.setFailureError((AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) jsFailureError, AuthenticationError.class));

                if (jsFailureError != null) {
                    ((Releasable)jsFailureError).release();
                }

                // The setter returns 0 to JS instead of a result.
                return 0;
            }
        }));

        // The map, including its __proto__ entry, is converted into a V8 object with
        // V8ObjectUtils.toV8Object.
        return V8ObjectUtils.toV8Object(runtime, proto);
    }
}
