package etf

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A search of the ETF screener (POST v1/etfs/search): one page ([offset], [limit]) of the funds
 * matching the [query] and the chosen filters ([criteria]), in the order of [sortOrders]
 * (sort field to "Asc" or "Desc").
 */
@Parcelize
data class EtfRequest(
    @SerializedName("limit") var limit: Int,
    @SerializedName("offset") var offset: Int = 0,
    @SerializedName("query") var query: String? = null,
    @SerializedName("criteria") var criteria: FilterCriteria = FilterCriteria(),
    @SerializedName("sort") val sortOrders: MutableMap<String, String> = LinkedHashMap(),
) : Parcelable {
    /** The search text typed (the same field as [query]), which the search view submits under this name. */
    var sortField: String?
        get() = query
        set(value) {
            query = value
        }

    /** The chosen filters (the same object as [criteria]). */
    val filters: FilterCriteria
        get() = criteria

    /** The selected labels under each criteria key. */
    val selections: MutableMap<String, MutableList<String>>
        get() = criteria.labels

    /** The sort parameters, sort field to order (the same map as [sortOrders]). */
    val params: MutableMap<String, String>
        get() = sortOrders
}
