/*
 * Builds the JS prototype for a Java Fido2InputResponse. It defines no methods of its own and only
 * links, through __proto__, to the prototype registered for this class under com.ts.mobile.sdk, so
 * all of its behaviour comes from that inherited prototype.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.utils.V8ObjectUtils;
import com.ts.mobile.sdk.Fido2InputResponse;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaToJS proxy class factory for Fido2InputResponse.
 */
public class JavaToJsProxyFactoryFido2InputResponse extends JavaToJsProxyFactory<Fido2InputResponse> {
    @Override
    protected V8Object createPrototype(final V8 runtime) {
        final Map<String, Object> proto = new HashMap<>();

        // __proto__ points to the registered prototype for this class.
        proto.put("__proto__", MarshallingUtils.getPrototypeForClass("Fido2InputResponse", "com.ts.mobile.sdk", runtime));

        return V8ObjectUtils.toV8Object(runtime, proto);
    }
}
