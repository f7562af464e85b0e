package app.base;

/**
 * A screen that a {@link BasePresenter} drives.
 */
public interface BaseView {
}
