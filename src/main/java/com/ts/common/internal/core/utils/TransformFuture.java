/*
 * Derives a future from a source future by running a Transformer on the source's result. A failure
 * of the source passes straight through on the thread that reports it. A success schedules the
 * transform on the given executor or, when none is given, on one shared background thread. The
 * transform's return value completes this future, and anything it throws fails this future.
 */
package com.ts.common.internal.core.utils;

import transmit.log.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// transforms the completion event and it's success/failure through a function
public class TransformFuture<I,O> extends SettableFuture<O> {
    private static final String TAG = Logger.tagFor(TransformFuture.class);

    public interface Transformer<I,O> {
        O apply(I input) throws Exception;
    }

    /**
     * Package-visible; created only on first use by getDefaultExecutor.
     */
    static Executor defaultExecutor;

    /**
     * Lazily created under the class lock; all default transforms share one thread and so run
     * one at a time.
     */
    static synchronized Executor getDefaultExecutor() {
        if (defaultExecutor == null)
            defaultExecutor = Executors.newSingleThreadScheduledExecutor();

        return defaultExecutor;
    }

    /**
     * Uses the shared default executor for the transform.
     */
    public TransformFuture(ListenableFuture<I> source,
                           final Transformer<I, O> transformer) {
        this(source, transformer, null);
    }
    public TransformFuture(ListenableFuture<I> source,
                           final Transformer<I,O> transformer,
                           final Executor callbackExecutor) {

        // The listener is registered in the constructor, so if the source has already finished it
        // runs before the constructor returns.
        source.addListener(new ListenableFuture.CompletionListener<I>() {
            @Override
            public void onFailure(Throwable t) {
                // A failure skips both the executor and the transformer.
                setException(t);
            }

            @Override
            public void onComplete(final I result) {
                Executor executor = (callbackExecutor != null) ? callbackExecutor : getDefaultExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        O transformerResult;
                        try {
                            transformerResult = transformer.apply(result);
                        } catch (Throwable t) {
                            // Because Throwable is caught, errors from the transformer, not only
                            // exceptions, fail this future instead of escaping on the executor
                            // thread.
                            setException(t);
                            return;
                        }

                        try {
                            set(transformerResult);
                        } catch (InterruptedException e) {
                            // set throws only when this future was cancelled; the result is then
                            // dropped and the error is logged.
                            Logger.errorWithThrowable(TAG, "completion interrupted", e);
                        }
                    }
                });
            }
        });
    }
}
