package app.survey3

import com.brabelia.mobilesdk.database.externals.SurveyLanguage
import com.brabelia.mobilesdk.torvador.r_2
import com.brabelia.mobilesdk.torvador.s_2
import com.brabelia.mobilesdk.torvador.t_2
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped survey settings; -1 ids and empty strings are what a field gets when its key is
 * absent from the JSON, and each handling policy falls back to ABORT. Because constructor defaults
 * are not always applied by Gson, missing fields may still arrive as null or 0.
 */
class SurveySettings(
    @SerializedName("v")
    val schemaVersion: Int = -1,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("desc")
    val description: String = "",
    @SerializedName("companyId")
    val companyId: Int = -1,
    @SerializedName("defaultLangId")
    val defaultLangId: Int = -1,
    @SerializedName("langs")
    val languages: List<Analytics> = ArrayList(),
    @SerializedName("handleUndefinedPrecodes")
    val handlingUndefinedPrecodes: t_2 = t_2.ABORT,
    @SerializedName("handleInvalidNumericData")
    val handlingInvalidNumericData: r_2 = r_2.ABORT,
    @SerializedName("handleOversizedTexts")
    val handlingOversizedTexts: s_2 = s_2.ABORT
) {
    // The language whose id equals defaultLangId is flagged as the default one.
    fun toSurveyLanguages(): List<SurveyLanguage> =
        languages.map { lang ->
            SurveyLanguage(lang.id, lang.code, lang.name, lang.nativeName, lang.id == defaultLangId)
        }
}
