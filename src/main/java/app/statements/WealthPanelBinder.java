/*
 * Static setter that injects the wealth management check into a tax forms presenter by writing
 * that presenter's field directly.
 */
package app.statements;

import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

public final class WealthPanelBinder {
    public static void setWealthManagementEnabled(StatementsTaxFormsPresenter instance, IsWealthManagementEnabled wealthManagementEnabled) {
        instance.isWealthManagementEnabled = wealthManagementEnabled;
    }
}
