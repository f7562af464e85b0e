/*
 * Decides whether the new ATM service is used. It returns true when the global FeatureManager
 * override or the injected manager's useNewLocationServices flag is on, and it reads both on every
 * call without caching.
 */
package zalrotec.domain

import com.dralevan.lib.featureflags.FeatureManager
import app.featureflags.MiscFeatureFlags
import featureflags2.FeatureFlagManager
import dispatchers.DispatcherProvider
import javax.inject.Inject

class AtmServiceToggle @Inject constructor(
  private val dispatcherProvider: DispatcherProvider,
  private val flagManager: FeatureFlagManager
) {

  fun isNewAtmServiceEnabled(): Boolean {
    // Both sources are always queried before combining the results.
    val darklyOverrideUseNewATMService = FeatureManager.isDarklyOverrideUseNewATMService()
    val useNewLocationServices = flagManager.isFlagEnabled(flag = MiscFeatureFlags.INSTANCE.useNewLocationServices)

    // Either source alone turns the service on. It is off only when both are false.
    return darklyOverrideUseNewATMService || useNewLocationServices
  }
}
