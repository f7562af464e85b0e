/*
 * Hosts the order-checks fragment for the account passed in the launching intent. The application
 * component is registered with Injector before super.onCreate and cleared in onDestroy, so lookups
 * made during creation can find it; the options menu adds a help action that opens an app page.
 */
package com.dralevan.MobileBanking.accounts.manage.checks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import api.provider.Injector
import app.listener.OrderChecksFragment
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity
import com.dralevan.lib.bank.accounts.domain.model.Account2 as Account

class CheckOrdersActivity : RDSNBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate so the injector is ready for anything resolved while the
        // base class or restored fragments are created.
        injectAppComponent()
        super.onCreate(savedInstanceState)
        setBackNavigation()
        // Null when the intent lacks the extra; it is handed to the fragment as is.
        val account = intent.getParcelableExtra<Account>(ARG_ACCOUNT)
        addFragment(OrderChecksFragment.newInstance(account), false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        Injector.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            openAppPage(0)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun injectAppComponent() {
        // Throws when the application has no component yet, stopping the activity during creation.
        val component =
            AllyBankApplication.getComponent() ?: throw IllegalArgumentException("appComponent == null")
        Injector.initialize(component)
    }

    companion object {
        private const val ARG_ACCOUNT = "account"

        @JvmStatic
        fun newIntent(context: Context?, account: Account?): Intent {
            val intent = Intent(context, CheckOrdersActivity::class.java)
            intent.putExtra(ARG_ACCOUNT, account)
            return intent
        }
    }
}
