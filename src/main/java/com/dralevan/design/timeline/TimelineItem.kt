package com.dralevan.design.timeline

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

/**
 * One step of a [TimelineView]: its connecting lines, marker and texts. A null size or tint leaves
 * the view's own default in place (written from TimelineView.bind).
 */
data class TimelineItem(
    val lineWidth: Int? = null,
    val lineHeight: Int? = null,
    val topLineVisibility: Boolean = true,
    @ColorRes val topLineColor: Int,
    val bottomLineVisibility: Boolean = true,
    @ColorRes val bottomLineColor: Int,
    @DrawableRes val markerImage: Int,
    val markerImageTint: Int? = null,
    val titleText: String? = null,
    @StyleRes val titleTextAppearance: Int,
    val descriptionText: String? = null,
    @StyleRes val descriptionTextAppearance: Int
)
