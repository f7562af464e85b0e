/*
 * Holds five nullable fields that Gson sets by field reflection despite the private setters. The
 * private setters stop other Kotlin code from changing them. @Expose marks each field for a Gson
 * instance that filters on it.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class CreateTransfer {
    @Expose
    var deliveryTokens: ArrayList<String>? = null
        private set

    @Expose
    var idvReferenceId: String? = null
        private set

    @Expose
    var paymentId: String? = null
        private set

    @Expose
    var remainingTwoWaySmsResendAttempts: Int? = null
        private set

    @Expose
    var riskMitigationMethod: String? = null
        private set

}
