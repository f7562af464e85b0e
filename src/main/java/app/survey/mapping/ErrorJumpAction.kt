package app.survey.mapping

import app.device2.Log
import app.survey.actions.ErrorJumpInfo
import torvador.SurveySession
import app.survey.state.StateContext

internal class ErrorJumpAction : StateAction<ErrorJumpInfo>()
{
    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: ErrorJumpInfo)
    {
        val logger = Log.logger

        logger.logInfo("ErrJmpAction ( state=${info.state} )")
        // Check if any error have been applied to the list
        if (engineContext.navigation.hasErrors)
        {
            // Jump to the target state if errors exist
            logger.logIndented("ErrorJump ( state=${info.state} )", 1)
            stateContext.jumpTo(info.state)
        }
        else
        {
            logger.logIndented("ErrorJump ( ErrorFlag=false )", 1)
        }
    }
}
