/*
 * Builds a vertical view of an image button above a title, inflating its layout and reading custom
 * XML attributes as it is constructed. Attributes without a value are skipped, apart from the text
 * color, which falls back to text_primary, and the text, which is set even when null. The public
 * setters change the image, tint, text and text color afterwards, and text reads the title back.
 */
package com.dralevan.MobileBanking.common.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.dralevan.design.R
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * A view that is a combination of a image and a text that can act as a clickable button
 */
class EasyTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Reflects whatever either setText overload last put on the title.
     */
    val text: String
        get() = titleView.text.toString()

    private val titleView: TextView
    private val imageButton: ImageButton

    /**
     * Inflation must come first, since both findViewById lookups below need the inflated children.
     */
    init {
        inflate(context, R.layout.view_easy_task, this)
        orientation = VERTICAL

        imageButton = findViewById(R.id.image)
        titleView = findViewById(R.id.title)

        // attempting to read any custom attrs set on the custom view
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.EasyTaskView
            )

        // -1 marks an attribute that was not set, and the checks below skip those.
        val imageId = typedArray.getResourceId(R.styleable.EasyTaskView_src, -1)
        val text = typedArray.getString(R.styleable.EasyTaskView_text)
        val textColor = typedArray.getResourceId(R.styleable.EasyTaskView_textColor, R.color.text_primary)
        val tintColor = typedArray.getResourceId(R.styleable.EasyTaskView_tintColor, -1)
        val imageBackground = typedArray.getResourceId(R.styleable.EasyTaskView_imageBackground, -1)
        val clickEffect = typedArray.getBoolean(R.styleable.EasyTaskView_clickEffect, false)

        // setting the properties read from custom attrs
        if (imageId != -1) {
            setImage(imageId)
        }

        if (tintColor != -1) {
            setImageTint(tintColor)
        }

        if (imageBackground != -1) {
            imageButton.setBackgroundResource(imageBackground)
        }

        // The ripple goes on this whole view, not on the image button.
        if (clickEffect) {
            // set to clickable effect as default for clickable view
            val outValue = TypedValue()
            // With resolveRefs true, outValue.resourceId holds the drawable that the theme
            // attribute points to.
            context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
            background = ContextCompat.getDrawable(context, outValue.resourceId)
        }

        setTextColor(textColor)

        // A missing text attribute yields null, which leaves the title empty.
        setText(text)

        // Recycled only after the last read, since the typed array cannot be used afterwards.
        typedArray.recycle()
    }

    fun setImage(resId: Int) {
        imageButton.setImageResource(resId)
    }

    fun setImageTint(colorRes: Int) {
        // colorRes is a color resource id, not a color int; it is resolved against the current
        // theme and applied as a color filter.
        imageButton.setColorFilter(ResourcesCompat.getColor(resources, colorRes, context.theme))
    }

    fun setText(s: String?) {
        titleView.text = s
    }

    fun setTextColor(colorRes: Int) {
        titleView.setTextColor(ResourcesCompat.getColor(resources, colorRes, context.theme))
    }

    fun setText(resId: Int) {
        titleView.setText(resId)
    }
}
