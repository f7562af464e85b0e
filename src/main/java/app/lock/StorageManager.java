/*
 * Factory contract for lazily computed values, memoizing functions, caches and plain evaluation of
 * a block. The lazy variants differ in what they take for a recursive call during computation.
 * createRecursionTolerantLazy takes a callback given a Boolean plus a post-compute hook.
 * createLazyWithDefault takes a fixed fallback value. The others take only the computation.
 */
package app.lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface StorageManager {

    <T> LazyValue<T> createRecursionTolerantLazy(
        Function0<? extends T> computable,
        Function1<? super Boolean, ? extends T> onRecursiveCall,
        Function1<? super T, Unit> postCompute);

    <T> SimpleLazy<T> createLazy(
        Function0<? extends T> computable
    );

    <T> LazyValue<T> createLazyWithoutRecursion(
        Function0<? extends T> computable
    );

    <T> LazyValue<T> createLazyWithDefault(
        Function0<? extends T> computable,
        T onRecursiveCall
    );

    <K, V> KeyedMarker<K, V> createCacheMap();

    <K, V> StrongMemoFunction<K, V> memoize(
        Function1<? super K, ? extends V> compute
    );

    <K, V> WeakMemoFunction<K, V> createWeakMemoized(Function1<? super K, ? extends V> compute);

    <K, V> ValueComputer<K, V> createCache();

    <T> T evaluate(Function0<? extends T> block);
}
