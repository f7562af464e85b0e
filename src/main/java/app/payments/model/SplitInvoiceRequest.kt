/*
 * Five-field Gson request body; two properties use JSON keys set by @SerializedName instead of
 * their own names, and a null message body is left out of the JSON under Gson's default null
 * handling.
 */
package app.payments.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SplitInvoiceRequest(
    @Expose
    private var toContactTokenId: String,
    @Expose
    @SerializedName("paymentAmountPvtEncrypt")
    private var paymentAmount: String,
    @Expose
    private var toAccountCfiid: String,
    @Expose
    @SerializedName("messageBodyPvtEncrypt")
    private var messageBody: String?,
    @Expose
    private var isVerifyOnly: String
)
