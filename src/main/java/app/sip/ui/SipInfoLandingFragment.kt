/*
 * Shows the program's landing screen. It sets the activity title and records a page-view state. A
 * tap on the consent button is forwarded to the hosting SIPActivity, which shows the consent
 * screen.
 */
package app.sip.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.sip.SIPActivity
import kotlinx.android.synthetic.main.invest_sip_info_landing.*

class SipInfoLandingFragment: EvlaRoBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.invest_sip_info_landing, container, false)
    }

    // Tells the host activity the landing screen is visible before wiring the button, which
    // requires a SIPActivity host.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SIPActivity).onLandingScreenShown()
        activity?.title = getString(R.string.sip_title_header)

        sip_consent_button.setOnClickListener { onLearnMoreClicked(it) }
        // Records the landing view with an empty third argument, unlike the consent screen's
        // tracking.
        AnalyticsTracker.getInstance().trackState("Securities Income Program", "Invest", "")
    }

    private fun onLearnMoreClicked(v: View) {
        (activity as SIPActivity).showConsentScreen()
    }
}
