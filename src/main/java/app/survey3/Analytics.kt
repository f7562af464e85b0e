package app.survey3

import com.google.gson.annotations.SerializedName

/**
 * One language listed in the survey settings ("langs"); toSurveyLanguages turns it into a
 * SurveyLanguage.
 */
class Analytics(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("nativeName") val nativeName: String
)
