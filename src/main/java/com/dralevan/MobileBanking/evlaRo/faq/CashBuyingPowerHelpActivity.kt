/*
 * Help screen for cash buying power, starting with the cash buying power fragment in one
 * container. That fragment's actions come back here. A transfer opens the transfer screen preset
 * to inbound with auto-populate and closes this help. Margin account help pushes a web page that
 * back returns from.
 */
package com.dralevan.MobileBanking.evlaRo.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.invest.fragments.CashBuyingPowerFragment
import app.invest.fragments.GenericWebFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity
import app.invest.transfer.TransferDirection

class CashBuyingPowerHelpActivity : EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_invest_generic)
        setTitle(R.string.portfolios_account_cash_buying_power)

        showHelpFragment()
    }

    /**
     * Replaced without a back stack entry, so it stays the screen under anything pushed later.
     */
    private fun showHelpFragment() {
        val fragment = CashBuyingPowerFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commit()
    }

    fun openTransfer() {
        val intent = Intent(this, TransferActivity::class.java)
        intent.putExtras(bundleOf(
            "SELECTED_DIRECTION" to TransferDirection.IN,
            "SELECTED_TRANSFER_AUTO_POPULATE" to true
        ))
        startActivity(intent)
        // Finishing here means back from the transfer screen skips this help.
        finish()
    }

    fun showMarginAccountHelp() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, GenericWebFragment.newInstance("https://www.brokerage.example/invest/self-directed-trading/margin-account/"))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CashBuyingPowerHelpActivity::class.java)
        }
    }
}
