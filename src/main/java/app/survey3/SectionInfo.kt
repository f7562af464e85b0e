/*
 * Gson model of one section: its id, name, state ids and forward and backward exit state ids.
 */
package app.survey3

import com.google.gson.annotations.SerializedName

/**
 * Any field absent from the JSON stays null or zero.
 */
data class SectionInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("fwdExitId")
    val forwardExitStateId: Int,
    @SerializedName("bckExitId")
    val backwardExitStateId: Int,
    @SerializedName("s")
    val states: List<Int>?
)
