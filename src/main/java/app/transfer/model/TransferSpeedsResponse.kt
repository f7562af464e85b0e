/*
 * Wraps the TransferSpeed entries that Gson reads from the JSON key "transferSpeedResponse"; the
 * list is null when that key is missing.
 */
package app.transfer.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransferSpeedsResponse(@Expose
                                  @SerializedName("transferSpeedResponse")
                                  val transferSpeeds:List<TransferSpeed>?) {
    override fun toString(): String {
        return "TransferSpeedsResponse(transferSpeeds=$transferSpeeds)"
    }
}
