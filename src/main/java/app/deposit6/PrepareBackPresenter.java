package app.deposit6;

/**
 * Presenter contract of the screen that prepares the capture of the check's back.
 */
public interface PrepareBackPresenter {

    /**
     * The user pressed continue on the screen.
     */
    void onContinue();
}
