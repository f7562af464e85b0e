package torvador

import android.app.Application
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.scripting.torvador.ScriptExecutor
import com.brabelia.mobilesdk.scripting.torvador.rhino.RhinoExecutor
import com.brabelia.mobilesdk.torvador.EngineModule
import com.brabelia.mobilesdk.torvador.data.SurveyDataProvider
import com.brabelia.mobilesdk.utils.ServiceLocator
import app.survey.provider.SurveyDataRepository

/**
 * This module extends [ServiceLocator] to provide the services used by the survey engine.
 */
internal class RhinoEngineModule : ServiceLocator(), EngineModule {

    /**
     * Looks up the services registered in [initialize].
     */
    override val scriptExecutor: ScriptExecutor
        get() = get(ScriptExecutor::class.java)

    /**
     * Both getters return only what initialize() registered; calling them before initialize()
     * depends on how ServiceLocator handles a missing key.
     */
    override val surveyDataProvider: SurveyDataProvider
        get() = get(SurveyDataProvider::class.java)

    /**
     * Registers EngineModule services.
     */
    override fun initialize(application: Application, setup: BrabeliaSDK.Setup) {
        // use the Rhino implementation of the Script Executor
        register(ScriptExecutor::class.java, RhinoExecutor())
        // use the survey data repository as data provider
        register(SurveyDataProvider::class.java, SurveyDataRepository())
    }
}
