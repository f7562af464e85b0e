/*
 * Base class giving subclasses an ItemOrigin type read from the JSON key t.
 */
package survey.model

import com.brabelia.mobilesdk.torvador.ItemOrigin
import com.google.gson.annotations.SerializedName

open class TypedElement(
        @SerializedName("t")
        val type: ItemOrigin
)
