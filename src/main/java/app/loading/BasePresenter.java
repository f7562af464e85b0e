/*
 * Presenter contract with a single retry hook that a view can trigger.
 */
package app.loading;

public interface BasePresenter {
    void retry();
}
