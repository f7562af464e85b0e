package app.lock;

/**
 * @param <K> The key type.
 * @param <V> The value type.
 */
public interface KeyedMarker<K, V> {
}
