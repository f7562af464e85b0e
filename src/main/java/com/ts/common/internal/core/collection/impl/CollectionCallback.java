package com.ts.common.internal.core.collection.impl;

/**
 * Told when a collector whose collect() returned false (it went on in the background) has filed all its values.
 */
public interface CollectionCallback {

    void onCollectionComplete(HashingCollector collector);
}
