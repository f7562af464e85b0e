package app.network.proto;

import com.google.protobuf.Internal;

/**
 * HTTP methods of a network request.
 */
public enum HttpMethod implements Internal.EnumLite {
    GET(0),
    HEAD(1),
    POST(2),
    PUT(3),
    DELETE(4),
    CONNECT(5),
    OPTIONS(6),
    TRACE(7),
    PATCH(8),
    UNRECOGNIZED(-1),
    ;

    private final int number;

    /**
     * The HTTP GET method requests a representation of the specified
     * resource. Requests using GET should only retrieve data.
     */
    public static final int GET_VALUE = 0;
    /**
     * The HTTP HEAD method asks for a response identical to a GET request,
     * but without the response body.
     */
    public static final int HEAD_VALUE = 1;
    /**
     * The HTTP POST method is used to submit an entity to the specified resource,
     * often causing a change in state or side effects on the server.
     */
    public static final int POST_VALUE = 2;
    /**
     * The HTTP PUT method replaces all current representations of the target
     * resource with the request payload.
     */
    public static final int PUT_VALUE = 3;
    /**
     * The HTTP DELETE method deletes the specified resource.
     */
    public static final int DELETE_VALUE = 4;
    /**
     * The HTTP CONNECT method establishes a tunnel to the server identified by the
     * target resource.
     */
    public static final int CONNECT_VALUE = 5;
    /**
     * The HTTP OPTIONS method is used to describe the communication options for the
     * target resource.
     */
    public static final int OPTIONS_VALUE = 6;
    /**
     * The HTTP TRACE method performs a message loop-back test along the path to the
     * target resource.
     */
    public static final int TRACE_VALUE = 7;
    /**
     * The HTTP PATCH method is used to apply partial modifications to a resource.
     */
    public static final int PATCH_VALUE = 8;


    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static HttpMethod valueOf(int value) {
        return forNumber(value);
    }

    public static HttpMethod forNumber(int value) {
        switch (value) {
            case 0: return GET;
            case 1: return HEAD;
            case 2: return POST;
            case 3: return PUT;
            case 4: return DELETE;
            case 5: return CONNECT;
            case 6: return OPTIONS;
            case 7: return TRACE;
            case 8: return PATCH;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<HttpMethod>
    internalGetValueMap() {
        return valueMap;
    }
    private static final Internal.EnumLiteMap<
            HttpMethod> valueMap =
            new Internal.EnumLiteMap<HttpMethod>() {
                @Override
                public HttpMethod findValueByNumber(int number) {
                    return HttpMethod.forNumber(number);
                }
            };

    public static Internal.EnumVerifier internalGetVerifier() {
        return HttpMethodVerifier.verifier;
    }

    private static final class HttpMethodVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier verifier = new HttpMethodVerifier();

        @Override
        public boolean isInRange(int number) {
            return HttpMethod.forNumber(number) != null;
        }
    }

    private HttpMethod(int value) {
        this.number = value;
    }
}
