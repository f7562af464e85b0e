/*
 * Presenter contract for the booster screen: error text, one Booster, an empty state and
 * add-transfer clicks.
 */
package app.booster.presentation;

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;

import app.mvp.BasePresenter;

public interface BoosterView extends BasePresenter {

    void showError(String error);
    void showBooster(Booster booster);
    void showEmptyState();
    void onAddTransferClick();
}
