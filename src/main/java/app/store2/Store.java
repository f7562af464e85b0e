/*
 * Factory producing an observer registry and an item writer for items.
 */
package app.store2;

public interface Store<T> {

    ObserverRegistry createReader();

    ItemWriter<T> createWriter();

}
