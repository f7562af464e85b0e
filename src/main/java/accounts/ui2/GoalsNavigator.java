/*
 * Presenter contract that adds opening a goal by name and id.
 */
package accounts.ui2;

import app.base.BasePresenter;

public interface GoalsNavigator extends BasePresenter {
    void openGoal(String goalName, String savingGoalId);
}
