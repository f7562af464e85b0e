/*
 * Base for typed tag keys: it holds an immutable key name, and T only fixes the value type.
 */
package app.tracing;

public abstract class TagKey<T> {
    protected final String key;

    public TagKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
