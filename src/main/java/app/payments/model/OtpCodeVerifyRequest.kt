/*
 * Carries six string fields of an OTP verify request; Gson writes each @Expose field under its
 * property name.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class OtpCodeVerifyRequest(
    @Expose
    private var tokenType: String,
    @Expose
    private var tokenId: String,
    @Expose
    private var eventName: String,
    @Expose
    private var validationCodePvtBlock: String,
    @Expose
    private var pk1: String,
    @Expose
    private var pk2: String
)
