package zelle.confirmation;

import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation;

/**
 * Callbacks the confirmation screen sends to its presenter.
 */
public interface ConfirmationPresenter {
    void onRequestConfirmed(RequestConfirmation req, boolean in, int pos);

    void onConfirm();

    void onReject();

    void onRetry();

    void onDismiss();
}
