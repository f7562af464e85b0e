package promise;

/**
 * Receives the outcome of a {@link Promise}: its value, or the error it was rejected with.
 */
public interface ResultCallback<T, E> {
    void onComplete(T result);

    void onReject(E error);
}
