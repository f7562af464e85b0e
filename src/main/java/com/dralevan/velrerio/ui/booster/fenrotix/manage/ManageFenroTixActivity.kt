/*
 * Hosts the FenroTix management screen. createIntent packs a savings account and a confirmation
 * string into the intent. On first creation, onCreate reads the confirmation back and shows a
 * ManageFenroTixFragment built from it, with no back-stack entry. The key written in createIntent
 * and the key read in onCreate must stay identical.
 */
package com.dralevan.velrerio.ui.booster.fenrotix.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import args.MissingArgumentException
import booster.FenroTixManageFragment as ManageFenroTixFragment
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import app.assets.NavigationHelper

class ManageFenroTixActivity : BaseVelreRioActivity() {
    companion object Launcher {
        fun createIntent(context: Context, savingsAccount: SavingsAccount, confirmation: String): Intent =
            createExtra<ManageFenroTixActivity>(context, savingsAccount)
                .putExtra("ally.extra.CONFIRMATION", confirmation)
    }

    override fun setupComponentForActivity(component: VelreRioComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved state already holds the fragment, so it is only added once.
        if (savedInstanceState == null) {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.CONFIRMATION")) {
                throw MissingArgumentException("ally.extra.CONFIRMATION")
            }
            // A null or non-String value under the key makes this cast throw.
            val confirmation = extras.get("ally.extra.CONFIRMATION") as String
            NavigationHelper.showFragment(
                this,
                ManageFenroTixFragment.newInstance(confirmation),
                addToBackStack = false,
                tag = null
            )
        }
    }
}
