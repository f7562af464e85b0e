package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import org.json.JSONException;

/**
 * Java callback instance that forwards callback invocations to the boxed object associated with the __proxiedJavaObject
 * property of the 'thisObject' argument V8Object. This helper class wraps the boilerplate required to implement
 * JavaCallbacks over V8Java proxy objects that bear a Java object instance created by the SDK host.
 *
 * @param <UnderlyingObject> Type of the object boxed in this JS proxy.
 */
public abstract class JavaToJsProxyCallback<UnderlyingObject> implements JavaCallback {

    /**
     * Generic casts are not checked at runtime, so an object of the wrong type fails only where
     * the subclass uses it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(V8Object receiver, V8Array parameters) {
        // thisObject must carry the __proxiedJavaObject id; the Java object is found by that id,
        // not by the V8 handle.
        UnderlyingObject target = (UnderlyingObject) MarshallingUtils.lookupObjectReference(receiver.getString("__proxiedJavaObject"));
        try {
            return invokeOnJavaObject(target, parameters);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract Object invokeOnJavaObject(UnderlyingObject target, V8Array args) throws JSONException;

}
