/*
 * Hosts the add-bucket screen for a savings account. It applies the root screen navigation on
 * every creation, but adds AddBucketFragment only on first creation, with no back-stack entry.
 */
package com.dralevan.velrerio.ui.bucket.add

import app.addbucket.AddBucketFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import app.assets.NavigationHelper

class AddBucketActivity : BaseVelreRioActivity() {

    companion object Launcher {
        fun createIntent(context: Context, savingsAccount: SavingsAccount): Intent {
            return createExtra<AddBucketActivity>(context, savingsAccount)
        }
    }

    override fun setupComponentForActivity(component: VelreRioComponent) {
        // This Activity doesn't need extra deps
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationHelper.applyRootScreenNavigation(this)
        // Skipped on recreation because the restored fragment is already present, while the
        // navigation style above still has to be reapplied each time.
        if (savedInstanceState == null) {
            NavigationHelper.showFragment(this, AddBucketFragment.create(), addToBackStack = false, tag = null)
        }
    }
}
