package hysa.confirmation;

import java.util.List;

import app.account.model.PelmeVoItem;

/**
 * Presenter of the HYSA conversion confirmation: given the APY and the converted accounts, it
 * shows which conversions succeeded and which failed, and retries the failed ones.
 */
public interface ConfirmationPresenter {

    void attachView(ConfirmationView view);

    void detachView();

    void initialize(String hysaAPY, List<PelmeVoItem> accounts);

    void refresh();

    String getTitle();

    void onTryAgainClicked();
}
