/*
 * Presenter contract extending BasePresenter, with calls for switch state, loading, content and
 * empty states, success or error, refresh, enabling and balance.
 */
package app.analysis.potential;

import java.math.BigDecimal;

import app.mvp.BasePresenter;

public interface OverviewView extends BasePresenter {
    void setSwitchChecked(boolean checked);

    void setLoading(boolean loading);

    void hideContent();

    void showEmptyState();

    void showSuccess();

    void showError();

    void refresh();

    void setEnabled(boolean enabled);

    void setBalance(BigDecimal balance);
}
