/*
 * Gson model of one state, holding its nullable list of actions.
 */
package app.survey3

import com.google.gson.annotations.SerializedName

data class StateInfo(
    @SerializedName("ac")
    val actions: List<SurveyTypeHolder>?
)
