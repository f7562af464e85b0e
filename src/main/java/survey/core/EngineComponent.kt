/*
 * Holds the survey session; attachEngine must run before engineContext is read.
 */
package survey.core

import torvador.SurveySession

open class EngineComponent {

    lateinit var engineContext: SurveySession

    open fun attachEngine(engineContext: SurveySession) {
        this.engineContext = engineContext
    }
}
