/*
 * Turns an item of type T into its string form.
 */
package app.store2;

public interface Serializer<T> {
    String serialize(T item);
}
