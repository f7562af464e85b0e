/*
 * Holds one movers group from the JSON: an exchange, a type and the Mover list read from the
 * "mover" key.
 */
package market

import com.google.gson.annotations.SerializedName

class Movers(
    @SerializedName("exchange") private val exchange: String? = null,
    @SerializedName("type") private val type: String? = null,
    @SerializedName("mover") val moversList: List<Mover>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Movers)
            return false

        if (exchange != other.exchange)
            return false
        if (type != other.type)
            return false
        if (moversList != other.moversList)
            return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds exchange, type and the list in that order with a factor of 31; with only
        // type set, to hash h, the result is 31 * h.
        var result = exchange?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (moversList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Movers(exchange=$exchange, type=$type, moversList=$moversList)"
    }
}
