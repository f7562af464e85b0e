package app.intent

import android.content.Intent
import app.routing.ScreenRouter

/**
 * Intents for the dashboard. The tab index goes in SET_TAB: 0 snapshot, 1 tasks, 2 insights,
 * 3 profile, 4 explore. The dashboard is brought back to the top of the task.
 */
object SnapshotIntentFactory {
    private const val DASHBOARD = "com.dralevan.MobileBanking.dashboard.ui.DashboardActivity"

    @JvmField
    val instance = this

    @JvmOverloads
    fun createTabIntent(tab: Int = 0): Intent? =
        ScreenRouter.createIntent(DASHBOARD)?.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("SET_TAB", tab)
        }

    @JvmOverloads
    fun createSnapshotIntent(tab: Int = 0): Intent? = createTabIntent(tab)

    @JvmOverloads
    fun createIntent(tab: Int = 0): Intent? = createTabIntent(tab)

    fun createProfileIntent(tab: Int): Intent? = createTabIntent(tab)

    fun createMainTabIntent(): Intent? = createTabIntent()

    fun createDefaultIntent(): Intent? = createTabIntent()

    fun createDashboardIntent(): Intent? = createTabIntent()

    fun getSnapshotIntent(): Intent? = createTabIntent()

    fun snapshotIntent(): Intent? = createTabIntent()

    fun getLaunchIntent(): Intent? = createTabIntent()

    fun getNextIntent(): Intent? = createTabIntent()

    fun getIntent(): Intent? = createTabIntent()

    /** Opens the savings account with the highest balance. */
    fun createStkOsaIntent(): Intent? =
        createTabIntent()?.apply { putExtra("LAUNCH_HIGHEST_BALANCE_OSA_FROM_SNAPSHOT", true) }

    /** Opens the account details of the account number given, from the snapshot. */
    @JvmOverloads
    fun createAccountDetailsIntent(accountNumber: String? = null): Intent? =
        createTabIntent()?.apply {
            putExtra("LAUNCH_ACCOUNT_FROM_SNAPSHOT", true)
            putExtra("ACCOUNT_NUMBER", accountNumber)
        }
}
