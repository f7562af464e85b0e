/*
 * A Future that can also run a given Runnable on a chosen Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutorFuture<V> extends Future<V> {
    void executeOn(Runnable runnable, Executor executor);
}
