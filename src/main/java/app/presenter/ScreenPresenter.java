package app.presenter;

/**
 * A screen presenter that AppComponent names as an inject target; it has no injected members.
 */
public class ScreenPresenter {
}
