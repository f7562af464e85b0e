/*
 * Inflates a layout holding an image, title and description into this LinearLayout, then fills the
 * three public properties from XML attributes. Each property setter stores its value and pushes it
 * to the matching child view, so code can later change the content by assigning image, title or
 * description. Attributes that are missing are skipped: an image id of 0 and a blank or absent
 * title or description leave the inflated views unchanged.
 */
package com.dralevan.velrerio.ui.bucket.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dralevan.velrerio.R

/**
 * Confirmation style call to action that contains a title, description, and image
 */
internal class CreateBucketsConfirmationCTAView : LinearLayout {

    private var imageView: ImageView
    private var titleView: TextView
    private val descriptionView: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val layout = inflate(context, R.layout.stk_view_create_buckets_confirmation_cta, this)

        imageView = layout.findViewById(R.id.cta_image)
        titleView = layout.findViewById(R.id.cta_title)
        descriptionView = layout.findViewById(R.id.cta_description)

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CreateBucketsConfirmationCTAView,
            0,
            0
        )
        val image: Int
        val title: String?
        val description: String?
        try {
            image = styledAttributes.getResourceId(
                R.styleable.CreateBucketsConfirmationCTAView_cta_image,
                0
            )
            title =
                styledAttributes.getString(R.styleable.CreateBucketsConfirmationCTAView_cta_title)
            description =
                styledAttributes.getString(R.styleable.CreateBucketsConfirmationCTAView_cta_description)
        } finally {
            // The finally block recycles the TypedArray even if a read throws, and the values are
            // copied into locals before that.
            styledAttributes.recycle()
        }

        if (image != 0) {
            // These assignments go through the property setters below, so the child views are
            // updated too.
            this.image = image
        }
        if (!title.isNullOrBlank()) {
            this.title = title
        }
        if (!description.isNullOrBlank()) {
            this.description = description
        }
    }

    var image: Int = 0
        set(value) {
            field = value
            // Only positive ids are applied, so assigning 0 records the value but leaves the
            // current image showing.
            if (value > 0) {
                imageView.setImageResource(value)
            }
        }

    var title: String? = null
        set(value) {
            field = value
            // Assigning null clears the text.
            titleView.text = value
        }

    var description: String? = null
        set(value) {
            field = value
            descriptionView.text = value
        }
}
