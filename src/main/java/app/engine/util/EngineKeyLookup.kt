/*
 * Reads a stored value by key from a session's custom data.
 */
package app.engine.util

import torvador.SurveySession

object EngineKeyLookup {

    fun lookupValue(engineContext: SurveySession, key: String): String? {
        return engineContext.customData.getStoredValue(key)
    }

}
