package deps;

import android.app.Application;

import app.user.UserRoleProvider;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

/**
 * What the feature-flag graph reads from the root component: the flag store lives in the
 * application's preferences, the remote source in the secure preferences, the defaults follow the
 * user's role.
 */
public interface FeatureDependencies {
    Application featureFlagStorage();

    SecurePreferences featureFlagRemoteSource();

    UserRoleProvider featureFlagDefaults();
}
