/*
 * Shows the status tracker summary screen: on creation it sets the screen title, sets up the
 * status tracker injection component from the app component, then displays the summary fragment.
 */
package com.dralevan.statustracker.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dralevan.design.ui.base.BaseActivity
import com.dralevan.statustracker.R
import app.eav.inject.appComponent
import savings.injection.StatusTrackerComponent
import app.assets.NavigationHelper
import app.statustracker.detail.StatusTrackerSummaryFragment

class StatusTrackerActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, StatusTrackerActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.status_tracker)
        // Runs before the fragment is created and shown, so the component is ready by the time the
        // fragment exists.
        StatusTrackerComponent.initAndGet3(appComponent(this))
        NavigationHelper.showFragment(this, StatusTrackerSummaryFragment.create(), false, null)
    }
}
