/*
 * Builds the legal footer: it inflates the given layout, finds its two footer TextViews and fills
 * or hides them according to the MembershipType. Member FDIC shows one line with a bold phrase.
 * The combined type adds a second line, where one phrase is replaced by the equal housing drawable
 * and another is bolded. Securities shows centered plain text, and any other type hides both
 * lines. createLayout is the only entry point, and the two private helpers hand it styled
 * SpannableStringBuilder text.
 */
package app.listener2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.dralevan.prospect.R

internal class LegalFooterView(private val context: Context, @LayoutRes
private val layoutRes: Int, private val footerType: MembershipType) {



    /**
     * BuildBoldSpan
     *
     * Returns editable spannable string where the value is bold
     *
     * @param stringValue The entire string value
     * @param boldValue The value which should be bold within string value
     */
    private fun buildBoldSpan(stringValue: Int, boldValue: Int) : SpannableStringBuilder {
        // Bolds only the first occurrence of the bold text, so the bold resource must occur inside
        // the full string; otherwise indexOf gives -1 and setSpan receives a negative start and
        // throws. Example: a bold phrase of length 6 found at index 12 gives a span from 12 to 18.
        var string = context.getString(stringValue)
        var bold = context.getString(boldValue)
        var spanStringBuilder = SpannableStringBuilder(string)
        var indexStart = string.indexOf(bold)
        var indexEnd = indexStart + bold.length
        spanStringBuilder.setSpan(StyleSpan(Typeface.BOLD),indexStart,indexEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanStringBuilder
    }

    /**
     * Adds both spans to the given builder in place and returns that same builder. imageSize sets
     * both the width and the height of the drawable, so a caller passing a line height gets a logo
     * one text line tall.
     */
    private fun appendEqualHousingLogo(
        stringBuilder: SpannableStringBuilder,
        imageSize : Int,
        context: Context
    ) : SpannableStringBuilder
    {
        // draw the house logo first
        var housingLogo = context.getDrawable(R.drawable.equal_housing_lender_house)
        // Fails with an explicit message when the drawable cannot be loaded, before setBounds is
        // reached.
        if(housingLogo == null ) throw IllegalArgumentException("equal_housing_lender_house drawable not found")
        housingLogo.setBounds(0,0,imageSize,imageSize)
        var imageSpan = ImageSpan(housingLogo)
        // find logo phrase, replace with drawable
        var imagePhrase = context.getString(R.string.lender_image_phrase)
        var imagePhraseStart = stringBuilder.indexOf(imagePhrase)
        var imagePhraseEnd = imagePhraseStart + imagePhrase.length
        // The image span draws the drawable in place of the phrase's characters, and the exclusive
        // flags keep text inserted at either edge out of the span. As in buildBoldSpan, the phrase
        // must be present in the text.
        stringBuilder.setSpan(imageSpan,imagePhraseStart,imagePhraseEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // find the bold part of the house
        var houseBold = context.getString(R.string.equal_housing_bold)
        var houseBoldStart = stringBuilder.indexOf(houseBold)
        var houseBoldEnd = houseBoldStart + houseBold.length
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD),houseBoldStart,houseBoldEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // return the configured string builder
        return stringBuilder
    }


    /**
     * CreateLayout
     *
     * Returns a layout which contains the elements of a footer based on Membership Type
     */
    fun createLayout() : LinearLayout {
        // The layout is inflated without a parent and then cast, so the root of layoutRes must be
        // a LinearLayout that holds both footer TextView ids.
        var layout = LayoutInflater.from(context).inflate(layoutRes,null) as LinearLayout
        var firstTextView = layout.findViewById<TextView>(R.id.textview_legal_footer)
        var secondTextView = layout.findViewById<TextView>(R.id.textview_legal_footer_2)
        // Matches on the value strings. The investment branch leaves both views at their layout
        // visibility, while UNKNOWN falls to else and hides both.
        when(footerType.value) {
            MembershipType.MEMBER_FDIC.value -> {
                firstTextView.text = buildBoldSpan(R.string.legal_footer,R.string.member_fdic_bold)
                firstTextView.visibility = View.VISIBLE
                secondTextView.visibility = View.GONE
            }
            MembershipType.MEMBER_FDIC_AND_EQUAL_HOUSING_LENDER.value -> {
                firstTextView.text = buildBoldSpan(R.string.legal_footer_and,R.string.member_fdic_bold)
                firstTextView.visibility = View.VISIBLE
                // The second line's own lineHeight sizes the logo so that it matches the height of
                // that line's text.
                secondTextView.text = appendEqualHousingLogo(SpannableStringBuilder(context.getString(R.string.legal_footer_2)),secondTextView.lineHeight,context)
                secondTextView.visibility = View.VISIBLE
            } MembershipType.INVESTMENT.value -> {
                // appears as center aligned
                firstTextView.gravity = Gravity.CENTER_HORIZONTAL
                firstTextView.text = context.getString(R.string.investment_footer)
            } else -> {
                firstTextView.visibility = View.GONE
                secondTextView.visibility = View.GONE
            }
        }
        return layout
    }
}
