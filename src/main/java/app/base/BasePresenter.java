package app.base;

/**
 * A screen's presenter. Its screen tells it when it goes away: detach() (onDestroy(),
 * onStop(), detachView(), release() and dispose() come to the same) ends the work that would still report to the screen.
 */
public interface BasePresenter {

    default void detach() {
    }

    default void onDestroy() {
        detach();
    }

    default void detachView() {
        detach();
    }

    default void release() {
        detach();
    }

    default void onStop() {
        detach();
    }

    default void dispose() {
        detach();
    }
}
