package com.dralevan.MobileBanking.evlaRo.watchlist

import android.os.Bundle

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity

class WatchlistActivity: EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is placed only on first creation; when the activity is recreated the
        // restored WatchlistFragment is kept.
        setContentView(R.layout.activity_create_watchlist)
        setTitle(R.string.watchlists)
        if (savedInstanceState == null) {
            addWatchlistFragment()
        }
    }

    private fun addWatchlistFragment() {
        val fragment = WatchlistFragment()
        supportFragmentManager.beginTransaction().replace(R.id.create_watchlist_container, fragment).commit()
    }

    /**
     * Lets the caller started with a result learn that the watchlist flow completed.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    companion object
}
