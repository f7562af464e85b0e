package app.lock;

import kotlin.jvm.functions.Function1;

/**
 * @param <P> The parameter type.
 * @param <R> The return type.
 */
public interface WeakMemoFunction<P, R> extends Function1<P, R> {
}
