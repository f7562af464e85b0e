/*
 * Holds a payment id and two encrypted message strings, all defaulting to null.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

data class PopTransferDetails
    (private val paymentId: String? = null,
     val messageBodyPvtEncrypt: String? = null,
     val messageSentToPvtEncrypt: String? = null)
