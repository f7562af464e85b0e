/*
 * Hosts the ETF screener, swapping the filters, filter detail, sort and results screens in one
 * container. The filters screen is the root, added under the FRAG_FILTERS tag without a back stack
 * entry; every other screen is pushed onto the back stack, with results under FRAG_RESULTS. Child
 * screens call back into the activity: the apply methods and showResults look up a tagged
 * fragment, hand it the new data and step back. The toolbar icon changes with the screen shown.
 */
package com.dralevan.MobileBanking.evlaRo.etfscreener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.NavigationHelper
import app.quotedetail.Quote2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.research.quotes.QuoteDetailsActivity
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar
import etf.CriteriaItem
import etf.EtfRequest
import etf.PredefinedFilter
import etf.screener.filters.EtfFilterDetailFragment
import etf.screener.filters.EtfResultsFragment
import etf.screener.filters.EtfScreenerFiltersFragment
import etf.screener.filters.EtfSortFragment

class ETFScreenerActivity : EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invest_etf_screener_activity)
        addFiltersFragment()
    }

    private fun addFiltersFragment() {
        // Reuses a fragment already registered under the tag, such as one restored after
        // recreation, instead of making a second instance.
        val oldFragment =
            supportFragmentManager.findFragmentByTag("FRAG_FILTERS")
        var fragment =
            oldFragment
        if (fragment == null) {
            fragment = EtfScreenerFiltersFragment.newInstance()
        }
        applicationContext

        // The filters screen is not added to the back stack, so popping can never remove it from
        // the container.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.etf_container, fragment, "FRAG_FILTERS")
            .commit()
    }

    fun showDetailsFragment(request: EtfRequest) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.etf_container, EtfSortFragment.newInstance(request))
            .addToBackStack(null)
            .commit()
    }

    fun openFilterCriteria(filterCriteria: CriteriaItem, selectedCriteria: List<String>) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.etf_container, EtfFilterDetailFragment.newInstance(filterCriteria, selectedCriteria))
            .addToBackStack(null)
            .commit()
    }

    /**
     * The tag lets showResults find this screen later; by default it opens with no predefined
     * filter and populate false.
     */
    fun showResultsFragment(request: EtfRequest?, sidebarItem: PredefinedFilter? = null, populate: Boolean = false) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.etf_container, EtfResultsFragment.newInstance(request, sidebarItem, populate), "FRAG_RESULTS")
            .addToBackStack(null)
            .commit()
    }

    /**
     * The back step runs before the lookup. A fragment tagged FRAG_RESULTS and a non-null request
     * are required, or the cast or the !! throws.
     */
    fun showResults(request: EtfRequest?) {
        NavigationHelper.navigateBack(this)
        val fragment =
            supportFragmentManager.findFragmentByTag("FRAG_RESULTS") as EtfResultsFragment
        fragment.setRequest(request!!)
    }

    /**
     * Both apply methods require the filters fragment to exist under FRAG_FILTERS; each hands it
     * the change and then steps back.
     */
    fun applyFilterRequest(request: EtfRequest) {

        val fragment =
            supportFragmentManager.findFragmentByTag("FRAG_FILTERS") as EtfScreenerFiltersFragment
        fragment.applyScreenerRequest(request)
        NavigationHelper.navigateBack(this)
    }

    fun applyFilterSelection(title: String?, selectedLabels: List<String>) {
        val fragment =
            supportFragmentManager.findFragmentByTag("FRAG_FILTERS") as EtfScreenerFiltersFragment
        fragment.applySelectedLabels(title, selectedLabels)
        NavigationHelper.navigateBack(this)
    }

    /**
     * Shows the quote detail screen
     * @param quote: Quote to bind to Details Screen
     */
    fun openQuoteDetails(quote: Quote2) {
        QuoteDetailsActivity.startForActivity(quote, this, this, null)
    }

    /** The filters screen is the screener's first: its toolbar closes the screener. */
    fun onFiltersViewCreated() {
        showCloseIcon()
    }

    /**
     * Screens pushed onto the back stack show a back arrow, unlike the filters root.
     */
    fun onFilterDetailOpened() {
        showBackArrow()
    }

    fun onResultsScreenShown() {
        showBackArrow()
    }

    fun onSortScreenShown() {
        showBackArrow()
    }

    fun showProgressBar2() {
        findViewById<InvestProgressbar>(R.id.screener_progressbar).show()
    }

    fun hideProgressBar2() {
        findViewById<InvestProgressbar>(R.id.screener_progressbar).hide()
    }

    /**
     * Back from the results screen carries its current request to the filters screen through
     * applyFilterRequest; every other screen uses the default back behaviour.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.etf_container)
        if (currentFragment is EtfResultsFragment) {
            val request = currentFragment.getRequest()
            applyFilterRequest(request)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When an activity started with request code 17 returns RESULT_OK, the screener passes
        // RESULT_OK to its own caller and closes.
        if (resultCode == RESULT_OK && requestCode == 17) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ETFScreenerActivity::class.java)
        }
    }
}
