/*
 * Shows a title and description, passed as intent extras, in a DescriptionFragment. createIntent
 * puts both strings onto the intent built by createExtra, and onCreate reads them back. The
 * fragment is added only on first creation, because a restored state brings it back already.
 */
package com.dralevan.velrerio.ui.description

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.NavigationHelper
import app.description.DescriptionFragment
import app.repository2.VelreRioComponent
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity

class DescriptionActivity : BaseVelreRioActivity() {

    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are force-unwrapped, so starting this activity without them (for example,
        // not through createIntent) throws a NullPointerException.
        val title = intent?.extras?.getString(ARG_TITLE)!!
        val description = intent?.extras?.getString(ARG_DESCRIPTION)!!
        if (savedInstanceState == null) {
            NavigationHelper.showFragment(
                activity = this,
                fragment = DescriptionFragment.newInstance(title, description),
                addToBackStack = false
            )
        }
    }

    companion object {
        private const val ARG_TITLE = "ally.extra.TITLE"
        private const val ARG_DESCRIPTION = "ally.extra.DESCRIPTION"

        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            title: String,
            description: String
        ): Intent {
            return createExtra<DescriptionActivity>(
                context = context,
                savingsAccount = savingsAccount
            ).putExtra(ARG_TITLE, title)
                .putExtra(ARG_DESCRIPTION, description)
        }
    }
}
