package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.eclipsesource.v8.utils.V8ObjectUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Makes the JS stand-in of a Java object of one interface: a JS object whose prototype holds the interface's
 * functions (built once per runtime by createPrototype) and whose "__proxiedJavaObject" names the Java object,
 * which JavaToJsProxyCallback looks up on each call.
 */
public abstract class JavaToJsProxyFactory<T> {
    private final WeakHashMap<V8, V8Object> prototypes = new WeakHashMap<>();

    protected abstract V8Object createPrototype(V8 runtime);

    /** Copies the members into one prototype object, then releases the members' own handles. */
    protected static V8Object toPrototype(V8 runtime, Map<String, ?> members) {
        V8Object prototype = V8ObjectUtils.toV8Object(runtime, members);
        for (Object member : members.values()) {
            ((V8Value) member).release();
        }
        return prototype;
    }

    public V8Object marshalJavaToJsRuntime(V8 runtime, Object javaObject) {
        V8Object prototype;
        synchronized (prototypes) {
            prototype = prototypes.get(runtime);
            if (prototype == null || prototype.isReleased()) {
                Iterator<V8> runtimes = prototypes.keySet().iterator();
                while (runtimes.hasNext()) {
                    if (runtimes.next().isReleased()) {
                        runtimes.remove();
                    }
                }
                prototype = createPrototype(runtime);
                prototypes.put(runtime, prototype);
            }
        }
        V8Object proxy = new V8Object(runtime);
        proxy.setPrototype(prototype);
        proxy.add("__proxiedJavaObject", MarshallingUtils.registerJavaObjectId(javaObject));
        return proxy;
    }
}
