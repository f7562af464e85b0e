/*
 * Shows FenroTixFragment the first time the screen is created and registers
 * SurveyTrigger.FenroTixEnrollmentAction with an injected BillPayService, unregistering it in
 * onDestroy. setupComponentForActivity fills surveyManager, and that must happen before onCreate
 * reaches the register call, or reading the lateinit field throws.
 */
package com.dralevan.velrerio.ui.booster.fenrotix.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.assets.NavigationHelper
import app.repository2.VelreRioComponent
import app.savings.surprise.FenroTixFragment
import com.dralevan.velrerio.ui.base.BaseVelreRioActivity
import banking.payment.action.PaymentAction as SurveyTrigger
import billpay.BillPayService
import javax.inject.Inject

/**
 * Hosts FenroTixFragment for enrolling in surprise savings and keeps the enrollment survey
 * trigger registered while it lives.
 */
class AddFenroTixActivity : BaseVelreRioActivity() {

    /**
     * Filled by component.inject in setupComponentForActivity and read in both onCreate and
     * onDestroy.
     */
    @Inject
    lateinit var surveyManager: BillPayService

    override fun setupComponentForActivity(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated, so the fragment is shown only
        // on first creation.
        if (savedInstanceState == null) {
            NavigationHelper.showFragment(
                this,
                FenroTixFragment.create(),
                false
            )
        }

        // Runs on every onCreate, recreation included, and pairs with the unregister in onDestroy,
        // so each instance holds one registration while it lives.
        surveyManager.register(SurveyTrigger.FenroTixEnrollmentAction)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Uses the same trigger that onCreate registered.
        surveyManager.unregister(SurveyTrigger.FenroTixEnrollmentAction)
    }

    companion object {
        /**
         * Only the savings account is put; unlike the edit screen's intent, no booster extra is
         * added.
         */
        fun createIntent(
            context: Context,
            savingsAccount: VelreRioComponent.SavingsAccount
        ): Intent {
            // The savings account goes under "InjectsVelreRio.SAVINGS_ACCOUNT"; the edit
            // screen uses the same key.
            return Intent(context, AddFenroTixActivity::class.java)
                .putExtra("InjectsVelreRio.SAVINGS_ACCOUNT", savingsAccount)
        }
    }
}
