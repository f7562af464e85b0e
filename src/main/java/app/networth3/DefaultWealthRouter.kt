/*
 * Turns each NetWorthPresenter callback into a concrete screen change on the activity held by the
 * ActivityHost it receives. Most callbacks pass a fragment destination id and the matching
 * WealthNavDirections entry to navigateToWealthDestination. The rest start activities directly: a
 * resolved invest-home deep link, activities addressed by class-name string, the landing activity,
 * a PDF viewer or the phone dialer. The router keeps no state of its own and reads the activity
 * afresh on each call, so calls can come in any order; WealthNavigationViewModel makes them when
 * its posted actions are dispatched.
 */
package app.networth3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.assets.openPdf
import app.format.dialPhone
import app.invest.transfer.TransferDirection
import com.dralevan.zensario.ui.landing.ZensaRioLandingActivity
import com.dralevan.wealth.R
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import javax.inject.Inject
import util.links.resolveDeepLink
import vy.ActivityHost
import wealth.navigation.WealthNavDirections
import app.networth3.NetWorthNavigationKt.navigateToWealthDestination
import app.networth3.NetWorthNavigationKt.putDashboardExtras

/**
 * Default implementation of [NetWorthPresenter] for wealth module navigation.
 */
class DefaultWealthRouter
    @Inject
    constructor() : NetWorthPresenter {
        // Resolves the invest-home deep link to an Intent and adds a new-task flag plus logout and
        // relay-state extras. Because of the safe call, a link that does not resolve skips the
        // extras and hands null to startIntentAndFinish, which then decides what happens.
        private fun startInvestHome(activity: Activity) {
            val urlIntent =
                "bankapp://investHome".resolveDeepLink()
                    ?.apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("investLogout", true)
                        putExtra("relayState", "Dashboard")
                    }
            util.links.startIntentAndFinish(activity, urlIntent, true)
        }

        // Builds the landing intent from the application context with two true flags and starts it
        // from the current activity, which is not finished here.
        private fun startZensaRio(activity: Activity) {
            activity.startActivity(
                ZensaRioLandingActivity.buildIntent(
                    activity.applicationContext,
                    true,
                    true,
                ),
            )
        }

        override fun onRefresh(delegate: ActivityHost) {
            startInvestHome(delegate.activity)
        }

        override fun onNicknameChanged(delegate: ActivityHost, webUrl: String) {
             // Each call of this kind pairs a destination id with a WealthNavDirections entry for
             // the same fragment. When adding or changing a route, keep the id and the direction
             // aimed at the same screen.
             navigateToWealthDestination(
                 delegate,
                 R.id.documentReviewWebViewFragment,
                 WealthNavDirections.openDocumentReviewWebView(webUrl),
             )
        }

        override fun onAccountSelected(delegate: ActivityHost) {
            navigateToWealthDestination(
                delegate,
                R.id.networthDetailFragment,
                WealthNavDirections.openNetworthDetail(),
            )
        }

        override fun onTitleChanged(delegate: ActivityHost, accountNumber: String) {
             navigateToWealthDestination(
                 delegate,
                 R.id.accountDetailFragment,
                 WealthNavDirections.openAccountDetail(accountNumber),
             )
        }

        // Sends the chosen TransferDirection to the transfer screen as a Serializable extra.
        override fun onBalanceUpdated(delegate: ActivityHost, direction: TransferDirection) {
             // The transfer screen is started by its class name, not by a direct class reference.
             val activity = delegate.activity
             // The class is named by a string inside this app's package, so renaming or moving
             // that activity is not caught at compile time and only shows up when the intent is
             // started.
             val transferIntent = Intent().setClassName(activity.packageName, "com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity")
                 .apply {
                     // The receiving screen must read the same "SELECTED_DIRECTION" key to get the
                     // direction back.
                     putExtras(Bundle().apply { putSerializable("SELECTED_DIRECTION", direction) })
                 }
             activity.startActivity(transferIntent)
        }

        // Opens the managed-account activity by class name; putDashboardExtras adds the account
        // number to the intent before it starts.
        override fun onSubtitleChanged(delegate: ActivityHost, accountNumber: String) {
            val activity = delegate.activity
            val intent = Intent().setClassName(activity.packageName, "com.dralevan.MobileBanking.evlaRo.managed.ManagedActivity")
            putDashboardExtras(intent, accountNumber)
            activity.startActivity(intent)
        }

        // Uses the same account-detail destination as onTitleChanged, but through the default
        // direction, so no account number is passed.
        override fun onDelete(delegate: ActivityHost) {
            navigateToWealthDestination(
                delegate,
                R.id.accountDetailFragment,
                WealthNavDirections.accountDetailDefault(),
            )
        }

        override fun onNoteChanged(delegate: ActivityHost, accountNumber: String) {
             navigateToWealthDestination(
                 delegate,
                 R.id.wealthAccountOverviewFragment,
                 WealthNavDirections.openAccountOverview(accountNumber),
             )
        }

        override fun onCodeChanged(delegate: ActivityHost, path: String) {
            // Treats the incoming string as a file path and opens it with the openPdf extension on
            // the activity.
            delegate.activity.openPdf(path)
        }

        override fun onEdit(delegate: ActivityHost) {
            navigateToWealthDestination(
                delegate,
                R.id.allocationDetailFragment,
                WealthNavDirections.openAllocationDetail(),
            )
        }

        override fun onAmountChanged(delegate: ActivityHost, accountId: String) {
             navigateToWealthDestination(
                 delegate,
                 R.id.transactionsDetailFragment,
                 WealthNavDirections.openTransactionsDetail(accountId),
             )
        }

        override fun onShare(delegate: ActivityHost) {
            startZensaRio(delegate.activity)
        }

        override fun onDateChanged(delegate: ActivityHost, accountId: String) {
             navigateToWealthDestination(
                 delegate,
                 R.id.positionsDetailFragment,
                 WealthNavDirections.openPositionsDetail(accountId),
             )
        }

        override fun onOpen(delegate: ActivityHost) {
            val activity = delegate.activity
            // The advisor number comes from a string resource, so changing it needs no code
            // change.
            activity.dialPhone(activity.getString(R.string.account_overview_advisor_tel))
        }

        override fun onGroupChanged(delegate: ActivityHost, type: NetWorthGroupType) {
            navigateToWealthDestination(
                delegate,
                R.id.networthCategoryDetailFragment,
                WealthNavDirections.networthCategoryDetail(type),
            )
        }

        // The account number may be null and is passed to openPerformanceDetail unchanged.
        override fun onTypeChanged(delegate: ActivityHost, accountNumber: String?) {
            navigateToWealthDestination(
                delegate,
                R.id.performanceDetailFragment,
                WealthNavDirections.openPerformanceDetail(accountNumber),
            )
        }

        override fun onClose(delegate: ActivityHost) {
            navigateToWealthDestination(
                delegate,
                R.id.wealthOverviewFragment,
                WealthNavDirections.openOverview(),
            )
        }

        // Follows the same class-name-plus-dashboard-extras pattern as onSubtitleChanged, but
        // targets the self-directed home activity.
        override fun onLabelChanged(delegate: ActivityHost, accountNumber: String) {
            val activity = delegate.activity
            val intent = Intent().setClassName(activity.packageName, "com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity")
            putDashboardExtras(intent, accountNumber)
            activity.startActivity(intent)
        }
    }
