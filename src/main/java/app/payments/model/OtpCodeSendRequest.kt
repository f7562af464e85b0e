/*
 * Carries six string fields of an OTP send request, each marked @Expose so Gson writes it under
 * its own property name.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class OtpCodeSendRequest(
    @Expose
    private var tokenType: String,
    @Expose
    private var tokenId: String,
    @Expose
    private var eventName: String,
    @Expose
    private var validationType: String,
    @Expose
    private var pk1: String,
    @Expose
    private var pk2: String
)
