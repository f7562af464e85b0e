package app.galrotia

import app.featureflags.MiscFeatureFlags
import com.dralevan.lib.featureflags.FeatureManager
import dispatchers.DispatcherProvider
import featureflags2.FeatureFlagManager
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Use case to determine if round ups is limited to internal accounts,
 * that is when neither external accounts flag is enabled.
 * Both flags are always read; the flag manager is queried off the calling thread.
 */
class RupInternalAccountsOnlyUseCase @Inject constructor(
    private val flagManager: FeatureFlagManager,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * "and" does not short-circuit, so the flag manager is queried on the IO dispatcher even when
     * the first flag is enabled. The result is true only when both flags are off.
     */
    suspend operator fun invoke() = !FeatureManager.isDarklyFlagZalveNixExternalAccountsEnabled() and
        withContext(dispatcherProvider.io) {
            flagManager.isFlagEnabled(MiscFeatureFlags.StkBoosterFlags.INSTANCE.stkRupExternalAccounts)
        }.not()

    /** True when round-ups must hide external (ZalveNix) accounts, as invoke answers. */
    suspend fun shouldHideZalveNix(): Boolean = invoke()
}
