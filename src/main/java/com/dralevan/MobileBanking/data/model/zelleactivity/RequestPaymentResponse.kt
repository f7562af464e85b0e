/*
 * Holds status, message and CreateTransfer fields; only four are publicly readable, and none are
 * publicly writable.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

class RequestPaymentResponse {

    /**
     * Without constructor parameters or public setters, non-null values can only arrive by
     * reflection, such as through a JSON deserializer.
     */
    var statusCode: String? = null
        private set
    private var statusDescription: String? = null
    var messageCode: String? = null
        private set
    var messageDescription: String? = null
        private set
    var createPopTransfer:CreateTransfer? = null
        private set
    private var expectedDeliveryDate: String? = null
    private var errors: List<Error>? = null
    private var returnSet: String? = null
    private var returnRiskMitigationStatus: String? = null
    private var blackBox: String? = null
    private var userAgent: String? = null
    private var isVerifyOnly: String? = null
    private var transactionID: String? = null
}
