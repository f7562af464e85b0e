package app.survey.mapping

import app.database.error.ExpressionMessageException
import app.survey.actions.JumpToSectionInfo
import torvador.SurveySession
import app.survey.state.ActionRegistry
import app.survey.state.StateContext
import com.brabelia.mobilesdk.torvador.LoopBoundary
import com.brabelia.mobilesdk.torvador.LoopType
import com.brabelia.mobilesdk.torvador.ProcedureOpCode

internal class SectionAction : StateAction<JumpToSectionInfo>()
{
    private fun jumpToSectionByName(
        engineContext: SurveySession,
        stateContext: StateContext,
        sectionName: String,
        index: Int,
        boundary: LoopBoundary,
        loopType: LoopType,
        currentPageId: String)
    {
        // Tell the loop controller we are about to jump to a section
        engineContext.variableStore.push(index, boundary, loopType, currentPageId)

        // Jump to the section with the given name
        if (engineContext.surveyState.sections.any { it.name == sectionName })
        {
            for (section in engineContext.surveyState.sections)
            {
                if (section.name == sectionName)
                {
                    // The S_JMP runner must be a SectionJumpAction; any other registered type
                    // throws instead of jumping.
                    val sectionAction = ActionRegistry[ProcedureOpCode.S_JMP] as? SectionJumpAction
                        ?: throw ExpressionMessageException("Cannot cast action runner: Type=${ProcedureOpCode.S_JMP}, Cast=${SectionJumpAction::class}")
                    // The -1 is passed as the last argument whenever the jump comes by section
                    // name.
                    sectionAction.jumpToSection(engineContext, stateContext, section.id, -1)
                    break
                }
            }
        }
        else
            throw ExpressionMessageException("Cannot find section for name: $sectionName")
    }

    override fun execute(engineContext: SurveySession, stateContext: StateContext, info: JumpToSectionInfo)
    {
        // Jump to the section, and tell the loop controller where we were coming from
        jumpToSectionByName(
            engineContext,
            stateContext,
            info.sectionName,
            info.index,
            info.boundary,
            if (stateContext.isDynamic()) LoopType.DYNAMIC else LoopType.NORMAL,
            engineContext.progress.getLoopPath())
    }
}
