/*
 * Store whose reader and writer requests each return a newly created default instance.
 */
package app.store2;

public final class DefaultStore<T> implements Store<T> {

    @Override
    public ObserverRegistry createReader() {
        return new DefaultObserverRegistry();
    }

    @Override
    public ItemWriter<T> createWriter() {
        return new DefaultItemWriter<T>();
    }
}
