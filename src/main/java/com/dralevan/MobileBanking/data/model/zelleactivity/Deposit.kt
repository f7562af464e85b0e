/*
 * Holds a list of ZelleAccount summaries and gives it value equality, hashing and a readable text
 * form.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

class Deposit {
    /**
     * May stay null. Equals treats two null lists as equal, and hashCode maps null to 0.
     */
    private var accountSummary: List<ZelleAccount>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deposit) return false

        if (accountSummary != other.accountSummary) return false

        return true
    }

    override fun hashCode(): Int {
        return accountSummary?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Deposit(accountSummary=$accountSummary)"
    }


}
