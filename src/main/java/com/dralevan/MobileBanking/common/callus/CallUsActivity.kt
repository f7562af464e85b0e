/*
 * Hosts the call-us screen: after base setup it sets the title from the call_us string, turns on
 * back navigation, then adds a newly created CallUsFragment.
 */
package com.dralevan.MobileBanking.common.callus

import android.os.Bundle

import app.callus.CallUsFragment

import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity

/**
 * This activity is an entry point to CallUs feature.
 */
class CallUsActivity : RDSNBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleIfNotEmpty(getString(R.string.call_us))
        setBackNavigation()
        addFragment(CallUsFragment.create(), false)
    }
}
