/*
 * Opens the edit screen for one booster. createIntent packs the savings account and the booster
 * into the intent, and on first creation only, onCreate reads the booster back and hands it to
 * FenroTixEditFragment.newInstance. The account extra is put but never read here, and
 * setupComponentForActivity injects nothing.
 */
package com.dralevan.velrerio.ui.booster.fenrotix.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.NavigationHelper
import app.repository2.VelreRioComponent
import args.MissingArgumentException
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import fenrotix.edit.FenroTixEditFragment

class EditFenroTixActivity : BaseVelreRioActivity() {

    override fun setupComponentForActivity(component: VelreRioComponent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            // With no extras at all, requireNotNull throws IllegalArgumentException carrying this
            // message.
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            // A missing key raises MissingArgumentException naming the key, before any cast is
            // tried.
            if (!extras.containsKey("ally.extra.BOOSTER")) {
                throw MissingArgumentException("ally.extra.BOOSTER")
            }
            // The cast assumes the value is a Booster, as createIntent stores it; any other type
            // throws ClassCastException.
            val booster = extras.get("ally.extra.BOOSTER") as Booster
            NavigationHelper.showFragment(
                this,
                FenroTixEditFragment.newInstance(booster), false
            )
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            booster: Booster
        ): Intent {
            // These keys must match the ones onCreate reads.
            return Intent(context, EditFenroTixActivity::class.java)
                .putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)
                .putExtra("ally.extra.BOOSTER", booster)
        }
    }
}
