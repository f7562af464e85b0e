/*
 * Common contract for invoice activity items: each item reports a transaction type whose enum
 * carries a string value, and Status supplies the status names as constants.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

interface Invoice : ZelleDisplayableItem {

    val transactionType : TransactionType

    enum class TransactionType(val value: String) {
        INVOICE("payment"),
        REQUEST("invoice"),
        SPLIT("invoice_group")
    }

    object Status {
        const val UNPAID = "UNPAID"
        const val PAID = "PAID"
        const val EXPIRED = "EXPIRED"
        const val REJECTED = "REJECTED"
        const val DELETED = "DELETED"
        const val FINAL = "FINAL"
    }

}
