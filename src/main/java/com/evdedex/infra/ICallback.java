package com.evdedex.infra;

/**
 * The outcome of an asynchronous call of the messaging SDK: a result or an error.
 */
public interface ICallback<T, E> {

    void onSuccess(T result);

    void onError(E error);
}
