/*
 * Hosts an account-selection fragment and returns the chosen account to the activity that started
 * it. onCreate copies the title, the request code and the ACCOUNTS_MAP list from the launching
 * Intent into the fragment's arguments. When the fragment calls onAccountSelected, the position,
 * the account and the request code go into a result Intent sent with RESULT_OK, and the activity
 * finishes.
 */
package com.dralevan.lib.bank.accounts.ui.accountselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dralevan.design.ui.base.BaseActivity2
import com.dralevan.lib.bank.accounts.domain.model.Account2

import app.assets.NavigationHelper

import accounts2.AccountsSelectionFragment

import androidx.core.os.bundleOf

class AccountsSelectionActivity: BaseActivity2(),
        AccountsSelectionFragment.AccountSelectionListener {
    override fun onAccountSelected(position: Int, value: Account2?, requestCode: Int) {
        val intent = Intent()
        with(intent) {
            putExtra("REQUEST_CODE", requestCode)
            putExtra("SELECTED_POSITION", position)
            putExtra("SELECTED_VALUE", value)
        }
        // The result is set before finish so it goes back with the closing activity.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar shows the title the caller gives (the fragment only keeps it).
        title = intent.getStringExtra("FRAGMENT_TITLE")

        NavigationHelper.initialize(this)
        NavigationHelper.replaceFragment(
            this,
            AccountsSelectionFragment().also {
                it.arguments = bundleOf(
                    "FRAGMENT_TITLE" to this.intent.getStringExtra("FRAGMENT_TITLE"),
                    "REQUEST_CODE" to this.intent.getIntExtra("REQUEST_CODE", -1)
                ).apply {
                    putParcelableArrayList(
                        "ACCOUNTS_MAP",
                        intent.getParcelableArrayListExtra("ACCOUNTS_MAP")
                    )
                }
            },
            false)
    }
}
