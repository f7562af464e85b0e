/*
 * Hosts the category picker. createIntent packs a savings account and the currently selected
 * category id into extras, and onCreate, on first creation only, reads the id back and shows
 * SelectCategoryFragment as the root fragment without a back-stack entry.
 */
package com.dralevan.velrerio.ui.selectcategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import args.MissingArgumentException
import app.category.SelectCategoryFragment
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import app.repository2.VelreRioComponent
import app.assets.NavigationHelper

class SelectCategoryActivity : BaseVelreRioActivity() {

    companion object {
        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            selectedCategoryId: Int
        ): Intent {
            return Intent(context, SelectCategoryActivity::class.java)
                .putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)
                .putExtra("ally.extra.SELECTED_CATEGORY_ID", selectedCategoryId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy; the id is therefore also checked only on first creation.
        if (savedInstanceState == null) {
            val extras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!extras.containsKey("ally.extra.SELECTED_CATEGORY_ID")) {
                throw MissingArgumentException("ally.extra.SELECTED_CATEGORY_ID")
            }
            val selectedCategoryId =
                extras.get("ally.extra.SELECTED_CATEGORY_ID") as Int
            NavigationHelper.showFragment(
                this,
                SelectCategoryFragment.newInstance(selectedCategoryId),
                addToBackStack = false,
                tag = null
            )
        }
    }


    override fun setupComponentForActivity(component: VelreRioComponent) {
        // no op
    }

}
