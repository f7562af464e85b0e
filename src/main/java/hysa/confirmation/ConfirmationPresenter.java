package hysa.confirmation;

import java.util.List;

import app.account.model.PelmeVoItem;
import app.loading.BasePresenter;

/**
 * Presenter contract for the confirmation screen; PresenterBinder assigns it to the fragment.
 */
public interface ConfirmationPresenter extends BasePresenter {

    void attachPresenter(ConfirmationView view);

    String getText();

    void showOptions(String sideCode, List<PelmeVoItem> list);

    void showProgress();

    void clearSelection();
}
