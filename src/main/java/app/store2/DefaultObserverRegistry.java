package app.store2;

/**
 * Holds the one listener of a store; removing another listener leaves it in place.
 */
final class DefaultObserverRegistry implements ObserverRegistry {

    private StoreListener listener;

    @Override
    public void addListener(StoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeListener(StoreListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public StoreListener getListener() {
        return listener;
    }
}
