/*
 * Item keyed by qid whose title and text lists may be absent in JSON; the public getters return an
 * empty list instead of null.
 */
package survey.model

import com.brabelia.mobilesdk.torvador.ItemOrigin
import com.google.gson.annotations.SerializedName

class QuestionItem(
        type: ItemOrigin,

        @SerializedName("qid")
        val questionId: String,

        @SerializedName("title")
        private val _title: List<TextItem>?,

        @SerializedName("text")
        private val _text: List<TextItem>?
) : TypedElement(type) {
    val text: List<TextItem>
        get() = _text ?: emptyList()

    val title: List<TextItem>
        get() = _title ?: emptyList()

}
