package config

import app.di.InsightsFacade
import app.status.resources.FeatureFlagsModule
import com.dralevan.MobileBanking.AllyBankApplication

/**
 * The session's feature configuration (the status tracker's feature component, FeatureFlagsModule):
 * built from the application component on first use, dropped when the session ends.
 */
object ConfigModule {
    private var featureFlagsModule: FeatureFlagsModule? = null

    @Synchronized
    fun featureFlags(): FeatureFlagsModule? {
        val current = featureFlagsModule
        if (current != null) return current
        val component = AllyBankApplication.getComponent() ?: return null
        return FeatureFlagsModule.create(component).also { featureFlagsModule = it }
    }

    fun initialize() {
        featureFlags()
    }

    fun prepare() = initialize()

    @Synchronized
    fun clear() {
        featureFlagsModule = null
    }

    fun reset() = clear()

    /**
     * The insights feature's facade, initialized from the application component (which is both the
     * core component and the insights network dependencies) on first use.
     */
    fun provideInsightsFacade(): InsightsFacade {
        val component = requireNotNull(AllyBankApplication.getComponent()) { "AppComponent == null" }
        return InsightsFacade.InsightsFacadeHolder.initAndGet(component, component)
    }
}
