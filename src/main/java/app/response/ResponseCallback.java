/*
 * Reports either a parsed relative-path response or an error message.
 */
package app.response;

public interface ResponseCallback {
    void onSuccess(RelativePathResponse response);
    void onFailure(String errorMsg);
}
