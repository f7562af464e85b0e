/*
 * Presenter for the screen shown before the back of a check is captured. On continue, it writes
 * the view's switch state to the deposit repository and then calls showCaptureSide(false) on the
 * deposit view.
 */
package app.deposit6;

import deposit.DepositRepository;
import deposit.DepositView;

public class DefaultPrepareBackPresenter implements PrepareBackPresenter {

    private final PrepareBackView view;
    private final DepositRepository checkSettings;
    private final DepositView tracker;

    /**
     * Package-private, so instances are created through the module's providePresenter.
     */
    DefaultPrepareBackPresenter(PrepareBackView view,
                                DepositRepository checkSettings,
                                DepositView tracker)
    {
        this.view = view;
        this.checkSettings = checkSettings;
        this.tracker = tracker;
    }

    @Override
    public void onContinue() {
        // The switch state is read only when continue is pressed, so earlier toggles have no
        // effect until then.
        boolean checked = view.isChecked();

        this.checkSettings.setCaptureEnabled(checked);
        tracker.showCaptureSide(false);
    }
}
