/*
 * Draws one timeline row: a top line and a bottom line around a marker image, with an optional
 * title and description, all inflated from a layout into this ConstraintLayout. Styling comes in
 * by two paths. The init block reads XML attributes once at inflation, and bind later applies a
 * TimelineItem. Both paths feed the same private setters, which act on the child views cached in
 * init. Line sizes travel as dimension resource ids and are turned into pixels; colors reach the
 * setters as packed ints. The text setters also hide their view when the text is null or empty.
 */
package com.dralevan.design.timeline

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.dralevan.design.R
import androidx.core.content.ContextCompat as ContextResources

@Suppress("MemberVisibilityCanBePrivate")
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are looked up once in init and are nullable, so each setter does nothing if the
     * layout lacks that id.
     */
    private var topLine: View? = null
    private var bottomLine: View? = null
    private var markerImage: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null

    init {
        // Inflation must come first: with this view as root, inflate attaches the layout's
        // children here and returns this view, so the lookups below find them.
        val view = inflate(context, R.layout.view_timeline, this)
        topLine = view.findViewById(R.id.timeline_top_line)
        bottomLine = view.findViewById(R.id.timeline_bottom_line)
        markerImage = view.findViewById(R.id.timeline_marker)
        titleView = view.findViewById(R.id.timeline_title)
        descriptionView = view.findViewById(R.id.timeline_description)

        val array = context.obtainStyledAttributes(attrs, R.styleable.TimelineView)

        // Line size
        val lineWidth = array.getResourceId(
            R.styleable.TimelineView_timeline_line_width,
            defaultLineWidth
        )
        // One resource id sets both lines, so top and bottom always share a width. The value must
        // be a resource reference: @dimen/x is used, but a literal such as 2dp makes getResourceId
        // return the default.
        setTopLineWidth(lineWidth)
        setBottomLineWidth(lineWidth)

        val lineHeight = array.getResourceId(
            R.styleable.TimelineView_timeline_line_height,
            defaultLineHeight
        )
        setTopLineHeight(lineHeight)
        setBottomLineHeight(lineHeight)

        // Line colors and visibility; gray means no color was given
        array.getColor(R.styleable.TimelineView_timeline_top_line_color, Color.GRAY)
            .takeIf { color -> color != Color.GRAY }
            ?.run(::setTopLineColor)
        // Visibility defaults to true, so a line shows unless the attribute is false; false uses
        // GONE, which also gives up the line's space.
        array.getBoolean(R.styleable.TimelineView_timeline_top_line_visibility, true)
            .run(::setTopLineVisibility)
        array.getColor(R.styleable.TimelineView_timeline_bottom_line_color, Color.GRAY)
            .takeIf { color -> color != Color.GRAY }
            ?.run(::setBottomLineColor)
        array.getBoolean(R.styleable.TimelineView_timeline_bottom_line_visibility, true)
            .run(::setBottomLineVisibility)

        // Marker image and tint
        array.getDrawable(R.styleable.TimelineView_timeline_marker_image)
            ?.run(::setMarkerImage)
        // SRC_IN keeps the drawable's alpha shape but replaces its colors, giving a single-color
        // silhouette in the tint.
        array.getColor(R.styleable.TimelineView_timeline_marker_image_tint, Color.GRAY)
            .takeIf { color -> color != Color.GRAY }
            ?.run(::setMarkerImageTint)

        // Title and description
        array.getString(R.styleable.TimelineView_timeline_title_text)
            .run(::setTitleText)
        // Both text views fall back to AllyTextAppearance. The text has no default: getString
        // returns null when the attribute is absent, and that hides the view.
        array.getResourceId(
            R.styleable.TimelineView_timeline_title_text_appearance,
            defaultTextAppearance
        ).run(::setTitleTextAppearance)
        array.getString(R.styleable.TimelineView_timeline_description_text)
            .run(::setDescriptionText)
        array.getResourceId(
            R.styleable.TimelineView_timeline_description_text_appearance,
            defaultTextAppearance
        )
            .run(::setDescriptionTextAppearance)

        // Releases the TypedArray for reuse, so it must not be read after this point.
        array.recycle()
    }

    /**
     * Unlike init, bind always applies both visibilities, both line colors, both texts and both
     * appearances, overwriting earlier values. Only line sizes, the marker image and the tint are
     * skipped when absent.
     */
    fun bind(item: TimelineItem) {
        // If nothing is set in the TimelineItem, it will use the view's defaults
        item.lineWidth?.toInt()?.also {
            // After toInt, the value reaches setTopLineWidth, which reads it as a dimension
            // resource id, not as pixels.
            setTopLineWidth(it)
            setBottomLineWidth(it)
        }
        item.lineHeight?.toInt()?.also {
            setTopLineHeight(it)
            setBottomLineHeight(it)
        }
        setTopLineVisibility(item.topLineVisibility)
        // Here the colors are resource ids resolved through ContextCompat, while the init path
        // passes color ints that are already resolved.
        setTopLineColor(ContextResources.getColor(context, item.topLineColor))
        setBottomLineVisibility(item.bottomLineVisibility)
        setBottomLineColor(ContextResources.getColor(context, item.bottomLineColor))
        ContextResources.getDrawable(context, item.markerImage)?.run(::setMarkerImage)
        item.markerImageTint?.toInt()?.run(::setMarkerImageTint)
        setTitleText(item.titleText)
        setTitleTextAppearance(item.titleTextAppearance)
        setDescriptionText(item.descriptionText)
        setDescriptionTextAppearance(item.descriptionTextAppearance)
    }

    /**
     * Writes straight into the child's existing layout params. getDimensionPixelOffset truncates
     * to whole pixels: 1.5dp gives 3 at density 2.0 and 2 at density 1.5.
     */
    private fun setTopLineWidth(@DimenRes widthRes: Int) {
        topLine?.layoutParams?.width = context.resources.getDimensionPixelOffset(widthRes)
    }

    private fun setTopLineHeight(@DimenRes heightRes: Int) {
        topLine?.layoutParams?.height = context.resources.getDimensionPixelOffset(heightRes)
    }

    private fun setTopLineColor(@ColorInt color: Int) {
        topLine?.setBackgroundColor(color)
    }

    private fun setTopLineVisibility(isVisible: Boolean) {
        topLine?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setBottomLineWidth(@DimenRes widthRes: Int) {
        bottomLine?.layoutParams?.width = context.resources.getDimensionPixelOffset(widthRes)
    }

    private fun setBottomLineHeight(@DimenRes heightRes: Int) {
        bottomLine?.layoutParams?.height = context.resources.getDimensionPixelOffset(heightRes)
    }

    private fun setBottomLineColor(@ColorInt color: Int) {
        bottomLine?.setBackgroundColor(color)
    }

    private fun setBottomLineVisibility(isVisible: Boolean) {
        bottomLine?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setMarkerImage(image: Drawable) {
        markerImage?.setImageDrawable(image)
    }

    private fun setMarkerImageTint(@ColorInt color: Int) {
        markerImage?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun setTitleText(text: String?) {
        // Visibility follows the text before it is assigned: null or empty text hides the title
        // with GONE, and any other string shows it.
        setTitleVisibility(!text.isNullOrEmpty())
        titleView?.text = text
    }

    private fun setTitleVisibility(isVisible: Boolean) {
        titleView?.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun setTitleTextAppearance(@StyleRes appearanceRes: Int) {
        // TextViewCompat applies the style's text attributes on every API level, replacing any
        // size or color set earlier.
        titleView?.let { TextViewCompat.setTextAppearance(it, appearanceRes) }
    }

    private fun setDescriptionText(text: String?) {
        setDescriptionVisibility(!text.isNullOrEmpty())
        descriptionView?.text = text
    }

    private fun setDescriptionVisibility(isVisible: Boolean) {
        descriptionView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setDescriptionTextAppearance(@StyleRes appearanceRes: Int) {
        descriptionView?.let { TextViewCompat.setTextAppearance(it, appearanceRes) }
    }

    /**
     * Defaults used when XML attributes are absent; they are resource ids, resolved only when a
     * setter applies them.
     */
    companion object {
        @DimenRes
        private val defaultLineWidth = R.dimen.timeline_view_width

        @DimenRes
        private val defaultLineHeight = R.dimen.timeline_view_height

        @StyleRes
        private val defaultTextAppearance = R.style.AllyTextAppearance
    }
}
