package api;

/**
 * Failure callback of a service call that reports no error detail.
 */
public interface ApiCallback {
    void onServiceError();
}
