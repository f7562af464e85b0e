/*
 * Picks its content from the launching intent. An intent from newFundsIntent carries no
 * ERROR_CODE, so onCreate reads the default 0 and shows the two amounts, while newErrorIntent sets
 * only ERROR_CODE. Both buttons are wired before that choice, so they work in every case, and a
 * code with no branch leaves the header and body as the layout defines them.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity
import app.util3.CurrencyFormatter
import ui.binding.InvestInsufficientFundsBinding

/**
 * Explains why a trade cannot go on: buying power below the order's cost, or the reason a trade
 * error code stands for (203 OTC, 205 unsettled funds, 206 no margin, 207 extended hours).
 * "Edit" returns RESULT_OK to the ticket; "Transfer" opens the invest transfer screen.
 */
class InsufficientFundsActivity : EvlaRoBaseActivity() {

    companion object {
        /** As the order check calls it (OrderPreviewView.showBuyingPowerWarning): the order's cost, then the buying power. */
        fun newFundsIntent(context: Context, totalCost: Double, buyingPower: Double, marginWarning: Boolean): Intent {
            return Intent(context, InsufficientFundsActivity::class.java).apply {
                putExtra("BUYING_POWER", buyingPower)
                putExtra("TOTAL_COST", totalCost)
                putExtra("MARGIN_WARNING", marginWarning)
            }
        }

        fun newErrorIntent(context: Context, errorCode: Int): Intent {
            return Intent(context, InsufficientFundsActivity::class.java).putExtra("ERROR_CODE", errorCode)
        }
    }

    private lateinit var binding: InvestInsufficientFundsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InvestInsufficientFundsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.editButton.setOnClickListener {
            // The ticket gets RESULT_OK only from this button; leaving by Back gives the caller
            // Android's default RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.transferButton.setOnClickListener {
            // The transfer screen opens on top, and this screen stays in the back stack beneath
            // it.
            startActivity(Intent(this, TransferActivity::class.java))
        }
        when (intent.getIntExtra("ERROR_CODE", 0)) {
            0 -> {
                binding.headerText.text = getString(R.string.portfolios_account_cash_buying_power)
                // The body takes buying power first and cost second, the reverse of
                // newFundsIntent's parameters. With buying power 500.0 and cost 750.0, the first
                // placeholder gets the formatted 500.0 and the second the formatted 750.0.
                binding.editDescText.text = getString(R.string.invest_insufficient_funds_body,
                    CurrencyFormatter.formatCurrencyNullable(intent.getDoubleExtra("BUYING_POWER", 0.0), false),
                    CurrencyFormatter.formatCurrencyNullable(intent.getDoubleExtra("TOTAL_COST", 0.0), false))
            }
            203 -> {
                binding.headerText.text = getString(R.string.trades_otc_alert_title)
                binding.editDescText.text = getString(R.string.trades_otc_alert_content)
            }
            // The fragment is added only on a fresh start. After re-creation the fragment manager
            // restores it, and adding it again would stack a second copy.
            205 -> if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.transferContainer.id, UnsettledFundsFragment()).commit()
            }
            206 -> {
                binding.editDescText.text = getString(R.string.help_cbp_body_1_no_margin)
            }
        }
    }

    /**
     * Opens the link in whichever app handles ACTION_VIEW; if no app does, startActivity throws
     * ActivityNotFoundException.
     */
    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
