package timeline

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.dralevan.MobileBanking.R

/**
 * One step of a status tracker's timeline: its circle icon, the line below it and its two texts
 * (bullet 1 the title, bullet 2 the description). toViewItem gives the design TimelineView's item.
 */
data class TimelineItem(
    @DrawableRes val circleIconDrawableRes: Int,
    @ColorRes val circleIconTintColorRes: Int? = null,
    @ColorRes val bulletLineTintColorRes: Int = R.color.text_disabled,
    val showTopLine: Boolean = true,
    val showBulletLine: Boolean = true,
    val bullet1Text: String = "",
    @StyleRes val bullet1TextAppearanceRes: Int,
    val bullet2Text: String = "",
    @StyleRes val bullet2TextAppearanceRes: Int = 0
) {
    fun getTitle(): String = bullet1Text

    @DrawableRes
    fun getStatus(): Int = circleIconDrawableRes

    fun getDescription(): String = bullet2Text

    fun toViewItem(context: Context) = com.dralevan.design.timeline.TimelineItem(
        topLineVisibility = showTopLine,
        topLineColor = bulletLineTintColorRes,
        bottomLineVisibility = showBulletLine,
        bottomLineColor = bulletLineTintColorRes,
        markerImage = circleIconDrawableRes,
        markerImageTint = circleIconTintColorRes?.let { ContextCompat.getColor(context, it) },
        titleText = bullet1Text,
        titleTextAppearance = bullet1TextAppearanceRes,
        descriptionText = bullet2Text,
        descriptionTextAppearance = bullet2TextAppearanceRes
    )
}
