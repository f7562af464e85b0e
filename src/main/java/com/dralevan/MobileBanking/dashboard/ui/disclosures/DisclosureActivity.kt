package com.dralevan.MobileBanking.dashboard.ui.disclosures

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dralevan.MobileBanking.R
import com.dralevan.design.ui.base.BaseActivity2
import app.invest.disclosure.BankDisclosureFragment
import app.invest.disclosure.InvestDisclosureFragment
import app.assets.NavigationHelper

/**
 * Shows either the invest or the bank disclosures, chosen by the host of the intent's data URI.
 */
class DisclosureActivity : BaseActivity2()
{
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		// determine which fragment to show based on the URI passed in
		val fragment = when
		{
			isInvestDisclosureHost() -> InvestDisclosureFragment()
			else -> BankDisclosureFragment()
		}

		// show the disclosure fragment
		NavigationHelper.showFragment(this, fragment, false)
	}

	/**
	 * A missing URI or host counts as not invest, so any other launch falls back to the bank
	 * disclosures.
	 */
	private fun isInvestDisclosureHost(): Boolean =
		intent.data?.host?.equals(getString(R.string.host_ally_invest_disclosures), ignoreCase = true) ?: false


	/**
	 * Provides the public API for consumers by using deep links provided in
	 * resources.
	 *
	 */
	companion object
	{
		/**
		 * Returns an intent that opens this activity with the bank disclosures.
		 *
		 * @param context
		 */
		@JvmStatic
		fun bankDisclosuresIntent(context: Context): Intent
		{
			val host = context.getString(R.string.host_ally_bank_disclosures)
			return buildIntent(context, host)
		}

		/**
		 * Returns an intent that opens this activity with the invest disclosures.
		 *
		 * @param context
		 */
		@JvmStatic
		fun investDisclosuresIntent(context: Context): Intent
		{
			val host = context.getString(R.string.host_ally_invest_disclosures)
			return buildIntent(context, host)
		}

		private fun buildIntent(context: Context, host: String): Intent
		{
			val intent = Intent(context, DisclosureActivity::class.java)

			intent.data = Uri.Builder()
				.scheme(context.getString(R.string.scheme_ally))
				.authority(host)
				.build()

			return intent
		}
	}
}
