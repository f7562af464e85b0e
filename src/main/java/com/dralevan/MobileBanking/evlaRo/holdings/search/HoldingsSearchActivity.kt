/*
 * Hosts an SdHoldingsFragment, started with the isSearch argument, under a search field in the
 * toolbar. The fragment is created or restored in onCreate. The options menu then wires the search
 * field to that fragment as its listener, so the fragment has to exist before the menu is built.
 * If it is null at that point, the search field gets no listener.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.search

import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.talvivel.ui.SdHoldingsFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity
import com.dralevan.MobileBanking.evlaRo.usercontrol.search.SearchViewCustom

class HoldingsSearchActivity : EvlaRoBaseActivity() {
    private var searchView: SearchViewCustom? = null
    private var searchFragment: SdHoldingsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_quotes_search)

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, so it is looked up instead of being added twice.
        if (savedInstanceState == null) {
            showSearchFragment()
        } else {
            // Stays null if the container holds no SdHoldingsFragment.
            searchFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SdHoldingsFragment
        }
    }

    private fun showSearchFragment() {
        val bundle = Bundle()
        bundle.putBoolean("isSearch", true)
        val fragment = SdHoldingsFragment()
        fragment.arguments = bundle

        searchFragment = fragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_invest_holding_search, menu)

        val item = menu?.findItem(R.id.action_invest_search)
        bindSearchView(item)

        return super.onCreateOptionsMenu(menu)
    }

    private fun bindSearchView(item: MenuItem?) {
        if (item != null) {
            // Unchecked cast: this throws if the menu item's action view is not a
            // SearchViewCustom.
            searchView = item.actionView as SearchViewCustom
            val searchManager =
                    getSystemService(SEARCH_SERVICE) as SearchManager
            searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))

            searchFragment?.let { searchView?.setSearchViewCustomListener(it) }

            searchView?.setQueryHint(getString(R.string.search_holdings))
            // Opens the search field straight away instead of showing it as a collapsed icon.
            searchView?.onActionViewExpanded()
        }
    }

    /**
     * Ends with RESULT_OK and no data intent.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }
}
