/*
 * Holds one news story parsed by Gson and offers its headline and body run through sanitizeText,
 * which it inherits from ValueSanitizer. The raw headline, docKey and body stay private, so
 * callers read text only through the decoded getters, while equality and hashing still use all
 * five raw fields.
 */
package market

import app.galretro.ValueSanitizer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Story(
    @Expose @SerializedName("headline") private val headline: String? = null,
    @Expose @SerializedName("date") val date: String? = null,
    @Expose @SerializedName("source") val source: String? = null,
    @Expose @SerializedName("docKey") private val docKey: String? = null,
    @Expose @SerializedName("body") private val body: String? = null
) : ValueSanitizer() {

    /**
     * Recomputed on every read with nothing cached; the raw body, even when null, goes straight to
     * sanitizeText.
     */
    val bodyDecoded: String?
        get() = sanitizeText(body)

    val headlineDecoded: String?
        get() = sanitizeText(headline)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Story)
            return false

        if (headline != other.headline)
            return false
        if (date != other.date)
            return false
        if (source != other.source)
            return false
        if (docKey != other.docKey)
            return false
        if (body != other.body)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = headline?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (docKey?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The body is printed under the label message.
        return "Story(headline=$headline, date=$date, source=$source, docKey=$docKey, message=$body)"
    }
}
