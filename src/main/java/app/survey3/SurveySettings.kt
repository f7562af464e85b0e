/*
 * Gson model of survey-wide settings: versions, ids, languages and how undefined precodes, invalid
 * numbers and oversized texts are handled, each defaulting to ABORT. toSurveyLanguages maps each
 * language to a SurveyLanguage. For example, with defaultLangId 2 and languages 1 and 2, only
 * language 2 is flagged. With the default -1, no language is flagged unless one has id -1.
 */
package app.survey3

import com.brabelia.mobilesdk.database.externals.SurveyLanguage
import com.brabelia.mobilesdk.torvador.AbortPolicy
import com.brabelia.mobilesdk.torvador.TruncationPolicy
import com.brabelia.mobilesdk.torvador.StoragePolicy
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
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
    val handlingUndefinedPrecodes: StoragePolicy = StoragePolicy.ABORT,
    @SerializedName("handleInvalidNumericData")
    val handlingInvalidNumericData: AbortPolicy = AbortPolicy.ABORT,
    @SerializedName("handleOversizedTexts")
    val handlingOversizedTexts: TruncationPolicy = TruncationPolicy.ABORT
) {
    /**
     * Not a constructor parameter, so instances built in code always hold -1.
     */
    @SerializedName("platformId")
    val platformId: Int = -1

    // The language whose id equals defaultLangId is flagged as the default one.
    fun toSurveyLanguages(): List<SurveyLanguage> =
        languages.map { lang ->
            SurveyLanguage(lang.id, lang.code, lang.name, lang.nativeName, lang.id == defaultLangId)
        }
}
