package app.lock;

import kotlin.jvm.functions.Function0;

/**
 * @param <K> The key type.
 * @param <V> The value type.
 */
public interface ValueComputer<K, V> {

    /**
     * The computation comes with each call, not with the cache.
     */
    V compute(K key, Function0<? extends V> computation);
}
