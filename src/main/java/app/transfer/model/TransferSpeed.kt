/*
 * Holds one transfer speed option, with its delivery date, withdrawal date and frequency, as read
 * by Gson; any field absent from the JSON stays null.
 */
package app.transfer.model

import com.google.gson.annotations.Expose
import java.util.Date

data class TransferSpeed(
    @Expose
    val transferSpeed:String?,
    @Expose
    val deliveryDate:Date?,
    @Expose
    val withdrawalDate:Date?,
    @Expose
    val transferfrequency:String?){
    override fun toString(): String {
        return "TransferSpeed(transferSpeed=$transferSpeed, deliveryDate=$deliveryDate, withdrawalDate=$withdrawalDate, transferfrequency=$transferfrequency)"
    }

}
