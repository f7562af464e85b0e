/*
 * Hosts the app settings screen: on creation it enables back navigation, then adds one
 * AppSettingsFragment using helpers inherited from RDSNBaseActivity.
 */
package com.dralevan.MobileBanking.config

import android.os.Bundle
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity
import app.settings2.AppSettingsFragment

/**
 * Main screen containing the Settings fragments
 *
 */
class AppSettingsActivity : RDSNBaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setBackNavigation()
        addFragment(AppSettingsFragment(), false)
    }
}
