package com.dralevan.velrerio.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dralevan.velrerio.R

/**
 * An image view that keeps an aspect ratio for horizontal/vertical sizes.
 * vertical size will be determined by horizontal size multiplied by [horizontalRatio],
 * regardless of which orientations the dimensions are set to.
 */
public class ProportionalImageView(
	context: Context,
	attrs: AttributeSet?,
	defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

	/**
	 * Used when inflated from XML; the default style attribute is 0.
	 */
	public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	/**
	 * A proportional image view's vertical size will be its horizontal size multiplied by this ratio.
	 */
	public var horizontalRatio: Float = 1.0f
		set(value) {
			field = value
			// Only invalidates and does not request a new layout, so the measured height follows
			// the ratio on the next measure.
			this.invalidate()
		}

	/**
	 * Loads values from attributes.
	 */
	private fun loadAttributes(
		context: Context?,
		attributes: AttributeSet?
	) {
		// see if there are any attributes
		var typedArray: TypedArray? = context?.theme?.obtainStyledAttributes(
			attributes,
			R.styleable.ProportionalImageView,
			0,
			0
		)

		try {
			// Throws if context or its theme is null, because the array would be null. The default
			// ratio is 1.0, which gives a square.
			horizontalRatio = typedArray!!.getFloat(
				R.styleable.ProportionalImageView_horizontalRatio,
				1.0f
			)
		} finally {
			// dispose typed array to prevent leakage
			typedArray?.recycle()
		}
	}

	override fun onMeasure(
		widthMeasureSpec: Int,
		heightMeasureSpec: Int
	) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val width = measuredWidth
		// Height comes only from the measured width, ignoring the height spec. For example, width
		// 300 and ratio 0.5 give height 150; the cast truncates.
		val height = (width * horizontalRatio).toInt()
		setMeasuredDimension(width, height)
	}

	init {
		loadAttributes(context, attrs)
	}
}
