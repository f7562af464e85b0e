/*
 * Hosts account verification and picks its first screen from the intent's account flags. Online
 * verification opens the username and password screen, trial deposits open the account-details
 * screen, and with neither flag it closes. Back presses, including the toolbar home button, are
 * logged to analytics with a label for the fragment that is showing.
 */
package com.dralevan.eav.ui

import android.os.Bundle
import android.view.MenuItem
import app.assets.NavigationHelper
import app.di2.ActivityModule
import app.intent.EavNavigator
import app.tracking2.AnalyticsTracker
import account.eav.EavAccount
import com.dralevan.design.ui.base.BaseActivity2
import com.dralevan.eav.di.EavComponentManager
import com.dralevan.feature.R
import di.eav.ComponentHolder
import app.teltavan.AccountDetailsNavigation
import presenter.transactioncontrols.SecurityQuestionsFragment
import usernamepassword.UsernamePasswordFragment

class EavActivity : BaseActivity2() {

    override fun onBackPressed() {
        super.onBackPressed()
        // The lookup runs after super.onBackPressed, so the label comes from whatever fragment is
        // in the container at that point. Any other fragment, or an empty container, gives
        // "Undefined".
        val verificationScreen =
            when (supportFragmentManager.findFragmentById(R.id.container)) {
                is UsernamePasswordFragment -> "Real Time Verification"
                is AccountDetailsNavigation -> "Trial Deposits"
                is SecurityQuestionsFragment -> "Security Questions"
                else -> "Undefined"
            }
        AnalyticsTracker.getInstance().trackActionOnPage(
            verificationScreen,
            "FISERV",
            "Verify Your Account",
            "Close"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected members are already set when the
        // base class and any restored fragments use them.
        EavComponentManager.getOrCreateBound(
            this,
            ComponentHolder.Params(ActivityModule.provideAppComponent(this))
        ).inject(this)
        super.onCreate(savedInstanceState)

        // A missing extras bundle or a missing "account" entry leaves eavAccount null, and both
        // flag checks below then fail, so the activity finishes.
        val eavAccount = intent.extras?.getParcelable<EavNavigator.AccountIntentExtra>("account")?.let {
            EavAccount(
                it.accountRef, it.referenceId,
                it.runId, it.bankName,
                it.accountNumber, it.routingNumber,
                it.accountType, it.onlineVerifyEnabled,
                it.trialDepositVerifyEnabled
            )
        }
        val hostUrl = intent.extras?.getString("section")
        NavigationHelper.prepareActivity(this)
        // Online verification wins when both flags are true, so an account with true and true
        // opens UsernamePasswordFragment.
        if (eavAccount?.onlineVerifyEnabled == true) {
            NavigationHelper.replaceFragment(
                this,
                UsernamePasswordFragment.newInstance(
                    eavAccount,
                    hostUrl
                ),
                false
            )
        } else if (eavAccount?.trialDepositVerifyEnabled == true) {
            NavigationHelper.replaceFragment(
                this,
                AccountDetailsNavigation.newInstance(eavAccount, hostUrl),
                false
            )
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The home button goes through onBackPressed, so it is tracked as "Close" just like
            // the system back button.
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
