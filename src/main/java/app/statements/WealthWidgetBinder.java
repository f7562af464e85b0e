/*
 * Static setters that inject a profile loader, the wealth management check and Android resources
 * into a settings presenter by writing its fields directly. Each call replaces the previous value.
 */
package app.statements;

import android.content.res.Resources;

import app.profile.data.ProfileLoader;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

public final class WealthWidgetBinder {
    public static void setAnalytics(StatementsSettingsPresenter instance, ProfileLoader customerInfoRepository) {
        // The given profile loader is stored in the presenter's customer info field.
        instance.customerInfoRepository = customerInfoRepository;
    }

    public static void setWealthManagementEnabled(StatementsSettingsPresenter instance, IsWealthManagementEnabled wealthManagementEnabled) {
        instance.isWealthManagementEnabled = wealthManagementEnabled;
    }

    public static void setResources(StatementsSettingsPresenter instance, Resources res) {
        instance.resources = res;
    }
}
