/*
 * Declares the callbacks a booster detail screen offers: detail display, description text, one
 * booster, closing and hiding loading.
 */
package booster;

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;

import app.base.BasePresenter;

public interface BoosterDetailView extends BasePresenter {
    void showBoosterDetails();

    void showDescription(String content);

    void showBooster(Booster booster);

    void close();

    void hideLoading();
}
