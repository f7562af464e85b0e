package app.util;

/**
 * Holds one value, read with get and replaced with set.
 */
public class ValueHolder<T> {

    private T value;

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
