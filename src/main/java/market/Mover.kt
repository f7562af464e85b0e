/*
 * Holds one market mover entry as Gson maps it from JSON, with every field optional, so a missing
 * key leaves null. Equality compares all seven fields and the hash folds the same seven, so equal
 * movers get equal hashes.
 */
package market

import com.google.gson.annotations.SerializedName

class Mover(
    @SerializedName("symbol") val symbol: String? = null,
    @SerializedName("wsodissue") val wsodIssue: String? = null,
    @SerializedName("last") val last: Double? = null,
    @SerializedName("volume") val volume: Double? = null,
    @SerializedName("change") val change: Double? = null,
    @SerializedName("change_percent") val changePercent: Double? = null,
    @SerializedName("name") val name: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Mover)
            return false

        if (symbol != other.symbol)
            return false
        if (wsodIssue != other.wsodIssue)
            return false
        if (last != other.last)
            return false
        if (volume != other.volume)
            return false
        if (change != other.change)
            return false
        if (changePercent != other.changePercent)
            return false
        if (name != other.name)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with a null
        // adding 0. For example, a mover whose fields are all null hashes to 0, and one with only
        // name set hashes to name.hashCode(), since name is folded in last.
        var result = symbol?.hashCode() ?: 0
        result = 31 * result + (wsodIssue?.hashCode() ?: 0)
        result = 31 * result + (last?.hashCode() ?: 0)
        result = 31 * result + (volume?.hashCode() ?: 0)
        result = 31 * result + (change?.hashCode() ?: 0)
        result = 31 * result + (changePercent?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return (
                "Mover(symbol=$symbol, wsodIssue=$wsodIssue, last=$last, volume=$volume, change=$change, changePercent=$changePercent, name=$name)"
                )
    }
}
