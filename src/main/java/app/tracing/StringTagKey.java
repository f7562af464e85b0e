/*
 * Tag key for String values, holding only the key name it is given.
 */
package app.tracing;

public class StringTagKey extends TagKey<String> {
    public StringTagKey(String key) {
        super(key);
    }
}
