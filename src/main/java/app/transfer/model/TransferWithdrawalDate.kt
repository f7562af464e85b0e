/*
 * Holds a withdrawal date with its transfer speed and delivery date, as read by Gson; each field
 * is null when absent from the JSON.
 */
package app.transfer.model

import com.google.gson.annotations.Expose
import java.util.Date

data class TransferWithdrawalDate(
    @Expose
    val withdrawalDate:Date?,
    @Expose
    val transferSpeed:String?,
    @Expose
    val deliveryDate:Date?
){
    override fun toString(): String {
        return "TransferWithdrawalDate(withdrawalDate=$withdrawalDate, transferSpeed=$transferSpeed, deliveryDate=$deliveryDate)"
    }

}
