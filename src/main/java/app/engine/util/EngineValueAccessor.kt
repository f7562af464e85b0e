/*
 * Reads and writes respondent values on a session, refusing writes to identifier fields.
 */
package app.engine.util

import com.brabelia.mobilesdk.torvador.ResponseIdField
import app.database.error.ExpressionArgumentException
import torvador.SurveySession

object EngineValueAccessor {

    fun getValue(engineContext: SurveySession, id: String): String? {
        return engineContext.respondent.getValue(id)
    }

    fun setValue(engineContext: SurveySession, id: String, value: String) {
        // Only the comparison uses the lowercased id; the write below keeps the id as given.
        val lower: String = id.lowercase()
        // Identifier fields of the respondent must not be overwritten
        if (lower == ResponseIdField.RESP_ID.value ||
                lower == ResponseIdField.SID.value ||
                lower == ResponseIdField.ROW_GUID.value) {
            // Throws before any write, so the respondent stays unchanged.
            throw ExpressionArgumentException("Respondent value is not accessible: $id")
        }
        engineContext.respondent.setValue(id, value)
    }

    fun getSdkName(): String {
        return "SDK"
    }

}
