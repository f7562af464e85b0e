package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.HashMap;

import transmit.log.Logger;

/**
 * Cache manager for JS-to-Java proxy objects. Keeps a mapping table from JS objects
 * to their Java counterparts using weak references.
 */
public class JsToJavaProxyManager {

    /**
     * Holds the proxy's JS handle strongly, so it can still be released after the proxy itself has
     * been collected and get() returns null.
     */
    private static class JsMarshallingProxyWeakReference extends WeakReference<JsMarshallingProxy> {

        private V8Value valueToRelease;

        JsMarshallingProxyWeakReference(JsMarshallingProxy referent, ReferenceQueue<JsMarshallingProxy> q) {
            super(referent, q);
            // Keep this value so it can be released
            valueToRelease = referent.getUnderlyingJsObject();
        }

        public V8Value getV8ValueForProxy() {
            return valueToRelease;
        }
    }

    private static final String TAG = Logger.tagFor(JsToJavaProxyManager.class);

    private HashMap<String, Class<?>> jsToJavaProxyClasses = new HashMap<String, Class<?>>();
    private MarshalledObjectIdRegistry objectIdRegistry;
    /**
     * Values are weak: a proxy stays cached only while Java code still references it.
     */
    private WeakValueMap<JsToJavaProxyMappingKey,JsMarshallingProxy> jsToJavaProxies =
            new WeakValueMap<JsToJavaProxyMappingKey,JsMarshallingProxy>() {
        @Override
        protected WeakReference<JsMarshallingProxy> createValueReference(JsMarshallingProxy referent, ReferenceQueue<JsMarshallingProxy> queue) {
            return new JsMarshallingProxyWeakReference( referent, queue );
        }
        @Override
        protected void releaseRemovedEntry(JsToJavaProxyMappingKey key, WeakReference<JsMarshallingProxy> value) {
            // V8Values must be released explicitly, so release the proxy's underlying value here.
            super.releaseRemovedEntry(key, value);
            // Every stored reference is created by createValueReference above, so this cast holds.
            JsMarshallingProxyWeakReference proxyReference = (JsMarshallingProxyWeakReference)value;
            V8Value jsValue = proxyReference.getV8ValueForProxy();
            jsValue.release();
        }
    };

    /**
     * Create a JsToJavaProxyManager using an ID registry.
     * @param objectIdRegistry
     */
    public JsToJavaProxyManager(MarshalledObjectIdRegistry objectIdRegistry) {
        this.objectIdRegistry = objectIdRegistry;
    }

    /**
     * Get a JS proxy to Java class for an SDK interface, cached in 'jsToJavaProxyClasses'.
     *
     * @return Class object for that SDK interface's proxy object.
     */
    private Class<?> getJsToJavaProxyClass(String interfaceName) {
        Class<?> alreadyCached = jsToJavaProxyClasses.get(interfaceName);
        if( alreadyCached != null ) {
            return alreadyCached;
        }

        // Unlike the factory search, the base tarsusmarshal package is not tried here. All
        // packages are tried and the last one holding the class wins.
        String[] possiblePackages = {
                "com.ts.mobile.tarsusmarshal.sdk.",
                "com.ts.mobile.tarsusmarshal.sdkhost.",
                "com.ts.mobile.tarsusmarshal.tarsusplugin."
        };

        Class<?> clazz = null;
        for (String pkg : possiblePackages) {
            try {
                clazz = Class.forName(pkg + interfaceName );
            } catch (ClassNotFoundException e) {
            }
        }
        if( clazz == null ) {
            throw new RuntimeException("Nortera marshalling error; can't find proxy factory " + interfaceName);
        }
        // Cached under the full name passed in, which already carries the JsToJavaProxy prefix.
        jsToJavaProxyClasses.put(interfaceName, clazz);
        return clazz;
    }

    /**
     * Converts a JS value to a Java object of the requested class: either the Java object it proxies,
     * a cached proxy, or a newly created JS-to-Java proxy.
     *
     * @param theObject JavaScript V8Object for this proxy object.
     * @param destinationJavaClass The class the result must be an instance of
     * @param v8Type Nortera interface name, or null to look it up
     * @param doNotCache Whether a newly created proxy is kept out of the cache
     */
    public Object marshalJsValueToInterface(V8Object theObject, Class<?> destinationJavaClass, String v8Type, boolean doNotCache ) {
        Logger.info(TAG, "Number of recorded JS-to-Java proxies: " + jsToJavaProxies.size());
        if( theObject == null ) return null;
        if( theObject.isUndefined() ) return null;

        // A value carrying __proxiedJavaObject is a Java object sent to JS earlier, so the
        // original object comes back instead of a proxy. An unknown id, such as one whose object
        // was collected, throws.
        if (theObject.contains("__proxiedJavaObject")) {
            String key = theObject.getString("__proxiedJavaObject");
            Object javaObject = objectIdRegistry.lookupObjectId(key);
            if (javaObject != null) {
                if( !destinationJavaClass.isInstance(javaObject)) {
                    throw new RuntimeException("Failed to unwrapPrivateKey an object from Java-to-JS proxy ID " + key + "; ID bearing object of class '" +
                        javaObject.getClass().getCanonicalName() + "' does not match expected class '" + destinationJavaClass.getCanonicalName() + "'.");
                }
                return javaObject;
            } else {
                throw new RuntimeException("Failed to unwrapPrivateKey an object from Java-to-JS proxy ID " + key);
            }
        }

        // Check the proxy cache first.
        JsToJavaProxyMappingKey lookupKey = new JsToJavaProxyMappingKey(theObject);
        // A cached proxy of the wrong class is an error, not a reason to build another one.
        JsMarshallingProxy proxy = jsToJavaProxies.get(lookupKey);
        if (proxy != null) {
            if (destinationJavaClass.isInstance(proxy)) {
                return proxy;
            } else {
                throw new RuntimeException("Cached proxy class " + proxy.getClass().getCanonicalName() +
                        " doesn't implement requested class " + destinationJavaClass.getCanonicalName());
            }
        }

        // Type resolution order: the JS constructor's __norteraInterfaceName, then the destination
        // class's static field.
        if( v8Type == null ) {
            V8Object objectConstructor = theObject.getObject("constructor");
            if( objectConstructor.contains("__norteraInterfaceName") ) {
                v8Type = objectConstructor.getString("__norteraInterfaceName");
            }
            // getObject returns a new handle, so it is released once read.
            objectConstructor.release();
        }

        try {
            if( v8Type == null ) {
                v8Type = (String)destinationJavaClass.getField("__norteraInterfaceName").get(destinationJavaClass);
            }
        }
        catch(Exception e) {
            throw new RuntimeException("Can't retrieve nortera interface name from marshalled object.");
        }

        Class<?> jsProxyClass = getJsToJavaProxyClass("JsToJavaProxy" + v8Type);
        try {
            // create the proxy through its constructor taking the underlying v8 object to wrap
            Constructor<?> cons = jsProxyClass.getConstructor(V8Object.class);

            // The proxy wraps theObject itself, with no twin taken here.
            proxy = (JsMarshallingProxy)cons.newInstance(theObject);

            if( !destinationJavaClass.isInstance(proxy) ) {
                throw new Exception("Proxy class " + jsProxyClass.getCanonicalName() +
                        " doesn't implement requested class " + destinationJavaClass.getCanonicalName());
            }

            // Only cached proxies have their JS handle released by this map when removed.
            if( !doNotCache ) {
                jsToJavaProxies.put(new JsToJavaProxyMappingKey(theObject), proxy);
            }

            return proxy;
        }
        catch(Exception e) {
            throw new RuntimeException("JsToJavaProxy instantiation failed for " + jsProxyClass.getCanonicalName(), e);
        }
    }
}
