/*
 * Carries one deposits flag that Gson reads from and writes to the JSON key deposits.
 */
package app.model.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerProfile(
        @Expose
        @SerializedName("deposits")
        val deposits: Boolean = false) {
    override fun toString(): String {
        return "CustomerNew(deposits=$deposits)"
    }
}
