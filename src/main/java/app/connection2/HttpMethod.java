/*
 * HTTP request methods that ApiClient callers pass through to WebService.
 */
package app.connection2;

public enum HttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    PATCH,
    DELETE,
    OPTIONS,
    TRACE
}
