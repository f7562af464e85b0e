package survey.model

import com.brabelia.mobilesdk.torvador.ItemOrigin
import com.google.gson.annotations.SerializedName

/**
 * A page of questions: its title, the ids of its items in display order, its state code and the
 * navigation result code it ends with.
 */
class QuestionPageItem(
    type: ItemOrigin,

    @SerializedName("title")
    val titleTokens: List<TextItem>,

    @SerializedName("items")
    val itemIds: List<String>,

    @SerializedName("state")
    val stateCode: Int,

    @SerializedName("result")
    val resultCode: Int
) : TypedElement(type)
