/*
 * Reads the ticket's Quote2 and buy flag from its intent and converts the quote into the Quote
 * model the fragment takes. The screen ends when applyQuantity is called with the chosen share
 * count.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.quotedetail.Quote2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote

/**
 * Hosts CalculateQuantityFragment for the stock ticket: the share count the user applies goes back to
 * the ticket as the "CALCULATOR_RESULT" extra.
 */
class TradeCalculatorActivity : EvlaRoBaseActivity() {

    companion object {
        fun newIntent(context: Context, security: Quote2?, isBuy: Boolean): Intent {
            return Intent(context, TradeCalculatorActivity::class.java).apply {
                putExtra("ARG_SECURITY", security)
                putExtra("ARG_BUY", isBuy)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_generic)
        // On re-creation the fragment manager restores the fragment itself, so the fragment is
        // built only on a fresh start.
        if (savedInstanceState == null) {
            // The fragment reads the quote's symbol, name and last price.
            val security = intent.getSerializableExtra("ARG_SECURITY") as? Quote2
            // A missing or non-Quote2 extra leaves quote null, and the fragment receives null. A
            // missing ARG_BUY counts as a buy.
            val quote = security?.let { Quote().apply { symbol = it.symbol; name = it.name; last = it.effectiveLast } }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, CalculateQuantityFragment.newInstance(quote, intent.getBooleanExtra("ARG_BUY", true)))
                .commit()
        }
    }

    /**
     * The quantity goes back as given, as a string, with RESULT_OK.
     */
    fun applyQuantity(quantity: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("CALCULATOR_RESULT", quantity))
        finish()
    }
}
