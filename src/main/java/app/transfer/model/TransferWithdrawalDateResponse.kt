/*
 * Wraps the one TransferWithdrawalDate read from the JSON key "transferWithdrawalDateResponse";
 * though it is declared non-null, Gson leaves it null when that key is missing.
 */
package app.transfer.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransferWithdrawalDateResponse(@Expose
                                          @SerializedName("transferWithdrawalDateResponse")
                                          val transferWithdrawalDate:TransferWithdrawalDate) {
    override fun toString(): String {
        return "TransferWithdrawalDateResponse(transferWithdrawalDate=$transferWithdrawalDate)"
    }
}
