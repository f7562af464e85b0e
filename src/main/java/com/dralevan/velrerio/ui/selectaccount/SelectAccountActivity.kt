/*
 * Hosts an account picker and returns the chosen account to its caller. createIntent packs the
 * savings account, booster type id, title, optional category and optional filter name into extras.
 * onCreate reads these back to build a SelectAccountFragment. The fragment is only created when
 * there is no saved state, so a recreated activity skips this step. returnAccountResult is the
 * exit path: it sets RESULT_OK with the chosen account and a show-more flag, then finishes.
 */
package com.dralevan.velrerio.ui.selectaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import account5.Account as Account2
import account5.AccountFilter
import app.link.ui.SelectAccountFragment
import androidx.core.os.bundleOf
import args.MissingArgumentException
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import app.repository2.VelreRioComponent
import app.assets.NavigationHelper

class SelectAccountActivity : BaseVelreRioActivity() {

    companion object {
        /**
         * bundleOf stores the category and the filter's enum name even when they are null, so both
         * keys are always present. onCreate requires the filter key to be there.
         */
        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount,
            boosterTypeId: BoosterTypeId,
            title: String,
            accountFilter: AccountFilter?,
            category: BoosterAccountCategory?,
        ): Intent {
            val intent = Intent(context, SelectAccountActivity::class.java)
                .putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)
            intent.putExtras(
                bundleOf(
                    "ally.extra.BOOSTER_TYPE_ID" to boosterTypeId.value,
                    "ally.extra.TITLE" to title,
                    "ally.extra.BOOSTER_ACCOUNT_CATEGORY" to category,
                    "ACCOUNT_SELECTOR_FILTER_VALUE" to accountFilter?.name,
                )
            )
            return intent
        }
    }

    override fun setupComponentForActivity(component: VelreRioComponent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Missing extras fail here with IllegalStateException, before any key is checked.
            val extras = intent.extras ?: error(
                "SelectAccountActivity created with no Intent Extras"
            )

            // Both keys must be present; the filter value itself may be null.
            val boosterTypeIdExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!boosterTypeIdExtras.containsKey("ally.extra.BOOSTER_TYPE_ID")) {
                throw MissingArgumentException("ally.extra.BOOSTER_TYPE_ID")
            }
            // This raw value is later mapped back through BoosterTypeId.fromValue, and an
            // unrecognised value fails checkNotNull.
            val boosterTypeId = boosterTypeIdExtras.get("ally.extra.BOOSTER_TYPE_ID") as String
            val filterExtras = requireNotNull(intent.extras) { "Intent.extras == null" }
            if (!filterExtras.containsKey("ACCOUNT_SELECTOR_FILTER_VALUE")) {
                throw MissingArgumentException("ACCOUNT_SELECTOR_FILTER_VALUE")
            }
            // A null value means no filter. Otherwise AccountFilter.valueOf turns the stored name
            // back into the enum and throws IllegalArgumentException for an unknown name.
            val accountFilterValue = filterExtras.get("ACCOUNT_SELECTOR_FILTER_VALUE") as String?

            val navigationFragment = SelectAccountFragment.newInstance(
                boosterTypeId = checkNotNull(BoosterTypeId.fromValue(boosterTypeId)) {
                    "BoosterTypeId Not Recognized"
                },
                title = extras.getString("ally.extra.TITLE")!!,
                accountSelectorFilter = accountFilterValue?.let { AccountFilter.valueOf(it) },
                boosterAccountCategory = extras.getSerializable(
                    "ally.extra.BOOSTER_ACCOUNT_CATEGORY") as? BoosterAccountCategory,
            )

            NavigationHelper.navigateToFragment(
                this@SelectAccountActivity,
                navigationFragment,
                false
            )
        }
    }

    /**
     * Returns the account under ally.extra.ACCOUNT and the flag under
     * ally.extra.ACCOUNT_DETAILS_DISPLAY_MORE. finish closes the activity so the result is
     * delivered.
     */
    fun returnAccountResult(account: Account2, showMore: Boolean) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("ally.extra.ACCOUNT", account)
            putExtra("ally.extra.ACCOUNT_DETAILS_DISPLAY_MORE", showMore)
        })
        finish()
    }
}
