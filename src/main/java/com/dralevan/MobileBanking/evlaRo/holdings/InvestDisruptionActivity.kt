/*
 * Shows TalviVelDisruptionFragment in a single container and gives hosted code ways to leave for a
 * transfer or the ETF screener, or to push a web page on top.
 */
package com.dralevan.MobileBanking.evlaRo.holdings

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.talvivel.ui.TalviVelDisruptionFragment
import app.invest.fragments.GenericWebFragment
import app.invest.transfer.TransferDirection
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.etfscreener.ETFScreenerActivity
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity

class InvestDisruptionActivity : EvlaRoBaseActivity() {

    companion object {}
    
    /**
     * The layout has to be set before showDefaultFragment, because the transaction replaces into
     * fl_container, which only exists once the layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_generic)
        showDefaultFragment()
    }
    
    private fun showDefaultFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container,
                               TalviVelDisruptionFragment()
               )
            .commit()
    }

    /**
     * Opens the transfer screen with an inward direction preselected and auto-populate turned on,
     * then finishes this activity so Back from the transfer does not return here.
     */
    fun openTransfer() {
        Intent(this, TransferActivity::class.java).also {
            it.putExtras(bundleOf("SELECTED_DIRECTION" to TransferDirection.IN,
                    "SELECTED_TRANSFER_AUTO_POPULATE" to true))
        }.also { startActivity(it); finish() }
    }

    fun openEtfScreener() {
        startActivity(ETFScreenerActivity.createIntent(this))
    }

    /**
     * The web page goes on the back stack, so Back pops it and shows the disruption fragment again
     * rather than closing the activity.
     */
    fun showUrlFragment(url: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container,
                               GenericWebFragment.Factory.newInstance(url)
               )
            .addToBackStack(null)
            .commit()
    }
}
