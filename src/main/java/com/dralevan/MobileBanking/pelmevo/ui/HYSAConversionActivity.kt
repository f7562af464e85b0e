/*
 * Shows the HYSA comparison fragment and scopes PelmeVoComponent to this activity: the app
 * component is set after super.onCreate and reset in onDestroy before super.onDestroy runs.
 */
package com.dralevan.MobileBanking.pelmevo.ui

import android.os.Bundle
import calnovik.PelmeVoComponent
import app.assets.setNavigationFragment
import app.drawer.callbacks.HysaComparisonFragment
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.design.ui.base.BaseActivity2

/**
 * Container for HYSA Conversion Shell.
 */
class HYSAConversionActivity: BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectAppComponent()
        setNavigationFragment(HysaComparisonFragment.Companion.newInstance(), false)
    }

    override fun onDestroy() {
        PelmeVoComponent.reset()
        super.onDestroy()
    }

    private fun injectAppComponent() {
        // Throws if the application component is absent, aborting creation before the fragment is
        // added.
        val component = AllyBankApplication.getComponent() ?: throw IllegalArgumentException("appComponent == null")
        PelmeVoComponent.setComponent(component)
    }

    companion object

}
