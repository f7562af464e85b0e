/*
 * One language variant of text: a numeric lang value and its tokens.
 */
package survey.model

import com.google.gson.annotations.SerializedName

data class TextItem(
    @SerializedName("l")
    val lang: Int,

    @SerializedName("t")
    val textTokens: List<TextToken>
)
