/*
 * Writes dependencies into LanmeRiaEditFragment fields: setRepository stores the SavingsNavigator
 * in navigator, and setView stores the SavingsGoalView in presenter.
 */
package booster.edit2;

import app.navigation.SavingsNavigator;

/**
 * Field injectors for {@link LanmeRiaEditFragment}.
 */
public final class GoalInjector {

    public static void setRepository(LanmeRiaEditFragment instance, SavingsNavigator router) {
        instance.navigator = router;
    }

    public static void setView(LanmeRiaEditFragment instance, SavingsGoalView presenter) {
        instance.presenter = presenter;
    }
}
