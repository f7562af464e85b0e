package ui.labels

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What an icon card (IconCardView) shows: an icon in a tint, a message (formatted with
 * [amountText] when there is one) and an action.
 */
data class IconCardContent(
    @DrawableRes val drawableId: Int,
    @ColorRes val tint: Int,
    @StringRes val messageId: Int,
    val amountText: String? = null,
    val bannerAction: Label,
) {
    fun icon(): Int = drawableId

    fun color(): Int = tint

    fun message(): Int = messageId

    fun messageArguments(): Array<Any> = listOfNotNull<Any>(amountText).toTypedArray()

    fun action(): Label = bannerAction
}
