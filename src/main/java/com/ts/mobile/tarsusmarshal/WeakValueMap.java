/*
 * Implements Map with strongly held keys and weakly held values, so an entry lasts only while
 * something else still references its value. Each value is wrapped in a WeakReference registered
 * with refQueue, and reverseMap maps that reference back to its key. When the collector clears a
 * value, its reference arrives on the queue, and processExpiredReferences, run at the start of
 * most operations, removes the entry and calls releaseRemovedEntry. entrySet and values return
 * snapshot copies of the live values, while keySet returns the inner map's live key set.
 */
package com.ts.mobile.tarsusmarshal;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import transmit.log.Logger;

/*
    The [K] key type is a regular key.

    Values of type [V] are held through a WeakReference<V>.
 */

public class WeakValueMap<K,V> implements Map<K,V> {

    private static final String TAG = "WEAKVALUEMAP";
    /**
     * Keyed by the reference object itself; WeakReference does not override equals, so lookups
     * match by identity, which lets a queued reference find its key.
     */
    private HashMap<WeakReference<V>,K> reverseMap = new HashMap<>();
    private HashMap<K, WeakReference<V>> hashMap = new HashMap<>();

    private ReferenceQueue<V> refQueue = new ReferenceQueue<>();

    /**
     * Called for each value entry which has been GC'd as a result of process expired references
     */
    protected void releaseRemovedEntry(K key, WeakReference<V> value) {
    }

    private void processExpiredReferences() {
        Reference<? extends V> ref;

        // poll never blocks, so only references that are already enqueued are handled.
        while ((ref = refQueue.poll()) != null) {
            // A null key means put, remove or clear already detached this reference, and its key
            // may now hold a newer value that must stay.
            K mapKey = reverseMap.remove(ref);
            if (mapKey != null) {
                WeakReference<V> value = hashMap.remove(mapKey);

                if(value == null) {
                    continue;
                }

                releaseRemovedEntry(mapKey, value);
            }
        }
    }

    @Override
    public void clear() {
        processExpiredReferences();
        reverseMap.clear();
        hashMap.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        processExpiredReferences();
        return hashMap.containsKey(key);
    }


    @Override
    public boolean containsValue(Object value) {
        // Compares with equals against a snapshot of the live values, so a cleared value never
        // matches.
        return values().contains(value);
    }

    /**
     * Subclasses can supply their own reference type, but it must be registered with the given
     * queue, or its entry is never purged after collection.
     */
    protected WeakReference<V> createValueReference(V value, ReferenceQueue<V> refQueue) {
        return new WeakReference<>(value, refQueue);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        processExpiredReferences();

        // Live values are copied into a new map so the returned set never holds cleared
        // references; changes to that set do not reach this map.
        HashMap<K, V> map = new HashMap<>(hashMap.size());
        //noinspection Convert2streamapi
        for (Entry<K, WeakReference<V>> entry : hashMap.entrySet()) {
            final V value = entry.getValue().get();
            if (value != null) {
                map.put(entry.getKey(), value);
            }
        }
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        processExpiredReferences();
        WeakReference<V> reference = hashMap.get(key);
        return reference == null ? null : reference.get();
    }

    @Override
    public boolean isEmpty() {
        processExpiredReferences();
        return hashMap.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        processExpiredReferences();
        // Returned live, so it can include keys whose value was collected but not yet queued.
        return hashMap.keySet();
    }

    @Override
    public V put(K key, V value) {
        processExpiredReferences();

        WeakReference<V> valueReference = createValueReference(value, refQueue);

        WeakReference<V> lookedUpVal = hashMap.get(key);
        // Drops an entry whose value was collected but whose reference is not yet queued; previous
        // is then null, so put returns null.
        if(lookedUpVal != null && lookedUpVal.get() == null) {
            Logger.debug(TAG, "Removing weak ref entry in map; key = " + key + "; existingVal = " + lookedUpVal + " { " + lookedUpVal.get() + " }" );
            hashMap.remove(key);
            reverseMap.remove(lookedUpVal);
        }

        WeakReference<V> previous = hashMap.put(key, valueReference);
        if (previous != null) {
            // Detaching the replaced reference stops it from removing the new entry when it is
            // queued later.
            reverseMap.remove(previous);
        }
        reverseMap.put(valueReference, key);

        // Returns the value it replaced, or null if there was none or it has been collected.
        return previous == null ? null : previous.get();
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> t) {
        processExpiredReferences();

        for (Entry<? extends K, ? extends V> entry : t.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        processExpiredReferences();

        WeakReference<V> reference = hashMap.remove(key);
        // When the key was absent, reference is null, and removing a null key from the HashMap
        // changes nothing.
        reverseMap.remove(reference);
        return reference == null ? null : reference.get();
    }

    @Override
    public int size() {
        processExpiredReferences();
        return hashMap.size();
    }

    @Override
    public Collection<V> values() {
        processExpiredReferences();

        Collection<V> coll = new ArrayList<>(hashMap.values().size());
        for (WeakReference<V> ref : hashMap.values()) {
            V value = ref.get();
            if(value != null) {
                coll.add(value);
            }
        }

        return coll;
    }
}
