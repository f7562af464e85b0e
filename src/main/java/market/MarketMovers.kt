/*
 * Models the movers part of a Gson-parsed market response, where the JSON nests as results, then
 * movers, then a mover array, and exposes a shortcut to that inner list. Equality, hashing and
 * text output of each wrapper delegate to the one nested object it holds.
 */
package market

import com.google.gson.annotations.SerializedName

class MarketMovers(@SerializedName("results") private val results: MoversResults? = null) {
    val movers: List<Mover>?
        get() {
            val list: List<Mover>? = null
            if (results != null) {
                val movers = results.movers
                return movers?.moversList
            }
            return list
        }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is MarketMovers)
            return false

        if (results != other.results)
            return false

        return true
    }

    override fun hashCode(): Int {
        return results?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MarketMovers(results=$results)"
    }

    class MoversResults(@SerializedName("movers") val movers: Movers? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true

            if (other !is MoversResults)
                return false

            if (movers != other.movers)
                return false

            return true
        }

        override fun hashCode(): Int {
            return movers?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Results(movers=$movers)"
        }
    }
}
