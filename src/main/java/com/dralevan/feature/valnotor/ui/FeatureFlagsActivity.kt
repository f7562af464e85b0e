package com.dralevan.feature.valnotor.ui

import android.os.Bundle
import bo.Analytics
import bo.CarouselItem
import bo.FlagComponent
import app.di.EarlyWithdrawalView
import app.di2.ActivityModule
import valnotor.ValnoTorFragment
import com.dralevan.design.ui.base.BaseActivity2
import app.assets.NavigationHelper

/**
 * Exposes a lazily built FlagComponent to fragments hosted here.
 */
class FeatureFlagsActivity : BaseActivity2(), CarouselItem {

    companion object;

    /**
     * Built on first getComponent call, so the component is created once per activity instance.
     */
    private val componentLazy = lazy {
        Analytics
                .factory()
                .create(ActivityModule.from(this), EarlyWithdrawalView.from(this))
    }

    private val lazyComponent: FlagComponent
        get() = componentLazy.value

    override fun getComponent(): FlagComponent {
        return lazyComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Feature Flags")
        NavigationHelper.setupActionBar(this)
        // Hosts ValnoTorFragment; the false flag is passed straight to
        // NavigationHelper.replaceFragment.
        NavigationHelper.replaceFragment(this, ValnoTorFragment.newInstance(), false)
    }
}
