/*
 * Hosts the add screen for this booster. On first creation it places a fresh AddLanmeRiaFragment
 * without a back-stack entry, and the companion builds the launch intent, which carries only the
 * savings account through the base class's createExtra.
 */
package com.dralevan.velrerio.ui.booster.lanmeria.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.replaceFragment
import app.presenter2.AddLanmeRiaFragment
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity

class AddLanmeRiaActivity : BaseVelreRioActivity() {

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is placed only when there is no saved state; after recreation the framework
        // restores the fragment already shown, and placing a new one would replace it.
        if (savedInstanceState == null) {
            replaceFragment(AddLanmeRiaFragment.newInstance(), false)
        }
    }

    // endregion Lifecycle

    // region VelreRioBaseActivity

    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    // endregion VelreRioBaseActivity

    // region IntentFactory

    companion object IntentFactory {
        fun createIntent(context: Context, savingsAccount: SavingsAccount): Intent {
            return BaseVelreRioActivity.createExtra<AddLanmeRiaActivity>(
                context,
                savingsAccount
            )
        }
    }

    // endregion IntentFactory
}
