package app.format

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dralevan.MobileBanking.R

/**
 * Helpers of the disclosure screens: web links for LinkSpans and the equal-housing-lender mark.
 */
object LinkUtils {

    /** A link listener that opens the given web address. */
    fun createLinkHandler(url: String): LinkSpans.LinkClickListener = object : LinkSpans.LinkClickListener {
        override fun onLinkClicked(context: Context) {
            UrlLauncher.openHttpUrl(context, url)
        }
    }

    /**
     * Appends the equal-housing-lender mark after the text, one line high and tinted with the
     * given colour, and returns the same builder.
     */
    fun appendLenderImage(
        builder: SpannableStringBuilder,
        lineHeight: Int,
        context: Context,
        @ColorRes colorRes: Int
    ): SpannableStringBuilder {
        val drawable = ContextCompat.getDrawable(context, R.drawable.equal_housing_lender_house) ?: return builder
        drawable.setTint(ContextCompat.getColor(context, colorRes))
        val width = if (drawable.intrinsicHeight > 0) lineHeight * drawable.intrinsicWidth / drawable.intrinsicHeight else lineHeight
        drawable.setBounds(0, 0, width, lineHeight)
        builder.append(" ")
        val start = builder.length
        builder.append(" ")
        builder.setSpan(ImageSpan(drawable), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
