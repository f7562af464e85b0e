/*
 * Shows the investing disclosure screen, whose content TextView displays the disclosure string
 * with chosen phrases turned into tappable links. After calling dismissDialog, onViewCreated hands
 * the view to bindDisclosureText. That method maps each phrase, read from a string resource, to a
 * handler from LinkUtils.createLinkHandler. It then enables link movement on the TextView and sets
 * the text that LinkSpans.buildLinkedText builds from the string and that map.
 */
package app.invest.disclosure

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.assets.dismissDialog
import app.format.LinkSpans
import app.format.LinkUtils
import com.dralevan.MobileBanking.R
import com.dralevan.design.ui.base.BaseFragment

class InvestDisclosureFragment : BaseFragment() {

  /**
   * getText keeps any styling spans in the string resource, unlike the plain getString used for
   * the body text.
   */
  override val title: CharSequence get() = getText(R.string.invest_disclosure_title)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_ally_invest_disclosure, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dismissDialog()

    bindDisclosureText(view)
  }

  /// Configures [R.id.invest_disclosure_content] for clickable links.
  private fun bindDisclosureText(view: View) {
    val disclosureText = getString(R.string.invest_disclosure_text)
    // Keys are the resolved phrase text. If two phrase resources resolve to the same string, the
    // later put replaces the earlier handler.
    val links = mutableMapOf<String, LinkSpans.LinkClickListener>()
    links[getString(R.string.finra_disclosure_phrase)] =
        LinkUtils.createLinkHandler("http://www.finra.org/")
    links[getString(R.string.sipc_disclosure_phrase)] =
        LinkUtils.createLinkHandler("http://www.sipc.org/")
    // The securities and forex phrases open the same page, while the advisory phrase adds the
    // #advisors fragment to it.
    links[getString(R.string.securities_disclosure_phrase)] =
        LinkUtils.createLinkHandler("https://www.bank.example/invest/disclosures/")
    links[getString(R.string.advisory_disclosure_phrase)] =
        LinkUtils.createLinkHandler("https://www.bank.example/invest/disclosures/#advisors")
    links[getString(R.string.forex_disclosure_phrase)] =
        LinkUtils.createLinkHandler("https://www.bank.example/invest/disclosures/")

    requireView().findViewById<TextView>(R.id.invest_disclosure_content).run {
      // LinkMovementMethod routes taps and focus to clickable spans in the text. It is set on the
      // same TextView that receives the linked text below.
      movementMethod = LinkMovementMethod.getInstance()
    }

    requireView().findViewById<TextView>(R.id.invest_disclosure_content).apply {
      // The link color is given as the textColorLink theme attribute, not as a fixed color value.
      text = LinkSpans.buildLinkedText(disclosureText, links, view.context, com.dralevan.R.attr.textColorLink)
    }
  }
}
