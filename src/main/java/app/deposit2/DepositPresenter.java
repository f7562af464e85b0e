/*
 * Handles the proceed action on the check-front preparation screen by reading the skip switch from
 * the view and passing it on to the repository and the capture target.
 */
package app.deposit2;

import deposit.DepositRepository;

public class DepositPresenter implements DepositActions {

    private final DepositView view;
    private final DepositRepository interactor;
    private final deposit.DepositView dataSaver;

    DepositPresenter(DepositView view, DepositRepository interactor,deposit.DepositView dataSaver) {
        this.view = view;
        this.interactor = interactor;
        this.dataSaver = dataSaver;
    }

    @Override
    public void onProceed() {
        // The switch is read when proceeding, so the view must still have its layout;
        // setFlashEnabled receives it before showCaptureSide(true) runs.
        boolean isChecked = view.isSkipNextTimeChecked();
        interactor.setFlashEnabled(isChecked);
        dataSaver.showCaptureSide(true);
    }
}
