package app.engine.util

import com.brabelia.mobilesdk.torvador.c0_2
import app.database.error.ExpressionArgumentException
import torvador.SurveySession

object EngineValueAccessor {

    fun getValue(engineContext: SurveySession, id: String): String? {
        return engineContext.respondent.getValue(id)
    }

    fun setValue(engineContext: SurveySession, id: String, value: String) {
        // The lowercased id is used only for the check, while the id as given is what gets stored.
        val lower: String = id.toLowerCase()
        // Identifier fields of the respondent must not be overwritten
        if (lower == c0_2.RESP_ID.a() ||
                lower == c0_2.SID.a() ||
                lower == c0_2.ROW_GUID.a()) {
            // Rejected ids leave the respondent unchanged.
            throw ExpressionArgumentException("Respondent value is not accessible: $id")
        }
        engineContext.respondent.setValue(id, value)
    }

    fun getSdkName(): String {
        return "SDK"
    }

}
