/*
 * Tag key typed for Integer values; it adds nothing beyond the key name.
 */
package app.tracing;

public class IntegerTagKey extends TagKey<Integer> {
    public IntegerTagKey(String key) {
        super(key);
    }
}
