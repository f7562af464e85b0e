/*
 * Sets each of the six @Inject fields of TaskSelectorImpl individually, letting an injection
 * component or a test fill an instance field by field. This works because those fields are
 * package-private and both classes share the app.tasks3 package.
 */
package app.tasks3;

import android.content.res.Resources;

import com.dralevan.MobileBanking.utilities.SecurePreferences;

import app.status.resources.FeatureFlagChecker;
import cache.CacheManager;
import plaid.ZensaRioFlags;
import survey.SurveyFeatureChecker;

public final class TaskSelectorInjector {

    public static void injectFeatures(TaskSelectorImpl mi, SurveyFeatureChecker features) {
        mi.features = features;
    }

    public static void injectSessions(TaskSelectorImpl mi, CacheManager sessions) {
        mi.sessions = sessions;
    }

    public static void injectAccountInfo(TaskSelectorImpl mi, ZensaRioFlags accountInfo) {
        mi.accountInfo = accountInfo;
    }

    public static void injectResources(TaskSelectorImpl mi, Resources resources) {
        mi.resources = resources;
    }

    public static void injectPrefs(TaskSelectorImpl mi, SecurePreferences prefs) {
        mi.prefs = prefs;
    }

    public static void injectSettings(TaskSelectorImpl mi, FeatureFlagChecker settings) {
        mi.settings = settings;
    }

}
