/*
 * Builds the JS prototype for a Java Fido2AuthenticatorSuccessResponse, exposing its FIDO2
 * response to script code as a dictionary. Reads convert the Java value with jsonToDictionary, and
 * writes convert the JS object back with dictionaryToJson. Script code therefore handles a plain
 * object while Java keeps the JSON form.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.ts.mobile.sdk.Fido2AuthenticatorSuccessResponse;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for Fido2AuthenticatorSuccessResponse.
 */
public class JavaToJsProxyFactoryFido2AuthenticatorSuccessResponse extends JavaToJsProxyFactory<Fido2AuthenticatorSuccessResponse> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, Object> proto = new HashMap<>();

        // __proto__ points to the registered prototype for this class.
        proto.put("__proto__", MarshallingUtils.getPrototypeForClass("Fido2AuthenticatorSuccessResponse", "com.ts.mobile.sdk", runtime));

        // Instance method for getFido2Response.
        proto.put("getFido2Response", new V8Function(runtime, new JavaToJsProxyCallback<Fido2AuthenticatorSuccessResponse>() {
            @Override
            public Object invokeOnJavaObject(Fido2AuthenticatorSuccessResponse javaObject, V8Array parameters) {
                // jsonToDictionary builds the JS value on this runtime from the Java response.
                return MarshallingUtils.jsonToDictionary(javaObject.getFido2Response(), runtime);
            }
        }));

        // Instance method for setFido2Response.
        proto.put("setFido2Response", new V8Function(runtime, new JavaToJsProxyCallback<Fido2AuthenticatorSuccessResponse>() {
            @Override
            public Object invokeOnJavaObject(Fido2AuthenticatorSuccessResponse javaObject, V8Array parameters) {
                // Argument 0 is a JS object handle. It is converted with dictionaryToJson before
                // the setter runs and released afterwards unless it is null.
                final Object jsFido2Response = parameters.get(0);

                javaObject.setFido2Response(MarshallingUtils.dictionaryToJson((V8Object) jsFido2Response));

                if (jsFido2Response != null) {
                    ((Releasable)jsFido2Response).release();
                }

                // The setter has no result, so it returns 0 to JS.
                return 0;
            }
        }));

        // This factory converts the map with V8ObjectUtils.toV8Object rather than toPrototype.
        return V8ObjectUtils.toV8Object(runtime, proto);
    }
}
