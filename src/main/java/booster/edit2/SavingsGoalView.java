/*
 * BasePresenter contract for showing balance and goal amounts, empty or content states, and
 * changes to progress and loading.
 */
package booster.edit2;

import java.math.BigDecimal;

import app.base.BasePresenter;

public interface SavingsGoalView extends BasePresenter{

    void showBalance(BigDecimal balance);
    void showGoal(BigDecimal goal);
    void showEmpty();
    void showProgress();
    void hideLoading();

    void showContent();

    void hideProgress();
}
