/*
 * Shows the details of one bucket. createIntent adds the bucket id to the savings-account intent.
 * On first creation, onCreate checks for that id and hands it to ElmeVioFragment, which is shown
 * through NavigationHelper with no back-stack entry. The activity also exposes a navigator built
 * on R.id.container as its back stack for BackStackController.
 */
package com.dralevan.velrerio.ui.bucket.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import args.MissingArgumentException
import app.wealth.factories.ElmeVioFragment
import com.dralevan.velrerio.R
import com.dralevan.velrerio.navigation.BackStackController
import com.dralevan.velrerio.navigation.Navigator
import com.dralevan.velrerio.navigation.createBackStack
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import app.assets.NavigationHelper

class ElmeVioActivity : BaseVelreRioActivity(), BackStackController.BackStackHolder {
    companion object Launcher {
        fun createIntent(context: Context, savingsAccount: SavingsAccount, bucketId: String): Intent {
            return createExtra<ElmeVioActivity>(context, savingsAccount)
                .putExtra("bucket_id", bucketId)
        }
    }

    /**
     * Created by the createBackStack delegate; the first fragment is not pushed through it but
     * placed through NavigationHelper.
     */
    private val navigator by createBackStack(containerId = R.id.container)

    override val backStack: Navigator get() = navigator
    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Fails fast with the given message when the intent carries no extras at all, before
            // the key check below.
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("bucket_id")) {
                throw MissingArgumentException("bucket_id")
            }
            NavigationHelper.showFragment(
                this,
                ElmeVioFragment.newInstance(
                    extras.get("bucket_id") as String
                ),
                addToBackStack = false,
                tag = null
            )
        }
    }
}
