/*
 * Shows the bank disclosure screen by inflating its layout, then giving the content TextView the
 * disclosure string with an image added by LinkUtils.appendLenderImage, sized from that TextView's
 * line height and using the bad_religion color resource.
 */
package app.invest.disclosure

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.assets.dismissDialog
import app.format.LinkUtils
import com.dralevan.MobileBanking.R
import com.dralevan.design.ui.base.BaseFragment

class BankDisclosureFragment : BaseFragment() {

  override val title: CharSequence get() = getString(R.string.bank_disclosure_title)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_ally_bank_disclosure, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dismissDialog()

    val disclosureText = getString(R.string.bank_disclosure_text)
    val ctx = view.context

    val spannableBuilder = SpannableStringBuilder(disclosureText)
    // The line height is read before any text is set, so the image is scaled to the TextView's
    // font size from the layout; the view must exist in the inflated layout, or this lookup fails.
    val lineHeight = requireView().findViewById<TextView>(R.id.bank_disclosure_content).run { lineHeight }
    val builder = LinkUtils.appendLenderImage(spannableBuilder, lineHeight, ctx, com.dralevan.R.color.bad_religion)
    // The built text replaces the layout's text in one assignment.
    requireView().findViewById<TextView>(R.id.bank_disclosure_content).run { text = builder }
  }
}
