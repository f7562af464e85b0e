/*
 * Gson body for an invoice addressed to an account and a contact token, with amount and notes sent
 * under PvtEncrypt-suffixed keys; only notes is nullable.
 */
package app.payments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateInvoiceRequest(
    @Expose
    var toAccountCfiid: String = "",
    @Expose
    var toContactTokenId: String = "",
    @SerializedName("paymentAmountPvtEncrypt")
    @Expose
    var paymentAmount: String = "",
    @SerializedName("messageBodyPvtEncrypt")
    @Expose
    var notes: String? = "",
    @Expose
    var isVerifyOnly: String = ""
)
