/*
 * Keeps a single process-wide provider, built from an EngineModule, that creates SurveySession
 * objects sharing that module. install must run before requireInstance, and a later install
 * replaces the provider.
 */
package torvador

import com.brabelia.mobilesdk.torvador.EngineModule
import app.device2.Log2

/**
 * Provider of engine session instances.
 */
internal class EngineContextProvider(private val torvaDor: EngineModule) {

    fun createSession(): SurveySession {
        return SurveySession(torvaDor)
    }

    companion object {
        private var instance: EngineContextProvider? = null

        /**
         * Installs engine modules.
         */
        fun install(
            module: EngineModule
        ) {
            instance = EngineContextProvider(module)
        }

        fun requireInstance(): EngineContextProvider {
            if (instance == null) {
                Log2.fail("EngineContextProvider is not configured. Please configure.")
            }

            return instance!!
        }
    }
}
