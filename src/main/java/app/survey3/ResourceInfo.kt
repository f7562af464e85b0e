/*
 * Gson model pairing a key with its "s" value; both nullable.
 */
package app.survey3

import com.google.gson.annotations.SerializedName

data class ResourceInfo(
    @SerializedName("key")
    val key: String?,
    @SerializedName("s")
    val value: String?
)
