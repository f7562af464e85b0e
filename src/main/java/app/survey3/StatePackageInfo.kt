/*
 * Gson model bundling sections with states keyed by integer id, plus lookup by id.
 */
package app.survey3

import app.database.error.ExpressionMessageException
import com.google.gson.annotations.SerializedName

data class StatePackageInfo(
    @SerializedName("sec")
    val sections: List<SectionInfo> = ArrayList(),
    @SerializedName("s")
    val states: Map<Int, StateInfo> = LinkedHashMap()

) {
    /**
     * A missing id fails with ExpressionMessageException rather than returning null.
     */
    @Throws(ExpressionMessageException::class)
    fun getState(stateId: Int): StateInfo =
        states[stateId]
            ?: throw ExpressionMessageException("State does not exist: $stateId")
}
