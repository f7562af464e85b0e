/*
 * Hosts editing of one Booster. createIntent adds the Booster as a parcelable under
 * "ally.extra.BOOSTER" on top of the savings-account intent from createExtra. On first creation,
 * onCreate reads it back under the same key and hands it to LanmeRiaEditFragment.
 */
package com.dralevan.velrerio.ui.booster.lanmeria.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.replaceFragment
import app.repository2.VelreRioComponent
import app.repository2.VelreRioComponent.SavingsAccount
import booster.edit2.LanmeRiaEditFragment
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

class EditLanmeRiaActivity : BaseVelreRioActivity() {

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // The key must match the one createIntent writes. If the extra or the extras bundle is
            // absent, this yields null and the !! below throws NullPointerException, so the
            // activity has to be started through createIntent.
            val booster = intent?.extras?.getParcelable<Booster>("ally.extra.BOOSTER")
            replaceFragment(LanmeRiaEditFragment.newInstance(booster!!), false)
        }
    }

    // endregion Lifecycle

    // region VelreRioBaseActivity

    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    // endregion VelreRioBaseActivity

    // region IntentFactory

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            savingsAccount: SavingsAccount,
            booster: Booster
        ): Intent {
            return BaseVelreRioActivity.createExtra<EditLanmeRiaActivity>(
                context,
                savingsAccount
            )
                .putExtra("ally.extra.BOOSTER", booster)
        }
    }

    // endregion IntentFactory
}
