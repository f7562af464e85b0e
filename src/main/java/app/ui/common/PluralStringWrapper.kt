/*
 * Holds a plurals resource id, a quantity and format arguments, so the text can be resolved later
 * through a ResourceProvider and carried in a Parcel. Equality and hashing compare the contents of
 * the argument array rather than its identity. The parcel format writes the id, the quantity, the
 * argument count and then each argument as a Serializable, and createFromParcel reads them back in
 * the same order.
 */
package app.ui.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.PluralsRes

import app.resources.ResourceProvider

class PluralStringWrapper(
    @PluralsRes val stringId: Int,
    val quantity: Int,
    val arguments: Array<Any>
) : StringWrapper(), Parcelable {

    fun resolve(resourcesResolver: ResourceProvider): String =
        resourcesResolver.getQuantityString(stringId, quantity, arrayOf(*arguments))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PluralStringWrapper

        if (stringId != other.stringId) return false
        if (quantity != other.quantity) return false
        // contentEquals compares the arrays element by element, so two wrappers built from
        // separate arrays holding equal values are equal.
        if (!arguments.contentEquals(other.arguments)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringId
        result = 31 * result + quantity
        result = 31 * result + arguments.contentHashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PluralStringWrapper(stringId=$stringId, quantity=$quantity, arguments=${arguments.contentToString()})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(stringId)
            writeInt(quantity)
            val length = arguments.size
            writeInt(length)
            repeat(length) { i ->
                writeSerializable(arguments[i] as java.io.Serializable?)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PluralStringWrapper> = object : Parcelable.Creator<PluralStringWrapper> {
            override fun createFromParcel(parcel: Parcel): PluralStringWrapper {
                val stringId = parcel.readInt()
                val quantity = parcel.readInt()
                val length = parcel.readInt()
                // Reads exactly as many Serializables as the count written earlier, keeping the
                // writer's order.
                val arguments = Array<Any>(length) { parcel.readSerializable() }
                return PluralStringWrapper(stringId, quantity, arguments)
            }

            override fun newArray(size: Int): Array<PluralStringWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
