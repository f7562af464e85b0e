package app.survey.mapping

import torvador.SurveySession
import app.survey.state.StateContext
import app.survey3.SurveyTypeHolder
import com.brabelia.mobilesdk.torvador.runner.stateaction.StateActionRunner

/**
 * Base for typed actions: the runner interface hands over a general SurveyTypeHolder, and each
 * subclass receives its own payload type.
 */
internal abstract class StateAction<Info : SurveyTypeHolder> : StateActionRunner
{
    /** Abstract method for executing the action. Requires [engineContext] for specific engine control, and [stateContext] for state control */
    abstract fun execute(engineContext: SurveySession, stateContext: StateContext, info: Info)

    /** Implements [StateActionRunner.run] by casting [info] to [Info] and passing it on to [execute] */
    override fun run(context: SurveySession, stateContext: StateContext, info: SurveyTypeHolder)
    {
        // Pass the payload as the defined type Info to the action
        execute(context, stateContext, info as Info)
    }
}
