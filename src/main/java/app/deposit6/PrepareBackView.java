package app.deposit6;

/**
 * View contract used by {@link PrepareBackPresenter}.
 */
public interface PrepareBackView {

    /**
     * State of the skip switch on this screen.
     *
     * @return true if the switch is checked
     */
    boolean isChecked();
}
