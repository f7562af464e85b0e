package com.ts.mobile.tarsusmarshal;

/**
 * This class maintains a weak-valued mapping of string IDs to Java object instances.
 *
 * This is how it works:-
 *
 *  * When a Java object is put in the registry, a new key is registered if one cannot be found.
 *  * The returned ID is a `nortera:oid:<identityHashCode()>` URI, with a `:<n>` suffix when that key is held by another object.
 */
public class MarshalledObjectIdRegistry {

    /**
     * Values are weak, so an id stops resolving once its object is collected and the key can be
     * reused.
     */
    private WeakValueMap<String, Object> objectIdToObject = new WeakValueMap<String,Object>();

    /**
     * Looks up the object registered with a given ID, or null if none is found.
     */
    public Object lookupObjectId( String objectId ) {
        return objectIdToObject.get(objectId);
    }

    /**
     * Returns the object id for a given Java boxed-object instance.
     *
     * If the object is already registered, returns the existing ID.
     * If the object is not already registered, assigns an ID to the object, registers it, and returns that ID.
     * If a different object is registered with the generated key, a numeric suffix is appended to find a free key.
     */
    public String registerJavaObjectId(Object theObject) {
        // Identity hash codes are not unique: two live objects with the same code, say 12345, both
        // map to nortera:oid:12345, so the second one gets nortera:oid:12345:1. The same object registered
        // twice gets the same key.
        String baseKey = "nortera:oid:" + System.identityHashCode(theObject);
        String key = baseKey;
        int suffix = 0;
        Object existing = objectIdToObject.get(key);
        while (existing != null && existing != theObject) {
            key = baseKey + ":" + (++suffix);
            existing = objectIdToObject.get(key);
        }
        if (existing == null) {
            objectIdToObject.put(key, theObject);
        }
        return key;
    }
}
