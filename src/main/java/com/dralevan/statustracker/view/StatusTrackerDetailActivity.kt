/*
 * Shows the detail screen for one status tracker activity. createIntent packs a title, a
 * parcelable StatusTrackerActivityData and a snapshot flag into intent extras, and onCreate reads
 * them back under the same keys. onCreate sets the title, sets up the status tracker component,
 * then hands the data and the flag to the detail fragment.
 */
package com.dralevan.statustracker.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dralevan.design.ui.base.BaseActivity
import com.dralevan.statustracker.model.StatusTrackerActivityData
import app.eav.inject.appComponent
import savings.injection.StatusTrackerComponent
import app.assets.NavigationHelper
import app.statustracker.detail.StatusTrackerDetailFragment

class StatusTrackerDetailActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads. If fromSnapShot is
         * omitted, it defaults to false.
         */
        fun createIntent(
            context: Context,
            title: String,
            statusTrackerActivityData: StatusTrackerActivityData,
            fromSnapShot: Boolean = false
        ): Intent {
            val intent = Intent(context, StatusTrackerDetailActivity::class.java)
            intent.putExtra("ally.extra.TITLE", title)
            intent.putExtra("ally.extra.ACTIVITY", statusTrackerActivityData)
            intent.putExtra("ally.extra.FROM_SNAPSHOT", fromSnapShot)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(intent?.getStringExtra("ally.extra.TITLE"))
        StatusTrackerComponent.initAndGet3(appComponent(this))

        // If the extra or the intent is missing, the result is false: the getBooleanExtra default
        // covers the extra, and the `== true` check turns a null intent into false.
        val processingPresentation = intent?.getBooleanExtra("ally.extra.FROM_SNAPSHOT", false) == true

        // The `!!` means the ACTIVITY extra must be present; starting this activity without it,
        // for example not through createIntent, throws a NullPointerException.
        NavigationHelper.showFragment(
            this,
            StatusTrackerDetailFragment.newInstance(
                intent?.getParcelableExtra<StatusTrackerActivityData>("ally.extra.ACTIVITY")!!,
                processingPresentation
            ), false, null
        )
    }
}
