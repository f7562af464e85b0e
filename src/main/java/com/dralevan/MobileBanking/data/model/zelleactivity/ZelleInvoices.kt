/*
 * Holds the inbound and outbound invoice lists and the unpaid count from an invoices reply. It
 * also splits the outbound invoices by group id. Invoices whose group id is the string "0" stay
 * single, and all others are gathered into one SplitInvoice per group id. Both views are rebuilt
 * on every access and are null when the outbound list is null.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import com.google.gson.annotations.Expose

class ZelleInvoices {

    @Expose
    private var getOutBoundInvoices: List<OutboundInvoice>? = null

    @Expose
    private var getInBoundInvoices: List<InboundInvoice>? = null

    /**
     * Stays 0 unless a value is assigned.
     */
    @Expose
    private var inboundUnpaidTotal: Int = 0

    fun getOutboundInvoices(): List<OutboundInvoice>? {
        return this.getOutBoundInvoices
    }

    fun getInboundInvoices(): List<InboundInvoice>? {
        return this.getInBoundInvoices
    }

    fun getInboundUnpaidTotal(): Int {
        return this.inboundUnpaidTotal
    }

    /**
     * Keeps the order of the outbound list.
     */
    val singleInvoices get() = getOutBoundInvoices?.filter { it.groupId == "0" }
    /**
     * groupBy keeps first-seen order. Group ids 0, 7, 7, 9 give two entries: the pair with group
     * 7, then the lone invoice with group 9. The invoice with group 0 appears only in
     * singleInvoices.
     */
    val splitInvoices: List<SplitInvoice>?
        get() {
            return getOutBoundInvoices?.asSequence()?.filter { it.groupId != "0" }?.groupBy {
                it.groupId
            }?.map {
                SplitInvoice(
                    invoices = it.value.toMutableList()
                )
            }?.toList()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ZelleInvoices) return false

        if (getOutBoundInvoices != other.getOutBoundInvoices) return false
        if (getInBoundInvoices != other.getInBoundInvoices) return false
        if (inboundUnpaidTotal != other.inboundUnpaidTotal) return false

        return true
    }

    /**
     * Null lists add 0, and the unpaid count is added directly.
     */
    override fun hashCode(): Int {
        var result = getOutBoundInvoices?.hashCode() ?: 0
        result = 31 * result + (getInBoundInvoices?.hashCode() ?: 0)
        result = 31 * result + inboundUnpaidTotal
        return result
    }

    override fun toString(): String {
        return "ZelleInvoices(getOutBoundInvoices=$getOutBoundInvoices, getInBoundInvoices=$getInBoundInvoices, inboundUnpaidTotal=$inboundUnpaidTotal)"
    }


}
