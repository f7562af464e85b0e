/*
 * Models a response carrying totals, a maximum score, an offset, result rows, aggregations, labels
 * and predefined filters. Gson fills it through the SerializedName keys, and Android passes it
 * between components as a Parcelable. Each nullable field is parceled as a presence flag (1 or 0),
 * followed by its value only when the flag is 1. Lists also write their size before their
 * elements. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must always be edited together.
 */
package etf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EtfResponse(
    @SerializedName("total")
    @Expose
    val total: Int?,

    @SerializedName("maxscore")
    @Expose
    val maxscore: Double?,

    @SerializedName("offset")
    @Expose
    val offset: Int?,

    @SerializedName("results")
    @Expose
    val results: List<EtfResult>?,

    @SerializedName("aggregations")
    @Expose
    val aggregations: List<CriteriaItem>?,

    @SerializedName("labels")
    @Expose
    val labels: EtfResult?,

    @SerializedName("predefinedFilters")
    @Expose
    val predefinedFilters: List<PredefinedFilter>?

) : Parcelable {

    /**
     * Each argument reads a flag first and reads the value only if the flag is nonzero. For
     * example, a null total was written as a single 0, so takeIf yields null and no further int is
     * consumed for that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let {
            // List(n) calls createFromParcel n times in order, consuming the elements written by
            // forEach. A flag of 1 with size 0 rebuilds an empty list, which stays distinct from
            // null.
            List(parcel.readInt()) { _ -> EtfResult.CREATOR.createFromParcel(parcel) }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            List(parcel.readInt()) { _ -> CriteriaItem.CREATOR.createFromParcel(parcel) }
        },
        parcel.readInt().takeIf { it != 0 }?.let { EtfResult.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let {
            List(parcel.readInt()) { _ -> PredefinedFilter.CREATOR.createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The same flag-then-value pattern repeats for every field below, in constructor
            // order.
            total?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            maxscore?.let {
                writeInt(1)
                writeDouble(it)
            } ?: writeInt(0)

            offset?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            results?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)

            aggregations?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)

            // Labels is a single EtfResult, so no size is written, only the flag and the object.
            labels?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)

            predefinedFilters?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    /**
     * No file descriptors are parceled, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks up a static CREATOR field to unparcel this type; the named companion supplies
     * it.
     */
    companion object CREATOR : Parcelable.Creator<EtfResponse> {
        override fun createFromParcel(parcel: Parcel): EtfResponse = EtfResponse(parcel)
        override fun newArray(size: Int): Array<EtfResponse?> = arrayOfNulls(size)
    }

    /**
     * Replaces the data-class default, using the prefix "ETFResponse" rather than the class name.
     */
    override fun toString(): String =
        "ETFResponse(total=$total, maxscore=$maxscore, offset=$offset, results=$results, aggregations=$aggregations, labels=$labels, predefinedFilters=$predefinedFilters)"
}
