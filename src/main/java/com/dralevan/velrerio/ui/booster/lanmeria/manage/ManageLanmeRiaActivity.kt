/*
 * Hosts the manage screen for this booster, which is driven by a confirmation string. createIntent
 * stores the string under "ally.extra.CONFIRMATION" next to the savings account. On first creation
 * only, onCreate checks that the extras and the key exist, then passes the string to
 * LanmeRiaFragment.
 */
package com.dralevan.velrerio.ui.booster.lanmeria.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.replaceFragment
import app.booster.presentation.LanmeRiaFragment
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import args.MissingArgumentException
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity

class ManageLanmeRiaActivity : BaseVelreRioActivity() {

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // requireNotNull throws IllegalArgumentException with this message when the activity
            // was started with no extras at all; a missing key instead gets
            // MissingArgumentException below.
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.CONFIRMATION")) {
                throw MissingArgumentException("ally.extra.CONFIRMATION")
            }
            // The cast throws if the key holds a non-String. A key stored with a null value passes
            // the containsKey check but also throws here, since null cannot be cast to the
            // non-null String.
            val confirmationData = extras.get("ally.extra.CONFIRMATION") as String
            replaceFragment(LanmeRiaFragment.newInstance(confirmationData), false)
        }
    }

    // endregion

    // region VelreRioActivity

    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    // endregion

    // region IntentFactory

    companion object IntentFactory {
        fun createIntent(context: Context, savingsAccount: SavingsAccount, confirmation: String): Intent {
            return BaseVelreRioActivity.createExtra<ManageLanmeRiaActivity>(context, savingsAccount).apply {
                putExtra("ally.extra.CONFIRMATION", confirmation)
            }
        }
    }

    // endregion
}
