/*
 * Tag key whose values are typed as Boolean; it stores only the key name.
 */
package app.tracing;

public class BooleanTagKey extends TagKey<Boolean> {
    public BooleanTagKey(String key) {
        super(key);
    }
}
