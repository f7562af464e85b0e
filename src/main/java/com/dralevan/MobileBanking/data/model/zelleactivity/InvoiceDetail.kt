/*
 * Plain holder for an invoice's detail values, mostly strings. accountNum is read through
 * accountNumber, while expires and remainingLimit stay private with no accessor.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import java.math.BigDecimal

data class InvoiceDetail(
        val name: String?,
        val note : String?,
        val expireDate : String?,
        private val accountNum : String?,
        val accountName : String?,
        val numCount : Int,
        val availableBalance : String?,
        val amount : String?,
        private val expires : String?,
        private val remainingLimit : BigDecimal?) {

    val accountNumber: String?
        get() = accountNum

}
