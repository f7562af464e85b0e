/*
 * Receives a completed WebServiceResponse together with one string supplied by the caller.
 */
package network;

public interface ResponseCallback {
    void onResponse(WebServiceResponse response, String status);
}
