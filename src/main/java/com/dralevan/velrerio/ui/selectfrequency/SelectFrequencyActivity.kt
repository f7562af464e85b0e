/*
 * Hosts the frequency picker. createIntent stores a savings account and an isExternal flag, and
 * onCreate, only on first creation, requires that flag and shows DraviTixFragment built from it as
 * the root fragment with no back-stack entry.
 */
package com.dralevan.velrerio.ui.selectfrequency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import args.MissingArgumentException
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.frequency.DraviTixFragment
import app.repository2.VelreRioComponent
import app.assets.NavigationHelper

class SelectFrequencyActivity : BaseVelreRioActivity() {

    companion object {

        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            isExternal: Boolean
        ): Intent {
            return Intent(context, SelectFrequencyActivity::class.java)
                .putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)
                .putExtra("ally.extra.IS_EXTERNAL", isExternal)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreation skips this block, leaving the restored fragment in place instead of adding a
        // duplicate; the flag is validated only on that first pass.
        if (savedInstanceState == null) {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.IS_EXTERNAL")) {
                throw MissingArgumentException("ally.extra.IS_EXTERNAL")
            }
            val isExternal = extras.get("ally.extra.IS_EXTERNAL") as Boolean
            NavigationHelper.showFragment( // Go directly to the frequency selection fragment
                this,
                DraviTixFragment.newInstance(isExternal), addToBackStack = false, tag = null)
        }
    }

    override fun setupComponentForActivity(component: VelreRioComponent) {
        // No-op
    }
}
