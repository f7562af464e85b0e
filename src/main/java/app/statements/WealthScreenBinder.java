/*
 * Static setter that injects the wealth management check into a by-year statements presenter by
 * writing that presenter's field directly.
 */
package app.statements;

import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

public final class WealthScreenBinder {
    public static void setWealthManagementEnabled(StatementsByYearPresenter instance, IsWealthManagementEnabled wealthManagementEnabled) {
        instance.isWealthManagementEnabled = wealthManagementEnabled;
    }
}
