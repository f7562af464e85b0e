/*
 * Protobuf lite message for one outgoing network request: request id, url, headers, body and HTTP
 * method, plus referrer, mode and credentials strings. newBuilder() hands out a builder that
 * starts on the registered default instance. Each builder setter calls copyOnWrite() and then
 * writes through a private setter, so messages already built stay unchanged. dynamicMethod answers
 * the runtime's requests for new instances and builders, for field info listed by name, for the
 * default instance, and for a parser created on first use.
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
 * This is a basic network request we wan to perform.
 */
public final class RequestMessage extends GeneratedMessageLite<
        RequestMessage, RequestMessage.RequestBuilder> implements MessageLiteOrBuilder {
    /**
     * Strings start as empty values and headers as an empty map field, so readers of an unset
     * field see proto3 defaults instead of null.
     */
    private RequestMessage() {
        reqId_ = "";
        url_ = "";
        headers_ = MapFieldLite.emptyMapField();
        referrer_ = "";
        mode_ = "";
        credentials_ = "";
    }

    public static final int REQID_FIELD_NUMBER = 1;
    private String reqId_;

    private void setReqId(
            String value) {
        // Null check: a null id throws NullPointerException and reqId_ keeps its previous value.
        value.getClass();

        reqId_ = value;
    }

    public static final int URL_FIELD_NUMBER = 2;
    private String url_;

    private void setUrl(
            String value) {
        // Throws NullPointerException on null, so url_ is always a non-null string.
        value.getClass();

        url_ = value;
    }

    public static final int HEADERS_FIELD_NUMBER = 3;
    /**
     * Holder idiom: the map entry default is built only when BUILD_MESSAGE_INFO first reads it,
     * and it declares string keys and string values with empty defaults.
     */
    private static final class RequestHeadersHolder {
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
        // Before any header write, a non-mutable map is swapped for a mutable copy; the copy
        // happens once, and later writes reuse it.
        if (!headers_.isMutable()) {
            headers_ = headers_.mutableCopy();
        }
        return headers_;
    }

    /**
     * Returns the mutable map typed as Map for putAll, so an incoming key overwrites an existing
     * one.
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
        // A null body is rejected with NullPointerException rather than stored.
        value.getClass();
        body_ = value;
    }

    public static final int METHOD_FIELD_NUMBER = 5;
    private int method_;
    /**
     * <code>.HttpMethod method = 5;</code>
     * @param value The method to set.
     */
    private void setMethod(HttpMethod value) {
        // Stores the enum's wire number, so PUT is kept as 3. UNRECOGNIZED throws
        // IllegalArgumentException from getNumber, and the field is left unchanged.
        method_ = value.getNumber();
    }

    public static final int REFERRER_FIELD_NUMBER = 6;
    private String referrer_;


    public static final int MODE_FIELD_NUMBER = 7;
    private String mode_;


    public static final int CREDENTIALS_FIELD_NUMBER = 8;
    private String credentials_;


    /**
     * Each call yields a fresh builder created through dynamicMethod(NEW_BUILDER) over
     * DEFAULT_INSTANCE.
     */
    public static RequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class RequestBuilder extends
            GeneratedMessageLite.Builder<
                    RequestMessage, RequestBuilder> implements
            MessageLiteOrBuilder {
        /**
         * The builder begins on the shared default instance, which is why every setter calls
         * copyOnWrite() first.
         */
        private RequestBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string reqId = 1;</code>
         * @param value The reqId to set.
         * @return This builder for chaining.
         */
        public RequestBuilder setReqId(
                String value) {
            // copyOnWrite() gives this builder its own instance before the write, so earlier built
            // messages and the default are untouched.
            copyOnWrite();
            ((RequestMessage) instance).setReqId(value);
            return this;
        }

        /**
         * <code>string url = 2;</code>
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public RequestBuilder setUrl(
                String value) {
            copyOnWrite();
            ((RequestMessage) instance).setUrl(value);
            return this;
        }


        public RequestBuilder putAllHeaders(
                Map<String, String> values) {
            // Adds to any headers already set instead of clearing them first. Given {a:1}, adding
            // {a:2} results in a:2.
            copyOnWrite();
            ((RequestMessage) instance).mutableHeadersMap().putAll(values);
            return this;
        }

        /**
         * <code>.RequestBody body = 4;</code>
         */
        public RequestBuilder setBody(
                RequestBody2 value) {
            copyOnWrite();
            ((RequestMessage) instance).setBody(value);
            return this;
        }

        /**
         * <code>.RequestBody body = 4;</code>
         */
        public RequestBuilder setBody(
                RequestBody2.RequestBodyBuilder builderForValue) {
            // The nested builder is built right away, so edits made to it afterwards are not seen
            // by this request.
            copyOnWrite();
            ((RequestMessage) instance).setBody(builderForValue.build());
            return this;
        }

        /**
         * <code>.HttpMethod method = 5;</code>
         * @param value The method to set.
         * @return This builder for chaining.
         */
        public RequestBuilder setMethod(HttpMethod value) {
            // Passing UNRECOGNIZED throws from getNumber after copyOnWrite() has run, so the
            // builder is left with a private copy but no change to the method.
            copyOnWrite();
            ((RequestMessage) instance).setMethod(value);
            return this;
        }
    }
    /**
     * Dispatches the protobuf lite runtime's internal requests. Any case not listed throws
     * UnsupportedOperationException.
     */
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RequestMessage();
            }
            case NEW_BUILDER: {
                return new RequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // Each entry names a private field as written in this class, because the runtime
                // resolves the fields by these names. The map entry default sits right after
                // headers_.
                Object[] objects = new Object[] {
                        "reqId_",
                        "url_",
                        "headers_",
                        RequestHeadersHolder.entryDefault,
                        "body_",
                        "method_",
                        "referrer_",
                        "mode_",
                        "credentials_",
                };

                java.lang.String info = "";
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Lazy, thread-safe creation: an unlocked read of the volatile PARSER, then a
                // recheck under the class lock, so one shared parser is built.
                Parser<RequestMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RequestMessage.class) {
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
            // Always answers initialized, since no required-field check is done; the matching SET
            // case stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final RequestMessage DEFAULT_INSTANCE;
    static {
        // Creates and registers the default instance when the class loads, before any builder or
        // parser can use it.
        RequestMessage defaultInstance = new RequestMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RequestMessage.class, defaultInstance);
    }

    /**
     * volatile so the double-checked read in GET_PARSER sees a fully constructed parser.
     */
    private static volatile Parser<RequestMessage> PARSER;
}
