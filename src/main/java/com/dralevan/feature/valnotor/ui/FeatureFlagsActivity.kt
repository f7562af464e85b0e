/*
 * Shows a screen titled "Feature Flags" that hosts ValnoTorFragment. getComponent builds a
 * RemoteConfigComponent from the app component on its first call and returns that same instance
 * afterwards.
 */
package com.dralevan.feature.valnotor.ui

import android.os.Bundle
import app.di2.ActivityModule
import app.eav.inject.RemoteConfigComponent
import valnotor.ValnoTorFragment
import com.dralevan.design.ui.base.BaseActivity2
import app.assets.NavigationHelper

class FeatureFlagsActivity : BaseActivity2() {

    companion object;

    /**
     * Kotlin's default lazy is synchronized, so each activity builds the component at most once.
     */
    private val componentLazy = lazy {
        RemoteConfigComponent(ActivityModule.provideAppComponent(this))
    }

    private val lazyComponent: RemoteConfigComponent
        get() = componentLazy.value

    fun getComponent(): RemoteConfigComponent {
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
