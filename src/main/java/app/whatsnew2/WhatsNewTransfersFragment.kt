/*
 * A What's New page about transfers. It sets seen, fills one text view with an HTML string and
 * tracks the page view.
 */
package app.whatsnew2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.fromHtml2
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R

class WhatsNewTransfersFragment : WhatsNewBaseFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Set in onCreateView rather than onCreate, so it is set each time the view is created.
    seen = true

    return inflater.inflate(R.layout.activity_whatsnew_transfers, container, false) as ViewGroup
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val textSubtext1 = this.view?.findViewById<TextView>(R.id.text_subtext1)

    val htmlOne = getString(R.string.whats_new_invest_tranfers_subtext_1)
    // The !! requires the layout to contain text_subtext1. The string resource is parsed as HTML
    // before it is shown.
    textSubtext1!!.text = htmlOne.fromHtml2()

    // Tracked in onViewCreated, so every view creation sends the state again.
    AnalyticsTracker.getInstance().trackState("OAT", "Whats New", "")
  }

}
