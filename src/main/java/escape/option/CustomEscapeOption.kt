/*
 * Supplies an escape option whose id and display name come from the constructor and whose
 * presentation is always Custom.
 */
package escape.option

import com.ts.mobile.sdk.ActionEscapeOption
import com.ts.mobile.sdk.ActionEscapeOptionPresentation

class CustomEscapeOption(
    private val escapeId: String,
    private val displayName: String? = ""
) : ActionEscapeOption {

    override fun getDisplayName(): String? {
        return displayName
    }

    override fun getId(): String {
        return escapeId
    }

    override fun getPresentation(): ActionEscapeOptionPresentation {
        return ActionEscapeOptionPresentation.Custom
    }

    companion object
}
