/*
 * A future completed by hand through set or setException, or cancelled, that wakes blocked get
 * callers through the object's monitor and calls registered listeners. All state changes happen
 * under the instance lock. Listener callbacks run after that lock is released, on the thread that
 * completes the future or, for a listener added after completion, on the thread that adds it. Once
 * the future is cancelled, set and setException throw instead of storing a result, and once it is
 * done, cancel returns false.
 */
package com.ts.common.internal.core.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableFuture<V> implements ListenableFuture<V> {
    private V value;
    private Throwable failure;
    private boolean done;
    private boolean cancelled;
    private LinkedList<CompletionListener<V>> listeners;

    /**
     * Failure is checked first, so a failed future, which also has done set, reports onFailure. A
     * listener on an unfinished future gets no call.
     */
    private void notifyListener(final ListenableFuture.CompletionListener<V> listener) {
        if (failure != null)
            listener.onFailure(failure);
        else if (done)
            listener.onComplete(value);
    }

    @Override
    public void addListener(ListenableFuture.CompletionListener<V> listener) {
        boolean doNotify;
        synchronized (this) {
            if (listeners == null)
                listeners = new LinkedList<CompletionListener<V>>();

            // The listener is kept even when the future has already finished. doNotify, read under
            // the lock, decides whether it is also told right away.
            listeners.add(listener);
            doNotify = done || (failure != null);
        }

        // The callback runs after the lock is released, so a slow listener does not hold up
        // threads waiting on this future.
        if (doNotify)
            notifyListener(listener);
    }

    public void set(V value) throws InterruptedException {
        List<CompletionListener<V>> callbackClones = null;
        synchronized (this) {
            if (cancelled)
                throw new InterruptedException();

            this.value = value;
            done = true;
            // Wakes every thread blocked in either get method.
            notifyAll();

            // we iterate upon a clone to prevent concurrent modification crashes
            if (listeners != null)
                callbackClones = (List<CompletionListener<V>>)listeners.clone();
        }

        // Listeners run on the thread that called set, after the lock has been released.
        if (callbackClones != null)
            for (CompletionListener<V> listener : callbackClones)
                listener.onComplete(this.value);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            if (done)
                return false;

            cancelled = true;
            notifyAll();

            return true;
        }
    }

    public void setException(Throwable t) {
        List<CompletionListener<V>> callbackClones = null;
        synchronized (this) {
            if (cancelled)
                throw new RuntimeException(new InterruptedException());

            failure = t;
            done = true;
            notifyAll();

            // we iterate upon a clone to prevent concurrent modification crashes
            if (listeners != null)
                callbackClones = (List<CompletionListener<V>>)listeners.clone();
        }

        if (callbackClones != null)
            for (CompletionListener<V> listener : callbackClones)
                notifyListener(listener);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // Waits in a loop until the future completes, fails or is cancelled.
            while (!isDone() && (failure == null) && !cancelled)
                wait();

            // Cancellation is checked before failure, so a cancelled future always reports
            // InterruptedException.
            if (cancelled)
                throw new InterruptedException();

            if (failure != null)
                throw new ExecutionException(failure);

            return value;
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        synchronized (this) {
            // After the timeout this throws TimeoutException.
            long remaining = unit.toNanos(timeout);
            // A fixed deadline keeps the total wait bounded when timedWait returns early. For a
            // 2-second timeout, remaining starts at 2,000,000,000 ns and is recomputed from the
            // deadline after each wake.
            long deadline = System.nanoTime() + remaining;
            while (!isDone() && (failure == null) && !cancelled) {
                // A zero or negative timeout throws at once unless the future has already
                // finished.
                if (remaining <= 0)
                    throw new TimeoutException();
                TimeUnit.NANOSECONDS.timedWait(this, remaining);
                remaining = deadline - System.nanoTime();
            }

            if (cancelled)
                throw new InterruptedException();

            if (failure != null)
                throw new ExecutionException(failure);

            return value;
        }
    }
}
