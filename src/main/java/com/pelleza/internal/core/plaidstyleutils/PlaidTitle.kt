/*
 * A vertical LinearLayout that inflates a title and a subtitle TextView and hides each one while
 * it has no text. From XML it reads a title, a subtitle and an integer type that picks the title's
 * text appearance, horizontal gravity and line limit. Both views are looked up before attributes
 * are read, since the setters use them directly.
 */
package com.pelleza.internal.core.plaidstyleutils

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.core.view.GravityCompat
import androidx.core.widget.TextViewCompat
import com.pelleza.link.R

internal class PlaidTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class TitleType {
        START_ALIGNED,
        CENTER_SINGLE_LINE,
        CENTER_MULTI_LINE;
        companion object {
            /**
             * For example, 2 gives CENTER_MULTI_LINE, while 0 (the default read in init) or an
             * unknown value such as 5 gives START_ALIGNED.
             */
            fun fromValue(value: Int) = when (value) {
                1 -> CENTER_SINGLE_LINE
                2 -> CENTER_MULTI_LINE
                else -> START_ALIGNED
            }
        }
    }

    @JvmField
    val titleView: TextView

    @JvmField
    val subtitleView: TextView

    init {
        orientation = VERTICAL
        inflate(context, R.layout.plaid_title, this)
        titleView = findViewById(R.id.plaid_title)
        subtitleView = findViewById(R.id.plaid_subtitle)

        attrs?.let {
            context.withStyledAttributes(attrs, R.styleable.PlaidTitle) {
                // The title setter runs only when the attribute is present, whereas the subtitle
                // is always set, so a missing subtitle attribute leaves that view GONE.
                getText(R.styleable.PlaidTitle_plaid_title)?.let { setTitle(it) }
                setSubtitle(getText(R.styleable.PlaidTitle_plaid_subtitle))
                setType(
                    TitleType.fromValue(
                        getInt(R.styleable.PlaidTitle_plaid_alignment, 0)
                    )
                )
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleView.text = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        subtitleView.text = subtitle
    }

    /**
     * Only the title view is restyled and the subtitle keeps its look; the two centered types
     * differ in the style applied and in allowing one or two lines.
     */
    fun setType(type: TitleType) {
        when (type) {
            TitleType.START_ALIGNED -> {
                TextViewCompat.setTextAppearance(titleView, R.style.PlaidText_H3_ExtraBold)
                titleView.gravity = GravityCompat.START
                titleView.maxLines = 2
            }
            TitleType.CENTER_SINGLE_LINE -> {
                TextViewCompat.setTextAppearance(titleView, R.style.PlaidText_H3_ExtraBold)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
                titleView.maxLines = 1
            }
            TitleType.CENTER_MULTI_LINE -> {
                TextViewCompat.setTextAppearance(titleView, R.style.PlaidText_H3_Regular)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
                titleView.maxLines = 2
            }
        }
    }

    /**
     * Sets the title of the view.
     * If null is provided the view will be hidden.
     */
    fun setTextOrHideView(text: String?) {
        // Unlike setTitle, a null text hides this whole layout rather than just the title view. A
        // non-null text neither makes the layout visible again nor changes the title's own
        // visibility, so an empty string is still set as the text.
        if (text != null) {
            titleView.text = text
        } else {
            visibility = View.GONE
        }
    }
}
