/*
 * Carries fifteen nullable strings, each marked @Expose so Gson keeps it when told to serialize
 * only exposed fields.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

/**
 * Every property is private with no getter, so Kotlin code cannot read values back, while Gson
 * reaches the fields by reflection and uses the property names as JSON keys unless a naming policy
 * renames them. Amounts and flags are plain strings.
 */
data class RequestPayment(@Expose private val fromAccountCfiid: String?,
                          @Expose private val invoiceId: String?,
                          @Expose private val paymentAmountPvtEncrypt: String?,
                          @Expose private val messageSentToPvtEncrypt: String?,
                          @Expose private val messageSubjectPvtEncrypt: String?,
                          @Expose private val messageBodyPvtEncrypt: String?,
                          @Expose private val paymentSpeed: String?,
                          @Expose private val creditRelease: String?,
                          @Expose private val fromAccountId: String?,
                          @Expose private val blackBox: String?,
                          @Expose private val userAgent: String?,
                          @Expose private val isVerifyOnly: String?,
                          @Expose private val returnRiskMitigationStatus: String?,
                          @Expose private val returnSet: String?,
                          @Expose private val secondFactorToken: String?)
