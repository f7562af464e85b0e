/*
 * Gson maps the serialized names 0, 1 and 2 to these states.
 */
package funding

import com.google.gson.annotations.SerializedName

enum class FundingStatus(val id: Int) {
    @SerializedName("0") UNFUNDED(0),
    @SerializedName("1") PENDING(1),
    @SerializedName("2") FUNDED(2);

    companion object
}
