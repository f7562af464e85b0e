package survey.model

import com.brabelia.mobilesdk.torvador.x_2
import com.google.gson.annotations.SerializedName

/**
 * Base for elements carrying a type read from the JSON key "t".
 */
open class TypedElement(
        @SerializedName("t")
        val type: x_2
)
