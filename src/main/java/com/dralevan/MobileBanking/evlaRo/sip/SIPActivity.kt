package com.dralevan.MobileBanking.evlaRo.sip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.sip.ui.ConsentEnrollFragment
import app.sip.ui.SipInfoLandingFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity

/**
 * Hosts the securities income program flow opened from the invest overview banner: the
 * information page first, then the consent-to-enrol page; the flow closes once enrolment is done.
 */
class SIPActivity : EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_generic)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, SipInfoLandingFragment())
                .commit()
        }
    }

    /** The information page opens the flow, so the toolbar offers to close it. */
    fun onLandingScreenShown() {
        showCloseIcon()
    }

    /** The consent page sits on top of the information page, so the toolbar goes back. */
    fun onConsentScreenShown() {
        showBackArrow()
    }

    fun showConsentScreen() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, ConsentEnrollFragment())
            .addToBackStack(null)
            .commit()
    }

    fun onEnrollmentFinished() {
        finish()
    }

    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, SIPActivity::class.java)
        }
    }
}
