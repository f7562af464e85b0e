/*
 * Protobuf lite message describing one API call for metrics: request id, status, headers, body,
 * url, count, HTTP method and duration, plus further string fields. Callers start with
 * newBuilder(). The builder begins on the registered default instance, and each public builder
 * setter calls copyOnWrite() before writing through a private setter on its own instance, so a
 * message already returned by build() keeps its values. The protobuf runtime reaches the class
 * through dynamicMethod, which creates instances and builders, lists the fields by name, and
 * returns the default instance and a lazily created parser.
 */
package app.network.proto;

import app.body.RequestBody2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

/**
 * This is a Metric message which holds data related to the api which is sent to the server
 */
public final class MetricMessage extends GeneratedMessageLite<
        MetricMessage, MetricMessage.MetricBuilder> implements MessageLiteOrBuilder {
    /**
     * String fields start empty rather than null, matching proto3 defaults. headers_ starts as an
     * empty map field that is copied before its first write, so a fresh instance never needs a
     * null check.
     */
    private MetricMessage() {
        reqId_ = "";
        url_ = "";
        headers_ = MapFieldLite.emptyMapField();
        release_ = "";
        browserUseragent_ = "";
        userName_ = "";
        userEmail_ = "";
        ip_ = "";
        operationName_ = "";
        operationType_ = "";
    }

    public static final int REQID_FIELD_NUMBER = 1;
    private String reqId_;


    private void setReqId(
            String value) {
        // Throws NullPointerException on a null value before the field changes, so reqId_ never
        // holds null.
        value.getClass();

        reqId_ = value;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>int32 status = 2;</code>
     * @param value The status to set.
     */
    private void setStatus(int value) {

        status_ = value;
    }


    public static final int HEADERS_FIELD_NUMBER = 3;
    /**
     * The holder class delays creating the map entry default until BUILD_MESSAGE_INFO first reads
     * it. The default tells the runtime that both key and value are strings, each defaulting to
     * empty.
     */
    private static final class MetricHeadersHolder {
        static final MapEntryLite<
                String, String> entryDefault =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }
    private MapFieldLite<
            String, String> headers_;
    private MapFieldLite<
            String, String> internalGetMutableHeaders() {
        // Copy on first write: a map that is not mutable is replaced by a mutable copy, so the map
        // the instance started with is never modified. Later calls find it mutable and skip the
        // copy.
        if (!headers_.isMutable()) {
            headers_ = headers_.mutableCopy();
        }
        return headers_;
    }

    /**
     * Exposes the mutable map as a plain Map for putAll. A key that is already present has its
     * value replaced.
     */
    private Map<String, String> mutableHeadersMap() {
        return internalGetMutableHeaders();
    }

    public static final int BODY_FIELD_NUMBER = 4;
    private RequestBody2 body_;
    /**
     * <code>.RequestBody body = 4;</code>
     */
    private void setBody(RequestBody2 value) {
        // Rejects a null body with NullPointerException instead of storing it.
        value.getClass();
        body_ = value;
    }


    public static final int URL_FIELD_NUMBER = 5;
    private String url_;
    /**
     * <code>string url = 5;</code>
     * @param value The url to set.
     */
    private void setUrl(
            String value) {
        value.getClass();

        url_ = value;
    }

    public static final int COUNT_FIELD_NUMBER = 6;
    private int count_;
    /**
     * <code>int32 count = 6;</code>
     * @param value The count to set.
     */
    private void setCount(int value) {

        count_ = value;
    }

    public static final int RELEASE_FIELD_NUMBER = 7;
    private String release_;


    public static final int BROWSERUSERAGENT_FIELD_NUMBER = 8;
    private String browserUseragent_;


    public static final int USERNAME_FIELD_NUMBER = 9;
    private String userName_;

    public static final int USEREMAIL_FIELD_NUMBER = 10;
    private String userEmail_;


    public static final int IP_FIELD_NUMBER = 11;
    private String ip_;

    public static final int METHOD_FIELD_NUMBER = 12;
    private int method_;

    /**
     * Http Method Type
     *
     * <code>.HttpMethod method = 12;</code>
     * @param value The method to set.
     */
    private void setMethod(HttpMethod value) {
        // Only the wire number is stored, so POST becomes 2. UNRECOGNIZED makes getNumber throw
        // IllegalArgumentException, and a null value throws NullPointerException, leaving method_
        // unchanged in both cases.
        method_ = value.getNumber();
    }



    public static final int DURATION_FIELD_NUMBER = 13;
    private double duration_;
    /**
     * <code>double duration = 13;</code>
     * @param value The duration to set.
     */
    private void setDuration(double value) {

        duration_ = value;
    }


    public static final int OPERATIONNAME_FIELD_NUMBER = 14;
    private String operationName_;


    public static final int OPERATIONTYPE_FIELD_NUMBER = 15;
    private String operationType_;


    /**
     * Goes through dynamicMethod(NEW_BUILDER), so each call returns a separate builder that starts
     * on DEFAULT_INSTANCE and copies it on its first write.
     */
    public static MetricMessage.MetricBuilder newBuilder() {
        return (MetricMessage.MetricBuilder)DEFAULT_INSTANCE.createBuilder();
    }


    public static final class MetricBuilder extends
            GeneratedMessageLite.Builder<
                    MetricMessage, MetricMessage.MetricBuilder> implements
            MessageLiteOrBuilder {
        /**
         * Because the builder starts on the shared default instance, every setter below must call
         * copyOnWrite() before touching instance, or it would modify DEFAULT_INSTANCE itself.
         */
        private MetricBuilder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>double duration = 13;</code>
         * @param value The duration to set.
         * @return This builder for chaining.
         */
        public MetricBuilder setDuration(double value) {
            // copyOnWrite() makes instance private to this builder, so messages built earlier are
            // not altered by this change.
            copyOnWrite();
            ((MetricMessage) instance).setDuration(value);
            return this;
        }

        /**
         * Http Method Type
         *
         * <code>.HttpMethod method = 12;</code>
         * @return This builder for chaining.
         */
        public MetricBuilder setMethod(HttpMethod value) {
            copyOnWrite();
            ((MetricMessage) instance).setMethod(value);
            return this;
        }


        /**
         * <code>string reqId = 1;</code>
         * @param value The reqId to set.
         * @return This builder for chaining.
         */
        public MetricBuilder setReqId(String value) {
            copyOnWrite();
            ((MetricMessage) instance).setReqId(value);
            return this;
        }

        /**
         * <code>int32 status = 2;</code>
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public MetricBuilder setStatus(int value) {
            copyOnWrite();
            ((MetricMessage) instance).setStatus(value);
            return this;
        }

        /**
         * <code>string url = 5;</code>
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public MetricBuilder setUrl(
                String value) {
            copyOnWrite();
            ((MetricMessage) instance).setUrl(value);
            return this;
        }

        public MetricBuilder putAllHeaders(
                Map<String, String> values) {
            // Headers are merged, not replaced. For example, putting {a:1} and then {a:2, b:3}
            // leaves a:2 and b:3.
            copyOnWrite();
            ((MetricMessage) instance).mutableHeadersMap().putAll(values);
            return this;
        }

        /**
         * <code>.RequestBody body = 4;</code>
         */
        public MetricBuilder setBody(RequestBody2 value) {
            copyOnWrite();
            ((MetricMessage) instance).setBody(value);
            return this;
        }
        /**
         * <code>.RequestBody body = 4;</code>
         */
        public MetricBuilder setBody(
                RequestBody2.RequestBodyBuilder builderForValue) {
            // build() takes a snapshot of the nested builder at this moment; later changes to that
            // builder do not reach this message.
            copyOnWrite();
            ((MetricMessage) instance).setBody(builderForValue.build());
            return this;
        }

        public MetricBuilder setCount(int value) {
            copyOnWrite();
            ((MetricMessage) instance).setCount(value);
            return this;
        }
    }
    /**
     * Single entry point the protobuf lite runtime uses for instances, builders, field info, the
     * default instance and the parser. Any request not handled in the switch falls out of it and
     * throws UnsupportedOperationException.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MetricMessage();
            }
            case NEW_BUILDER: {
                return new MetricBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // The names must match the private fields exactly, since the runtime looks the
                // fields up by these names. The map entry default follows headers_ to describe
                // that map's key and value types.
                Object[] objects = new Object[] {
                        "reqId_",
                        "status_",
                        "headers_",
                        MetricHeadersHolder.entryDefault,
                        "body_",
                        "url_",
                        "count_",
                        "release_",
                        "browserUseragent_",
                        "userName_",
                        "userEmail_",
                        "ip_",
                        "method_",
                        "duration_",
                        "operationName_",
                        "operationType_",
                };

                String info = "";

                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is read once without the lock and then rechecked
                // under the class lock, so only one parser is ever created and published.
                Parser<MetricMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (MetricMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, because no required-field check is
                // made. SET_MEMOIZED_IS_INITIALIZED therefore has nothing to record and returns
                // null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final MetricMessage DEFAULT_INSTANCE;
    static {
        // The default instance is registered so the runtime can find it by class. This must finish
        // before newBuilder() or parsing is used, since both start from DEFAULT_INSTANCE.
        MetricMessage defaultInstance = new MetricMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                MetricMessage.class, defaultInstance);
    }

    /**
     * volatile, so a parser stored under the lock is fully visible to threads that read it without
     * the lock.
     */
    private static volatile Parser<MetricMessage> PARSER;
}
