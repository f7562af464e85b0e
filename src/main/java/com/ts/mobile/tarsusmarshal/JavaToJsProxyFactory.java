package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Makes the JS stand-in of a Java object of one interface: a JS object whose prototype holds the interface's
 * functions (built once per runtime by createPrototype) and whose "__proxiedJavaObject" names the Java object,
 * which JavaToJsProxyCallback looks up on each call.
 */
public abstract class JavaToJsProxyFactory<T> {
    private final WeakHashMap<V8, V8Object> prototypes = new WeakHashMap<>();

    protected abstract V8Object createPrototype(V8 runtime);

    public V8Object marshalJavaToJsRuntime(V8 runtime, Object javaObject) {
        V8Object prototype;
        synchronized (prototypes) {
            Iterator<V8> runtimes = prototypes.keySet().iterator();
            while (runtimes.hasNext()) {
                if (runtimes.next().isReleased()) {
                    runtimes.remove();
                }
            }
            prototype = prototypes.get(runtime);
            if (prototype == null || prototype.isReleased()) {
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
