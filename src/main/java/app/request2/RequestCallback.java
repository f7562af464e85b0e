/*
 * Receives a request's result string, an error with code, message and context, or a timeout.
 */
package app.request2;

public interface RequestCallback
{

    void onResult(String result);

    void onError(String errorCode, String errorMessage, String context);

    void onPublishTimeout(String brandId, String extra, String conversationId);

    void onRequestTimeout(String brandId);
}
