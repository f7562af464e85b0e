/*
 * Static help screen for top holdings: it only sets its layout and title, with updateScreenSize
 * called before the layout is inflated.
 */
package com.dralevan.MobileBanking.evlaRo.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity

class TopHoldingsHelpActivity : EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateScreenSize()
        setContentView(R.layout.invest_activity_help_top_holdings)
        setTitle(R.string.portfolios_top_holdings)
    }

    companion object {

        /**
         * The context may be null and is passed straight to the Intent.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, TopHoldingsHelpActivity::class.java)
        }
    }
}
