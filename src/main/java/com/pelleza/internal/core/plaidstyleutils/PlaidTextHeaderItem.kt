/*
 * A vertical LinearLayout that inflates a layout holding a title and a subtitle TextView, fills
 * both from XML attributes when they are given, and lets callers change the two texts and their
 * shared text alignment later. The init block inflates and looks up both views before reading any
 * attribute, because the setters write straight into those views.
 */
package com.pelleza.internal.core.plaidstyleutils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import com.pelleza.link.R

@SuppressLint("Instantiatable") // ignore lint object constructor not accessible error
internal class PlaidTextHeaderItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Attribute value that maps to centered text; any other integer, including the default 0
         * read in init, maps to START.
         */
        private const val ALIGN_CENTER = 1
    }

    @JvmField
    val titleView: TextView

    @JvmField
    val subtitleView: TextView

    enum class Alignment(val textAlignment: Int) {
        START(View.TEXT_ALIGNMENT_TEXT_START),
        CENTER(View.TEXT_ALIGNMENT_CENTER);

        companion object {
            fun fromValue(value: Int) = when (value) {
                ALIGN_CENTER -> CENTER
                else -> START
            }
        }
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.plaid_text_header_item, this)
        titleView = findViewById(R.id.plaid_title)
        subtitleView = findViewById(R.id.plaid_subtitle)

        // A view built in code with null attrs skips this block, so none of the setters run during
        // construction.
        attrs?.let {
            context.withStyledAttributes(attrs, R.styleable.PlaidTextHeaderItem) {
                setTitle(getText(R.styleable.PlaidTextHeaderItem_plaid_title))
                setSubtitle(getText(R.styleable.PlaidTextHeaderItem_plaid_subtitle))
                setAlignment(
                    Alignment.fromValue(
                        getInt(R.styleable.PlaidTextHeaderItem_plaid_header_gravity, 0)
                    )
                )
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.text = subtitle
    }

    /**
     * A null alignment leaves both views unchanged; otherwise the title and the subtitle always
     * receive the same alignment.
     */
    fun setAlignment(alignment: Alignment?) {
        alignment?.let {
            titleView.textAlignment = it.textAlignment
            subtitleView.textAlignment = it.textAlignment
        }
    }
}
