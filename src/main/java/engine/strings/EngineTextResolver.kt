/*
 * Reads a survey session's no-response text, either at its start page index or at a given index.
 */
package engine.strings

import torvador.SurveySession

object EngineTextResolver {

    fun resolve(engineContext: SurveySession): String {
        return engineContext.scriptState.getNoResponseText(engineContext.startPageIndex)
    }

    fun resolveAt(engineContext: SurveySession, index: Int): String {
        return engineContext.scriptState.getNoResponseText(index)
    }
}
