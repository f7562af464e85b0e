/*
 * Turns Java objects into JS proxy objects for a V8 runtime. A JS-backed proxy yields its
 * underlying JS object, and a live cached proxy is reused. Otherwise the object's
 * __norteraInterfaceName selects a JavaToJsProxyFactory class, loaded and cached by reflection,
 * which builds the new proxy.
 */
package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import java.util.HashMap;
import java.util.WeakHashMap;

import transmit.log.Logger;

/**
 * A map of Java objects to JS proxies, and methods for retrieving those proxies.
 */
public class JavaToJsProxyManager {

    private static String TAG = JavaToJsProxyManager.class.getCanonicalName();

    private HashMap<String, JavaToJsProxyFactory<?>> javaToJsProxyFactory = new HashMap<String, JavaToJsProxyFactory<?>>();
    /**
     * Weakly keyed by the Java object and holding weak twins of its proxy, so this cache keeps
     * neither side alive.
     */
    private WeakHashMap<Object, V8Object> javaToJsProxies = new WeakHashMap<Object, V8Object>();

    /**
     * Get a proxy factory for the provided SDK interface name.
     */
    private JavaToJsProxyFactory getProxyFactoryForInterfaceName(String interfaceName) throws IllegalAccessException, InstantiationException {
        JavaToJsProxyFactory forInterface = javaToJsProxyFactory.get(interfaceName);
        if(forInterface != null) {
            return forInterface;
        }

        Class clazz = null;
        // For example, the name KeyPair gives JavaToJsProxyFactoryKeyPair, tried under each
        // package prefix below.
        String proxyClazzName = "JavaToJsProxyFactory" + interfaceName;
        String[] possiblePackages = {
                "com.ts.mobile.tarsusmarshal.sdk.",
                "com.ts.mobile.tarsusmarshal.sdkhost.",
                "com.ts.mobile.tarsusmarshal.",
                "com.ts.mobile.tarsusmarshal.tarsusplugin."
        };

        // The loop does not stop on a hit, so if several packages hold the class, the later-listed
        // package wins.
        for(String pkg : possiblePackages) {
            try {
                clazz = Class.forName(pkg + proxyClazzName);
            }
            catch (ClassNotFoundException e) {
            }
        }

        if(clazz == null) {
            throw new RuntimeException("Nortera marshalling error; can't find proxy factory class for " + interfaceName);
        }

        // Needs an accessible no-argument constructor. Failures propagate to
        // marshalInterfaceToJsValue, which wraps them.
        JavaToJsProxyFactory fact = (JavaToJsProxyFactory) clazz.newInstance();
        javaToJsProxyFactory.put(interfaceName, fact);
        return fact;
    }

    private String getNorteraInterfaceName(Object theObject) {
        try {
            String norteraInterfaceName = null;
            Class<? extends Object> objectClass = theObject.getClass();
            Class<?> lastInterface = null;
            // Walks the class and its superclasses, looking only at interfaces each one declares
            // directly. A later interface replaces the chosen one only when it extends it, so the
            // most specific interface in one inheritance line wins and unrelated later interfaces
            // are ignored.
            while(objectClass != null) {
                for (Class<?> theInterface : objectClass.getInterfaces()) {
                    if (lastInterface == null || lastInterface.isAssignableFrom(theInterface)) {
                        try {
                            // The field is static, so the argument to get is ignored; interfaces
                            // lacking the field are skipped.
                            norteraInterfaceName = (String) theInterface.getField("__norteraInterfaceName").get(theObject.getClass());
                            lastInterface = theInterface;
                        } catch (NoSuchFieldException ex) {
                            continue;
                        }
                    }
                }
                objectClass = objectClass.getSuperclass();
            }
            if (norteraInterfaceName != null) {
                return norteraInterfaceName;
            }

            // Fallback for classes with no tagged interface, such as subclasses of
            // BiometricPromptInfo, whose public static field is found through a superclass.
            return (String) theObject.getClass().getField("__norteraInterfaceName").get(theObject.getClass());
        }
        catch(Exception e) {
            throw new RuntimeException("Can't retrieve nortera interface name from marshalled object.");
        }
    }

    /**
     * Return a JS proxy for an object that implements one of the SDK interfaces (such as UISdk), by
     * looking up that interface's proxy factory.
     */
    public V8Object marshalInterfaceToJsValue( Object theObject, V8 runtime ) {
        Logger.info(TAG, "Number of recorded Java-to-JS proxies: " + javaToJsProxies.size());
        if( theObject == null ) return null;
        // A JS-backed proxy is unwrapped rather than proxied again, and the caller gets a new twin
        // handle to release.
        if( theObject instanceof JsMarshallingProxy ) {
            @SuppressWarnings("resource")
            V8Object underlyingObject = ((JsMarshallingProxy) theObject).getUnderlyingJsObject().twin();
            return underlyingObject;
        }

        V8Object proxy = javaToJsProxies.get(theObject);
        if( proxy != null ) {
            // The cached twin is weak, so it reports released once V8 collects the proxy; the
            // stale entry is then dropped and a new proxy is built.
            if( !proxy.isReleased() ) {
                return proxy.twin();
            }
            else {
                javaToJsProxies.remove(theObject);
            }
        }

        String norteraInterfaceName = getNorteraInterfaceName(theObject);
        try {
            JavaToJsProxyFactory fact = getProxyFactoryForInterfaceName(norteraInterfaceName);
            proxy = fact.marshalJavaToJsRuntime( runtime, theObject );
            // Caching only a weak twin leaves the strong proxy handle owned by the caller.
            V8Object weakTwinProxy = (V8Object) proxy.twin().setWeak();
            javaToJsProxies.put( theObject, weakTwinProxy );
            return proxy;
        }
        catch(Exception e) {
            throw new RuntimeException("JavaToJsProxy instantiation failed for " + norteraInterfaceName, e);
        }
    }

}
