/*
 * Hosts the bucket distribution screen. createIntent carries only the savings account, and
 * onCreate adds DistributeBucketsFragment, which takes no arguments, as the sole fragment with no
 * back-stack entry.
 */
package com.dralevan.velrerio.ui.bucket.distribute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import savings.detail.DistributeBucketsFragment
import app.assets.NavigationHelper

class DistributeBucketsActivity : BaseVelreRioActivity() {
    companion object Launcher {
        fun createIntent(context: Context, savingsAccount: SavingsAccount): Intent {
            return createExtra<DistributeBucketsActivity>(context, savingsAccount)
        }
    }

    override fun setupComponentForActivity(component: VelreRioComponent) {
        // This Activity doesn't need extra deps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, since after a configuration change the fragment manager restores
        // the existing fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            NavigationHelper.showFragment(this, DistributeBucketsFragment.newInstance(), addToBackStack = false, tag = null)
        }
    }
}
