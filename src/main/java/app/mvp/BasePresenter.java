package app.mvp;

/**
 * Lifecycle hooks that a screen's presenter may take: stop when the screen stops, onDetach when its
 * view goes away. A presenter with nothing to release keeps the default.
 */
public interface BasePresenter {
    default void stop() {
    }

    default void onDetach() {
    }
}
