package survey.model

import com.brabelia.mobilesdk.torvador.QuestionType2
import com.google.gson.annotations.SerializedName

/**
 * Base of the question items of a survey package: the item id and its question type ("t").
 */
open class Question2 {
    @SerializedName("id")
    lateinit var id: String
        private set

    @SerializedName("t")
    internal lateinit var type: QuestionType2
        private set

    /** The item's root declarator is stored under the item id. */
    fun declaratorName(): String = id
}
