/*
 * Registers and removes store listeners, and returns the current one.
 */
package app.store2;

public interface ObserverRegistry {

    void addListener(StoreListener listener);

    void removeListener(StoreListener listener);

    StoreListener getListener();
}
