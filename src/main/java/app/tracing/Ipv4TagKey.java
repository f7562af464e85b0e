/*
 * Integer-typed tag key; SpanTags builds its peer.ipv4 key from it.
 */
package app.tracing;

public class Ipv4TagKey extends IntegerTagKey {
    public Ipv4TagKey(String key) {
        super(key);
    }
}
