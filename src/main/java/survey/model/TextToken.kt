/*
 * A single piece of text: its string value paired with the ValueType read from key t.
 */
package survey.model

import com.brabelia.mobilesdk.torvador.ValueType
import com.google.gson.annotations.SerializedName

data class TextToken(
    @SerializedName("v")
    val value: String,

    @SerializedName("t")
    val type: ValueType
)
