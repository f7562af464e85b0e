package app.store2;

/**
 * A listener registered with a store's {@link ObserverRegistry}.
 */
public interface StoreListener {
}
