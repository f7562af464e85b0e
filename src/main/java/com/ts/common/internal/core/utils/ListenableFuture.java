/*
 * A Future that also accepts listeners, which are told of its result or its failure.
 */
package com.ts.common.internal.core.utils;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    public interface CompletionListener<V> {
        void onComplete(V result);
        void onFailure(Throwable t);
    }
    /**
     * In SettableFuture, a listener added after completion is told the outcome at once.
     */
    void addListener(CompletionListener<V> listener);
}
