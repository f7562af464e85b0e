/*
 * Maps V8 values to Java values by wrapping each key in a JsToJavaProxyMappingKey. Before every
 * operation it drops any entry whose key reports isReleased, so entries for released V8 handles
 * disappear lazily. Lookups build a fresh wrapper for the given value, so matching depends on that
 * wrapper's equals and hashCode.
 */
package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8Value;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import transmit.log.Logger;

public class WeakV8ValueKeyMap<V>  {
    private HashMap<JsToJavaProxyMappingKey, V> hashMap = new HashMap<>();

    /**
     * Keys are collected first and removed after the loop, because removing while iterating the
     * entry set would throw ConcurrentModificationException. Each call scans every entry.
     */
    private void processExpiredReferences() {
        Set<JsToJavaProxyMappingKey> keysToRemove = null;

        for(Map.Entry<JsToJavaProxyMappingKey, V> entry : hashMap.entrySet()) {
            if(entry.getKey().isReleased()) {
                if(keysToRemove == null) {
                    keysToRemove = new HashSet<>();
                }

                keysToRemove.add(entry.getKey());
            }
        }

        if(keysToRemove != null) {
            for (JsToJavaProxyMappingKey keyToRemove : keysToRemove) {
                hashMap.remove(keyToRemove);
            }
        }

        Logger.debug("MEM", " Dictionary has " + hashMap.size() + " entries");
    }

    public void clear() {
        processExpiredReferences();
        hashMap.clear();
    }

    public boolean containsKey(V8Value key) {
        processExpiredReferences();
        return hashMap.containsKey(new JsToJavaProxyMappingKey(key));
    }

    public boolean containsValue(Object value) {
        processExpiredReferences();
        return hashMap.containsValue(value);
    }

    public V get(V8Value key) {
        processExpiredReferences();
        return hashMap.get(new JsToJavaProxyMappingKey(key));
    }

    public boolean isEmpty() {
        processExpiredReferences();
        return hashMap.isEmpty();
    }

    /**
     * Returns the value just stored, not the one it replaced.
     */
    public V put(V8Value key, V value) {
        processExpiredReferences();
        JsToJavaProxyMappingKey weakKey = new JsToJavaProxyMappingKey(key);
        hashMap.put(weakKey, value);
        return value;
    }

    public V remove(V8Value key) {
        processExpiredReferences();
        return hashMap.remove(new JsToJavaProxyMappingKey(key));
    }

    public int size() {
        processExpiredReferences();
        return hashMap.size();
    }
}
