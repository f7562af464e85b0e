/*
 * Displays a title and a disclosure paragraph in which resource phrases become clickable spans.
 * Two of the phrases open external web pages, and the other two forward bank or invest clicks to
 * the Listener. The init block inflates the layout, finds both text views and builds the linked
 * text. updateTextAppearance restyles the views and then rebuilds that text, so the appended
 * lender image matches the new line height.
 */
package com.dralevan.MobileBanking.dashboard.ui.disclosures

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.format.LinkSpans
import app.format.LinkUtils
import app.format.TextFormatUtils
import com.dralevan.MobileBanking.R

/**
 * Used on screens where the FINRA/SIPC disclosures and the bank and invest disclosure
 * links are required.
 */
class SnapshotDisclosureView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes)
{
	private val titleText: TextView
	private val contentText: TextView

	/**
	 * Read when a link is clicked, not when the spans are built, so it can be set after
	 * construction; clicks do nothing while it is null.
	 */
	var listener: Listener? = null

	init
	{
		inflate(context, R.layout.view_snapshot_disclosure, this)

		contentText = findViewById(R.id.snapshot_disclosure_content)
		titleText = findViewById(R.id.snapshot_disclosure_title)

		// Runs only after both views are found, because binding reads contentText's line height
		// and sets its text.
		bindDisclosureText()
	}

	private fun bindDisclosureText()
	{
		val contentString = context.getString(R.string.snapshot_disclosure_content)

		// Keys are the phrases to find in the content string; if two phrase resources are equal,
		// the later handler replaces the earlier one.
		val spanMap: MutableMap<String, LinkSpans.LinkClickListener> = mutableMapOf()
		spanMap[context.getString(R.string.finra_disclosure_phrase)] =
			LinkUtils.createLinkHandler("http://www.finra.org/")
		spanMap[context.getString(R.string.sipc_disclosure_phrase)] =
			LinkUtils.createLinkHandler("http://www.sipc.org/")
		spanMap[context.getString(R.string.bank_disclosure_link_phrase)] = object : LinkSpans.LinkClickListener
		{
			override fun onLinkClicked(context: Context)
			{
				listener?.onBankDisclosureClick()
			}
		}

		spanMap[context.getString(R.string.invest_disclosure_link_phrase)] = object : LinkSpans.LinkClickListener
		{
			override fun onLinkClicked(context: Context)
			{
				listener?.onInvestDisclosureClick()
			}
		}

		val spannableStringBuilder =
			LinkSpans.buildLinkedText(contentString, spanMap, context, R.attr.textColorLink)

		// Append lender image
		LinkUtils.appendLenderImage(spannableStringBuilder, contentText.lineHeight,
			context, R.color.bad_religion)

		// Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
		contentText.movementMethod = LinkMovementMethod.getInstance()
		contentText.text = spannableStringBuilder
	}

	/**
	 * Callbacks for the bank and invest disclosure links.
	 */
	interface Listener
	{
		fun onInvestDisclosureClick()

		fun onBankDisclosureClick()
	}

	/**
	 * Rebinding is needed because the lender image was sized from the old line height, which a new
	 * text appearance may change.
	 */
	fun updateTextAppearance()
	{
		// Apply the text appearances.
		if (TextFormatUtils.isAtLeastMarshmallow)
		{
			titleText.setTextAppearance(R.style.MaterialTextAppearance_Subtitle1_Bold)
			contentText.setTextAppearance(R.style.MaterialTextAppearance_Body2)
		}
		else
		{
			titleText.setTextAppearance(context, R.style.MaterialTextAppearance_Subtitle1_Bold)
			contentText.setTextAppearance(context, R.style.MaterialTextAppearance_Body2)
		}

		// Re-render the text.
		bindDisclosureText()
	}

}
