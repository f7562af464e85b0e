/*
 * Holds string resource ids for a header and a text, plus an array of arguments, as a data class
 * with hand-written equality.
 */
package coverage

import androidx.annotation.StringRes
import java.io.Serializable

data class SelveRenInfoContent(
        @StringRes val header: Int,
        @StringRes val text: Int,
        val arguments: Array<out Any> = emptyArray<Serializable>()
) {
    // Arguments are compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses a javaClass check rather than is, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false

        other as SelveRenInfoContent

        if (header != other.header) return false
        if (text != other.text) return false
        if (!arguments.contentEquals(other.arguments)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header
        result = 31 * result + text
        // contentHashCode matches the contentEquals used in equals, so equal instances hash alike.
        result = 31 * result + arguments.contentHashCode()
        return result
    }
}
