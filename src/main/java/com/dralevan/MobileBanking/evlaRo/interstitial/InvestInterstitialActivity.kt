/*
 * Shows a sequence of interstitials whose int ids arrive as an intent extra, using
 * InvestInterstitialFragment in one container. showWebInterstitial can swap in a web interstitial.
 * Pressing back runs the default back handling and then starts whatever next intent
 * SnapshotIntentFactory returns.
 */
package com.dralevan.MobileBanking.evlaRo.interstitial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.intent.SnapshotIntentFactory
import app.invest.interstitial.InvestInterstitialFragment
import app.invest.interstitial.WebInterstitialFragment
import com.dralevan.MobileBanking.BaseActivity
import com.dralevan.MobileBanking.R
import navigation.setupToolbar

class InvestInterstitialActivity : BaseActivity() {

    companion object {
        /**
         * The list becomes an IntArray under the same key that showInterstitials reads.
         */
        fun createIntent(context: Context, interstitialList: List<Int>): Intent {
            return Intent(context, InvestInterstitialActivity::class.java).apply {
                putExtra("KEY_INTERSTITIALS_REQUIRED", interstitialList.toIntArray())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_generic)
        setupToolbar()

        showInterstitials()
    }

    private fun showInterstitials() {
        // If the extra is missing, the fragment gets an empty array.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, InvestInterstitialFragment.newInstance(intent.getIntArrayExtra("KEY_INTERSTITIALS_REQUIRED") ?: IntArray(0))).commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Nothing is started when the factory returns null.
        launchNextActivity()
    }

    fun launchNextActivity() {
        SnapshotIntentFactory.getNextIntent()?.let { startActivity(it) }
    }

    fun showWebInterstitial() {
        // Replaces without adding to the back stack, so back does not return to the previous
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, WebInterstitialFragment.newInstance()).commit()
    }
}
