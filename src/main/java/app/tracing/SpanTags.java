/*
 * Holds shared tag keys for tracing spans, named with dotted strings such as http.url. Five keys
 * are kept as public constants.
 */
package app.tracing;

public final class SpanTags {
    public static final StringTagKey HTTP_URL = new StringTagKey("http.url");
    public static final IntegerTagKey HTTP_STATUS_CODE = new IntegerTagKey("http.status_code");
    public static final StringTagKey HTTP_METHOD = new StringTagKey("http.method");
    /**
     * PEER_SERVICE and DB_TYPE are declared without an initializer, so Java requires the static
     * block to assign each of them exactly once. Reordering that block is harmless, but skipping
     * either assignment fails compilation.
     */
    public static final StringTagKey PEER_SERVICE;
    public static final StringTagKey DB_TYPE;

    // the remaining tags are created but not kept
    static {
        new Ipv4TagKey("peer.ipv4");
        new StringTagKey("peer.ipv6");
        PEER_SERVICE = new StringTagKey("peer.service");
        new StringTagKey("peer.hostname");
        new IntegerTagKey("peer.port");
        new IntegerTagKey("sampling.priority");
        new StringTagKey("span.kind");
        new StringTagKey("component");
        new BooleanTagKey("error");
        DB_TYPE = new StringTagKey("db.type");
        new StringTagKey("db.instance");
        new StringTagKey("db.user");
        new StringTagKey("db.statement");
        new StringTagKey("message_bus.destination");
    }
}
