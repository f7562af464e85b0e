/*
 * Turns a stored string back into an item of type T.
 */
package app.store2;

public interface ItemReader<T> {
    T parse(String str);
}
