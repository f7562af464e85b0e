/*
 * Represents one row of a transfer confirmation list: an optional label, value and hint, plus a
 * viewType that tells plain transfer rows apart from bucket rows. Equality, hashing and toString
 * are written by hand over the same four properties.
 */
package com.dralevan.MobileBanking.transfers.model

class TransferConfirmationListItem(
    label: String? = null,
    val value: String? = null,
    val hint: String? = null,
    val viewType: TYPE = TYPE.TRANSFER_ITEM
){

    /**
     * The label can be read from outside through both label and labelText, but it can only be
     * reassigned inside this class.
     */
    var label = label
        private set
    val labelText: String?
        get() = label

    enum class TYPE(var type: Int) {
        TRANSFER_ITEM(0),
        BUCKET_ITEM(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TransferConfirmationListItem) return false

        if (label != other.label) return false
        if (value != other.value) return false
        if (hint != other.hint) return false
        if (viewType != other.viewType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0

        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()

        return result
    }

    override fun toString(): String {
        return "TransferConfirmationListItem(label=$label, value=$value, hint=$hint, viewType=$viewType)"
    }


}
