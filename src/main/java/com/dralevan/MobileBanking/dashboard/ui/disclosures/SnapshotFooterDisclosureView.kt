/*
 * Shows a disclosure footer with a title and a general paragraph whose phrases link to external
 * pages. Below these sit a bank paragraph ending in a lender image and separate invest and bank
 * link views that report clicks to the Listener. The style_for_primary_bg attribute, true by
 * default, is read once in init. It chooses the text appearances, the link color attributes and
 * the lender image color, so one view suits both primary-colored and other backgrounds. Styling
 * runs before the texts are bound, so the image is sized to the styled line height.
 */
package com.dralevan.MobileBanking.dashboard.ui.disclosures

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.format.LinkSpans
import app.format.LinkUtils
import app.util3.HtmlUtils
import com.dralevan.MobileBanking.R
import ui.binding.SnapshotDisclosureBinding

/**
 * Footer disclosure view
 *
 * Supports both primary-colored backgrounds and other backgrounds
 * (see the style_for_primary_bg attribute)
 *
 */
class SnapshotFooterDisclosureView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0,
defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: SnapshotDisclosureBinding
    /**
     * Read at click time by the link views, so it may be assigned after construction; while it is
     * null, clicks are ignored.
     */
    var listener: Listener? = null
    private val usePrimaryBgStyle: Boolean

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = SnapshotDisclosureBinding.inflate(inflater, this, true)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SnapshotFooterDisclosureView)
        // A missing attribute gives true, so primary-background styling applies unless a layout
        // sets it to false.
        usePrimaryBgStyle = typedArray.getBoolean(R.styleable.SnapshotFooterDisclosureView_style_for_primary_bg, true)
        styleDisclosureTexts(usePrimaryBgStyle)
        // Recycled only after the flag has been read; the array must not be used after this.
        typedArray.recycle()

        bindGeneralText()
        bindBankText()

        // Setting color int for navigable links (especially those under colored backgrounds)
        val linkStyle = if (usePrimaryBgStyle) R.attr.textColorSpecialLink else R.attr.textColorLink
        // Both link views get the same resolved color: the special link color on primary
        // backgrounds, the normal link color otherwise.
        binding.invest.setOnClickListener {
            listener?.onInvestDisclosureClick() }
        binding.invest.setTextColor(HtmlUtils.resolveColorInt(context, linkStyle))
        binding.bank.setOnClickListener {
            listener?.onBankDisclosureClick() }
        binding.bank.setTextColor(HtmlUtils.resolveColorInt(context, linkStyle))
    }

    /**
     *  Apply static styles to the disclosure texts
     *  dependent on the background color the component is used with.
     */
    private fun styleDisclosureTexts(usePrimaryBgStyle: Boolean) {
        // On primary backgrounds the appearances from the inflated layout are left as they are.
        if (!usePrimaryBgStyle) {
            with(binding) {
                title.setTextAppearance(R.style.MaterialTextAppearance_Subtitle4)
                bankContent.setTextAppearance(R.style.MaterialTextAppearance_Subtitle3)
                generalContent.setTextAppearance(R.style.MaterialTextAppearance_Subtitle3)
                investContent.setTextAppearance(R.style.MaterialTextAppearance_Subtitle3)
            }
        }
    }

    private fun bindBankText() {
        val contentText2 = binding.bankContent
        val contentText3 = context.getString(R.string.snapshot_disclosure_content_bank)
        val springyText = SpannableStringBuilder(contentText3)
        val contentText2lineHeight = contentText2.lineHeight
        // The image tint follows the background: white on primary backgrounds, slate otherwise.
        val color = if (usePrimaryBgStyle) R.color.white else R.color.slate_6
        // The line height read above already reflects styleDisclosureTexts, so the image matches
        // the final text size.
        LinkUtils.appendLenderImage(springyText, contentText2lineHeight, context, color)

        contentText2.movementMethod = LinkMovementMethod.getInstance()
        contentText2.text = springyText
    }

    private fun bindGeneralText() {
        val contentText = binding.generalContent
        val contentString = context.getString(R.string.snapshot_disclosure_content_general)
        val spanMap: MutableMap<String, LinkSpans.LinkClickListener> = mutableMapOf()
        spanMap[context.getString(R.string.finra_disclosure_phrase)] = LinkUtils.createLinkHandler("http://www.finra.org/")
        spanMap[context.getString(R.string.sipc_disclosure_phrase)] = LinkUtils.createLinkHandler("http://www.sipc.org/")
        // Chooses the same color attribute as the link views in init, so the inline links and the
        // separate links match.
        val linkStyle = if (usePrimaryBgStyle) R.attr.textColorSpecialLink else R.attr.textColorLink
		// Setting color int for navigable links (especially those under color backgrounds)
        val springyText = LinkSpans.buildLinkedText(contentString, spanMap, context, linkStyle)

        contentText.movementMethod = LinkMovementMethod.getInstance()
        contentText.text = springyText
    }

    /**
     * Callbacks for the bank and invest disclosure links.
     */
     interface Listener {
        fun onInvestDisclosureClick()
        fun onBankDisclosureClick()
    }
}
