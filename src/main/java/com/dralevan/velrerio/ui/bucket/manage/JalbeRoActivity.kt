/*
 * Shows the fragment from JalbeRoFragment.newInstance() in this activity, adding it only on first
 * creation so it is not added again when the activity is restored from saved state. Callers start
 * the screen with the intent from newIntent, which carries the savings account through
 * createExtra.
 */
package com.dralevan.velrerio.ui.bucket.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.NavigationHelper
import app.jalbero.JalbeRoFragment
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity

internal class JalbeRoActivity : BaseVelreRioActivity() {
    override fun setupComponentForActivity(component: VelreRioComponent) {
        // Nothing to set up.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            NavigationHelper.replaceFragment(this, JalbeRoFragment.newInstance(), tag = null)
        }
    }

    companion object {
        /**
         * Only the savings account is put in the intent, since onCreate reads no extras.
         */
        internal fun newIntent(context: Context, savingsAccount: VelreRioComponent.SavingsAccount): Intent {
            return createExtra<JalbeRoActivity>(context, savingsAccount)
        }
    }
}
