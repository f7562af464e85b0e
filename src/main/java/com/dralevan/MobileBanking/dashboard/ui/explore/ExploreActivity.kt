/*
 * Hosts one ExploreFragment built from the launching intent's data URI, and sends each back press
 * to that fragment's web view first, falling back to normal back handling only when the fragment
 * cannot go back.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore

import android.os.Bundle
import com.dralevan.design.ui.base.BaseActivity2
import app.assets.NavigationHelper
import navigation.bindNavigation
import navigation.replaceFragment

class ExploreActivity : BaseActivity2() {

    override fun onBackPressed() {
        val fragment = NavigationHelper.currentFragment(this)
        if (fragment is ExploreFragment && fragment.goBackInWebView())
            return

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = ExploreFragment.newInstance(intent.data)
        replaceFragment(fragment, false, null)
        bindNavigation()
    }
}
